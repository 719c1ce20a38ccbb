package com.dorrivio.quraniseasy.activity.array_list;

/**
 * One unit's row of the Progress table: a 0/1 flag for each part of the unit. The Bhasha
 * Parichayam setter is spelled setBhasahParichayam, its getter getBhashaParichayam.
 */
public class Progress {
	
	int unitid;
	int unitDetail;
	int bhashaParichayam;
	int audio;
	int video;
	int pdf;
	int wb;
	
	public void setUnitid(int unitid) {
		this.unitid = unitid;
	}
	public int getUnitDetail() {
		return unitDetail;
	}
	public void setUnitDetail(int unitDetail) {
		this.unitDetail = unitDetail;
	}
	public int getBhashaParichayam() {
		return bhashaParichayam;
	}
	public void setBhasahParichayam(int bhashaParichayam) {
		this.bhashaParichayam = bhashaParichayam;
	}
	public int getAudio() {
		return audio;
	}
	public void setAudio(int audio) {
		this.audio = audio;
	}
	public int getVideo() {
		return video;
	}
	public void setVideo(int video) {
		this.video = video;
	}
	public int getPdf() {
		return pdf;
	}
	public void setPdf(int pdf) {
		this.pdf = pdf;
	}
	public int getWb() {
		return wb;
	}
	public void setWb(int wb) {
		this.wb = wb;
	}

}
