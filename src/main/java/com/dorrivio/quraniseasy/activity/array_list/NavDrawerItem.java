package com.dorrivio.quraniseasy.activity.array_list;

/**
 * One navigation drawer entry. An item made with the title alone has icon -1, meaning no icon.
 */
public class NavDrawerItem {
	
	private String title;
	private int icon = -1;
	
	public NavDrawerItem(String title) {
		this.title = title;
	}
	
	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getIcon() {
		return icon;
	}

}
