/*
 * Checks the left-half hold: while a finger is down at x = 10, the player shrinks to half width
 * and keeps its outer edge; lifting the finger restores the full width.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lorlelia.rect.entities.PlayerRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqueezeTest {

	@Test
	public void holdingTheLeftHalfHalvesThePlayerUntilTheFingerLifts() throws Exception {
		GameView view = Phone.startGame();
		PlayerRect player = Phone.player(view);
		float width = player.getWidth();
		// The player starts on side -1, so its left edge is the outer one.
		float outerEdge = player.getRectEdges()[0];

		Phone.touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		// Exact float equality is used, so the squeeze must settle on width / 2 precisely, for
		// example 80 px for a 160 px player.
		assertTrue(Phone.until(() -> player.getWidth() == width / 2));
		assertEquals(outerEdge, player.getRectEdges()[0], 0.01f);

		Phone.touch(view, MotionEvent.ACTION_UP, 10, 10);
		assertTrue(Phone.until(() -> player.getWidth() == width));
	}
}
