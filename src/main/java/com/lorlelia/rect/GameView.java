/*
 * A View that holds the active screen and runs the game loop on its own thread. run computes dt
 * from wall-clock time, updates the screen, sleeps and posts an invalidate, so onDraw draws the
 * same screen on the UI thread. setCurrentScreen initialises a screen before recording its state,
 * and update and draw share currentScreen across the two threads.
 */
package com.lorlelia.rect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.screens.MenuScreen;
import com.lorlelia.rect.screens.Screen;

import java.util.Date;

public class GameView extends View implements Runnable {

	public static final int MENU_SCREEN = 0, GAME_SCREEN = 1, GAME_OVER_SCREEN = 2;

	private int mState;
	/**
	 * Volatile so that setRunning, called from the UI thread, is seen by the loop thread.
	 */
	private volatile boolean mRunning = true;
	public Screen currentScreen;

    public int getBackgroundColor() {
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        // Also 0 when there is no background, since instanceof is false for null.
        return 0;
    }

	public GameView(Context context) {
		super(context);

		// Set before init so the context is in place when the first screen is built.
		Resource.defaultCtx = context;

		init();
	}

	public void init() {
		setCurrentScreen(new MenuScreen(this), MENU_SCREEN);

		setOnTouchListener(new GameInput());
	}

	public void setCurrentScreen(Screen screen, int state) {
		currentScreen = screen;
		initializeScreen();

		setState(state);
	}

	public Screen getCurrentScreen() { return currentScreen; }

	public int getCurrentState() { return getState(); }

	public void initializeScreen() {
		currentScreen.init();
	}

	public void update(float dt) {
		currentScreen.update(dt);
	}

	@Override
	protected void onDraw(Canvas cv) {
		currentScreen.draw(cv);
	}

	@Override
	public void run() {
		// Seeding time with lastTime makes the first dt close to zero.
		long lastTime = new Date().getTime();
		long time = lastTime;

		while (mRunning) {
			lastTime = time;
			time = new Date().getTime();

			// Milliseconds between iterations, turned into seconds; e.g. 17 ms gives dt 0.017, about
			// 59 frames a second.
			float dt = time - lastTime;
			dt /= 1000;

			update(dt);

			try {
                // 1000 / 60 is integer division, 16 ms, and update time is not subtracted, so each
                // frame takes 16 ms plus the update.
                Thread.sleep(1000 / 60);
                postInvalidate();
			} catch (InterruptedException e) {
				// An interrupt only prints; the loop ends solely when mRunning is false.
				e.printStackTrace();
			}
		}
	}

	public int getState() { return mState; }

	public void setState(int state) { mState = state; }

	public void setRunning(boolean running) { mRunning = running; }
	
}
