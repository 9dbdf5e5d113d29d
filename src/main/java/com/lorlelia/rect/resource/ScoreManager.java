/*
 * Counts the current score in memory and keeps the high score in private SharedPreferences,
 * reloading the stored value after each save.
 */
package com.lorlelia.rect.resource;

import android.content.Context;
import android.content.SharedPreferences;

public class ScoreManager {
	private Context context;
	private SharedPreferences sharedPref;
	private int currentScore;
	private int highScore;
	public static final String SHAREDPREF_FILENAME = "__rect__";
	public static final String SHAREDPREF_HIGHSCORE = "highscore";
	
	public ScoreManager(Context ctx) {
		this.context = ctx;
		this.sharedPref = this.context.getSharedPreferences(SHAREDPREF_FILENAME, Context.MODE_PRIVATE);
		this.currentScore = 0;
		this.updateHighScore();
	}
	
	public int getCurrentScore() {
		return this.currentScore;
	}
	
	public String getCurrentScoreString() {
		return String.valueOf(this.currentScore);
	}
	
	public int getHighScore() {
		// Reading the high score is what saves a new record: with 12 stored and a current score of
		// 15, this writes 15 and returns 15.
		this.compareScores();
		return this.highScore;
	}
	
	public String getHighScoreString() {
		return String.valueOf(this.getHighScore());
	}
	
	public void increment() {
		this.currentScore++;
	}
	
	public void reset() {
		this.currentScore = 0;
	}
	
	public void compareScores() {
		if (this.currentScore > this.highScore) {
			this.saveHighScore();
		}
	}
	
	public void updateHighScore() {
		// Defaults to 0 when nothing has been saved yet.
		this.highScore = this.sharedPref.getInt(SHAREDPREF_HIGHSCORE, 0);
	}
	
	public void saveHighScore() {
		SharedPreferences.Editor editor = this.sharedPref.edit();
		editor.putInt(SHAREDPREF_HIGHSCORE, this.currentScore);
		// commit writes synchronously, so the reload that follows sees the new value.
		editor.commit();
		this.updateHighScore();
	}
}
