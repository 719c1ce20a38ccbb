package com.dorrivio.quraniseasy.activity.array_list;

public class UnitPdf {
	
	public String document_title;
	public String document_url;
	
	
	

	public String getDocument_title() {
		return document_title;
	}

	/**
	 * This is the only setter for document_title; there is no setDocument_title.
	 */
	public void setDocument_caption(String audio_caption) {
		this.document_title = audio_caption;
	}

	public String getDocument_url() {
		return document_url;
	}

	public void setDocument_url(String audio_link) {
		this.document_url = audio_link;
	}
}
