/*
 * Wraps one question count, stored as a String, behind getQnsCount and setQnsCount.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class UnitQns {

	public String qnscount;
	
	

	
	
	public String getQnsCount() {
		return qnscount;
	}

	
	
	
	public void setQnsCount(String qnscountval) {
		this.qnscount = qnscountval;
	}

}
