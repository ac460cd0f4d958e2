/*
 * Holds one score together with its date string.
 */
package com.zalnetix.SpiderSolitaire;

public class Highscore {
	public int score;
	public String date;
	
	public Highscore(int _score, String _date) {
		score = _score;
		date = _date;
	}
}
