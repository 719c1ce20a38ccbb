package com.dorrivio.quraniseasy.activity;

/**
 * A stored row, known by its _id. The data sources' deleteComment removes the row with this id.
 */
public class Comment {
	
	private long id;
	
	public long getId() {
		return id;
	}

}
