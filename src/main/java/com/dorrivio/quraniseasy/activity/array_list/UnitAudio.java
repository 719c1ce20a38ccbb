/*
 * Pairs a unit id with an audio caption and link, all held as public strings with plain getters
 * and setters.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class UnitAudio {
	

	
	/**
	 * The capitalised field name differs from the setter's parameter unitId, so the setter assigns
	 * it without this.
	 */
	public String UnitId;
	
	
	public String getUnitId() {
		return UnitId;
	}


	public void setUnitId(String unitId) {
		UnitId = unitId;
	}


	public String audio_caption;
	public String audio_link;
	
	
	
	
	public String getAudio_caption() {
		return audio_caption;
	}



	public void setAudio_caption(String audio_caption) {
		this.audio_caption = audio_caption;
	}



	public String getAudio_link() {
		return audio_link;
	}



	public void setAudio_link(String audio_link) {
		this.audio_link = audio_link;
	}




	

}
