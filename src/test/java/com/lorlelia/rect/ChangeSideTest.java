/*
 * Starts a game and checks the right-half tap. A touch exactly on the centre line starts neither a
 * side change nor a squeeze. Each tap just right of it sends the player across, first to side 1
 * and then back to side -1.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lorlelia.rect.entities.PlayerRect;
import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeSideTest {

	@Test
	public void aTapOnTheRightHalfTakesThePlayerToTheOtherBorderLine() throws Exception {
		GameView view = Phone.startGame();
		GameScreen game = (GameScreen) view.getCurrentScreen();
		PlayerRect player = Phone.player(view);
		float centre = Resource.screen.x / 2;

		Phone.touch(view, MotionEvent.ACTION_DOWN, centre, 10);
		assertFalse("a touch on the centre line neither moves nor squeezes",
				player.changingSide || player.squeezing);
		Phone.touch(view, MotionEvent.ACTION_UP, centre, 10);

		Phone.tap(view, centre + 10, 10);
		assertTrue(Phone.until(() -> !player.changingSide));
		// The player's rect edge at index 2 must lie on the side-1 border, and the edge at index 0
		// on the side -1 border, each within 0.01 px.
		assertEquals(game.getBorderAtSide(1).getX(), player.getRectEdges()[2], 0.01f);

		Phone.tap(view, centre + 10, 10);
		assertTrue(Phone.until(() -> !player.changingSide));
		assertEquals(game.getBorderAtSide(-1).getX(), player.getRectEdges()[0], 0.01f);
	}
}
