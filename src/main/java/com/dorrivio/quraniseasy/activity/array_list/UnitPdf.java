/*
 * Holds one document's title and URL as public strings with matching getters and setters; nothing
 * here checks or parses the URL.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class UnitPdf {
	
	public String document_title;
	public String document_url;
	
	
	

	public String getDocument_title() {
		return document_title;
	}

	public void setDocument_title(String document_title) {
		this.document_title = document_title;
	}

	public String getDocument_url() {
		return document_url;
	}

	public void setDocument_url(String document_url) {
		this.document_url = document_url;
	}
}
