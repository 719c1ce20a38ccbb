package com.dorrivio.quraniseasy.activity.array_list;

/**
 * A unit's grammar (Bhasha Parichayam) text. The markup is stored with "ob", "cb" and "and" in
 * place of "<", ">" and "&".
 */
public class UnitGrammar {
	
	public String unitname;
	public String grammar;
	
	
	public String getUnitname() {
		return unitname;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	public String getGrammar() {
		return grammar;
	}
	public void setGrammar(String grammar) {
		this.grammar = grammar;
	}

}
