/*
 * Checks the activity's launch and shutdown. On launch the view shows the menu and a palette is
 * loaded from the asset. On shutdown the game loop thread ends once the activity is paused,
 * stopped and destroyed.
 */
package com.lorlelia.rect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.screens.MenuScreen;
import com.lorlelia.rect.screens.Screen;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheMenuWithAPaletteFromTheAsset() {
		GameView view = Phone.start();

		assertEquals(GameView.MENU_SCREEN, view.getState());
		assertTrue(view.getCurrentScreen() instanceof MenuScreen);
		assertNotNull(Resource.paletteManager.getGamePalette().getName());
	}

	@Test
	public void closingTheGameEndsItsLoop() throws InterruptedException {
		ActivityController<MainActivity> phone = Robolectric.buildActivity(MainActivity.class).setup();
		GameView view = phone.get().gameView;
		final AtomicReference<Thread> loop = new AtomicReference<Thread>();
		// The test screen is written straight into the field; its update records whichever thread
		// calls it, which is the game loop's thread.
		view.currentScreen = new Screen(view) {
			@Override public void init() {}
			@Override public void handleInput(int pointerIndex, boolean isPointer) {}
			@Override public void update(float dt) { loop.set(Thread.currentThread()); }
			@Override public void draw(Canvas c) {}
		};
		// Waits until the loop has called update at least once, so loop holds a thread to join.
		assertTrue("the game loop runs", Phone.until(() -> loop.get() != null));

		// The lifecycle runs pause, stop, destroy in that order; join then waits up to 60 s, and
		// the thread must be dead afterwards.
		phone.pause().stop().destroy();
		loop.get().join(60000);
		assertFalse(loop.get().isAlive());
	}
}
