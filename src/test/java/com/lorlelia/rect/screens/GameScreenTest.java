package com.lorlelia.rect.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import com.lorlelia.rect.GameInput;
import com.lorlelia.rect.GameView;
import com.lorlelia.rect.MainActivity;
import com.lorlelia.rect.resource.Resource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameScreenTest {

	@Test
	public void eachObstacleThatPassesBelowThePlayerScoresOnce() throws InterruptedException {
		GameView view = Robolectric.buildActivity(MainActivity.class).setup().get().gameView;
		// Parked first, so that the game loop never updates the GameScreens built below.
		park(view);
		// An obstacle falls vy * dt px a frame: 1.2 px in frames of 4 ms, 15 px in frames of 50 ms.
		for (float dt : new float[] {0.004f, 0.05f}) {
			GameScreen game = new GameScreen(view);
			game.setMainColor(Resource.paletteManager.getGamePalette().randomColor());
			// A player with no width on the right border line is touched by no obstacle.
			game.setPlayerRectDimensions(0, 0);
			game.init();
			// Pointer 0 is marked down at the right screen edge, so handleInput moves the player
			// to side 1.
			GameInput.x = Resource.screen.x;
			GameInput.pointersInfo.append(0, true);
			game.handleInput(0, false);

			// Stops at the first point or after 10 s of game time: 2500 frames of 4 ms, 200 frames
			// of 50 ms.
			for (float time = 0; Resource.scoreManager.getCurrentScore() == 0 && time < 10; time += dt) {
				game.update(dt);
			}
			// The next obstacle comes more than a second after the first.
			for (float time = 0; time < 1; time += dt) {
				game.update(dt);
			}
			// Not over, so the obstacle passed the player without hitting it.
			assertFalse(game.isOver());
			// Exactly 1: scoring the same obstacle again in a later frame would give 2. Both
			// rounds share Resource.scoreManager, so the second round counts 1 only if the new
			// game starts from zero.
			assertEquals("frames of " + dt + " s", 1, Resource.scoreManager.getCurrentScore());
		}
	}

	/** Hands the game loop a screen that does nothing, so that the test alone updates the game. */
	private static void park(GameView view) throws InterruptedException {
		final CountDownLatch parked = new CountDownLatch(1);
		view.setCurrentScreen(new Screen(view) {
			@Override public void init() {}
			@Override public void handleInput(int pointerIndex, boolean isPointer) {}
			@Override public void update(float dt) { parked.countDown(); }
			@Override public void draw(Canvas c) {}
		}, GameView.MENU_SCREEN);
		// Waits up to a minute for the loop to update the parked screen, proof that it no longer
		// updates an earlier one.
		assertTrue(parked.await(60, TimeUnit.SECONDS));
	}
}
