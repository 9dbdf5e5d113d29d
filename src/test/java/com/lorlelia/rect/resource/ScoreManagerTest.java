/*
 * Checks that the high score outlives one ScoreManager and is read back by the next one built on
 * the same context.
 */
package com.lorlelia.rect.resource;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {

	@Test
	public void readingTheHighScoreSavesACurrentScoreAboveTheBest() {
		Context context = RuntimeEnvironment.getApplication();
		ScoreManager game = new ScoreManager(context);
		game.increment();
		game.increment();
		assertEquals(2, game.getHighScore());

		ScoreManager nextGame = new ScoreManager(context);
		// Two increments in one game give a best of 2, which a fresh manager reads back; a next
		// game scoring only 1 stays below it and leaves 2 in place.
		assertEquals(2, nextGame.getHighScore());
		nextGame.increment();
		assertEquals(2, nextGame.getHighScore());
		assertEquals(2, new ScoreManager(context).getHighScore());
	}
}
