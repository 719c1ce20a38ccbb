package com.dorrivio.quraniseasy.activity.array_list;

/**
 * One video item for a unit: its caption and link, both plain text.
 */
public class UnitVideo {
	
	public String video_caption;
	public String video_link;
	
	
	public String getVideo_caption() {
		return video_caption;
	}

	public void setVideo_caption(String video_caption) {
		this.video_caption = video_caption;
	}

	public String getVideo_link() {
		return video_link;
	}

	public void setVideo_link(String video_link) {
		this.video_link = video_link;
	}
}
