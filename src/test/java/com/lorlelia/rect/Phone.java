package com.lorlelia.rect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lorlelia.rect.entities.PlayerRect;
import com.lorlelia.rect.screens.GameScreen;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the phone: Robolectric hosts the game here, as the phone does on a device, and
 * starts MainActivity. It then runs the commands of the system property "play", separated by ";":
 * "down X Y" and "up X Y" hand the game view a touch, "wait S" lets the game run for S seconds,
 * "shot FILE" writes what the game view shows as a PNG. Without "play" it waits 3 s and writes
 * screen.png. It asserts nothing; run it with: mvn -q test -Dtest=Phone -Dplay="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

	@Test
	public void play() throws IOException {
		GameView view = start();
		// Commands split on ";" and then on whitespace; an empty command, as after a trailing ";",
		// reaches the default case and throws.
		for (String command : System.getProperty("play", "wait 3; shot screen.png").split(";")) {
			String[] words = command.trim().split("\\s+");
			switch (words[0]) {
				case "down":
					touch(view, MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "up":
					touch(view, MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "wait":
					// Fractions are allowed: "wait 0.5" waits 500 ms.
					long end = System.currentTimeMillis() + (long) (Float.parseFloat(words[1]) * 1000);
					// until runs the main looper while waiting, so redraws keep happening; it
					// gives up after a minute, so longer waits are cut short and nothing reports
					// it.
					until(() -> System.currentTimeMillis() >= end);
					break;
				case "shot":
					shot(view, words[1]);
					break;
				default:
					throw new IllegalArgumentException("Unknown command: " + command);
			}
		}
	}

	/** Launches MainActivity, as the phone's launcher does, and hands back its game view. */
	static GameView start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get().gameView;
	}

	/** Starts MainActivity and taps the menu; hands back the game view once the game has begun. */
	static GameView startGame() {
		GameView view = start();
		// Any tap on the menu starts the game.
		tap(view, 10, 10);
		assertTrue("the game screen follows the menu", until(() -> view.getState() == GameView.GAME_SCREEN));
		return view;
	}

	/** The player square of the game on screen. */
	static PlayerRect player(GameView view) throws ReflectiveOperationException {
		// Read by reflection, so renaming playerRect fails only when run; the current screen must
		// be a GameScreen.
		Field field = GameScreen.class.getDeclaredField("playerRect");
		field.setAccessible(true);
		return (PlayerRect) field.get(view.getCurrentScreen());
	}

	static void tap(GameView view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static void touch(GameView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal, with one pointer and no meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool; it must not be used after this.
		event.recycle();
	}

	/**
	 * Keeps the main looper running what the game loop posts to it (redraws, background colours)
	 * until done holds; false when a minute passed first.
	 */
	static boolean until(BooleanSupplier done) {
		// Gives up after one minute of wall time.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// Runs what the game loop posted; the sleep lets the loop thread advance between
			// checks.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Runs once more so that tasks posted as done became true have also run when the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	static void shot(GameView view, String file) throws IOException {
		// Laid-out view size: 360x640 dp at xhdpi (2x) gives a 720x1280 px bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
