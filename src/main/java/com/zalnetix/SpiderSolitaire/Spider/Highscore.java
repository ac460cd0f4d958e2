/*
 * Holds one score list row: its date text and score.
 */
package com.zalnetix.SpiderSolitaire.Spider;

public final class Highscore {
	public String date;
	public int score;

}
