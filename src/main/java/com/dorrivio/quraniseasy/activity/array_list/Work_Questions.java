/*
 * Holds one workbook question and its four options as public fields, each with a getter and setter
 * that only read or write it. The answer is kept as option text, so a caller checks a chosen
 * option by comparing strings. Nothing here ties the answer to one of the four options.
 */
package com.dorrivio.quraniseasy.activity.array_list;

/**
 * One workbook question with its four options. The answer is the text of the right option, not
 * its number.
 */
public class Work_Questions {
	
	public String question;
	public String option_1;
	public String option_2;
	public String option_3;
	public String option_4;
	public String answer;
	
	
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getOption_1() {
		return option_1;
	}
	public void setOption_1(String option_1) {
		this.option_1 = option_1;
	}
	public String getOption_2() {
		return option_2;
	}
	public void setOption_2(String option_2) {
		this.option_2 = option_2;
	}
	public String getOption_3() {
		return option_3;
	}
	public void setOption_3(String option_3) {
		this.option_3 = option_3;
	}
	public String getOption_4() {
		return option_4;
	}
	public void setOption_4(String option_4) {
		this.option_4 = option_4;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
