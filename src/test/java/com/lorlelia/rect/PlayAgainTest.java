/*
 * Plays a game until it is over and fakes a score of at least one. It then checks that a tap on
 * the game-over screen brings a new game screen object whose score starts again at zero.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.screens.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayAgainTest {

	@Test
	public void aTapOnTheGameOverScreenStartsANewGameWithScoreZero() {
		GameView view = Phone.startGame();
		Screen lastGame = view.getCurrentScreen();
		assertTrue(Phone.until(() -> view.getState() == GameView.GAME_OVER_SCREEN));
		// As if the last game had scored.
		Resource.scoreManager.increment();

		Phone.tap(view, 10, 10);

		assertTrue(Phone.until(() -> view.getState() == GameView.GAME_SCREEN));
		// A new screen instance is required, so a tap that merely reused the old game would fail
		// here.
		assertNotSame(lastGame, view.getCurrentScreen());
		assertEquals(0, Resource.scoreManager.getCurrentScore());
	}
}
