/*
 * Starts a game and sends no further touch, then waits up to Phone.until's minute for the view to
 * reach the game-over state.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void aPlayerLeftInTheMiddleIsHitAndTheGameIsOver() {
		GameView view = Phone.startGame();

		assertTrue(Phone.until(() -> view.getState() == GameView.GAME_OVER_SCREEN));
	}
}
