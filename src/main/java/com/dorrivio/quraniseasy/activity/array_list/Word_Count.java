/*
 * Carries word statistics for one unit: a unit number, an overall total, a total within the unit
 * and a percentage, all as strings with getters and setters.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class Word_Count {
	
	
	
	public String total_words;
	public String total_words_unit;
	/**
	 * Stored exactly as given; nothing here computes it from the two totals.
	 */
	public String percentage;
	public String unit_no;
	
	
	
	public String getUnit_no() {
		return unit_no;
	}
	public void setUnit_no(String unit_no) {
		this.unit_no = unit_no;
	}
	public String getTotal_words() {
		return total_words;
	}
	public void setTotal_words(String total_words) {
		this.total_words = total_words;
	}
	public String getPercentage() {
		return percentage;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	public String getTotal_words_unit() {
		return total_words_unit;
	}
	public void setTotal_words_unit(String total_words_unit) {
		this.total_words_unit = total_words_unit;
	}

	

}
