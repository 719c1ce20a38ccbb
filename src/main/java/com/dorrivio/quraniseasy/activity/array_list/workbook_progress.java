/*
 * Holds one unit's workbook result: the unit id, a score and an attended value, as package-private
 * ints read and written through public getters and setters.
 */
package com.dorrivio.quraniseasy.activity.array_list;

public class workbook_progress {
	
	int unitId;
	int Score;
	int attended;
	
	public int getAttended() {
		return attended;
	}
	public void setAttended(int attended) {
		this.attended = attended;
	}
	public int getUnitId() {
		return unitId;
	}
	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	
	

}
