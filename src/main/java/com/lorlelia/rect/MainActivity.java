/*
 * Activity that starts the game: it goes fullscreen without a title, fills the shared Resource
 * fields (context, screen size, metrics, tween manager, palette, scores, sound), then builds a
 * GameView, runs its loop on a new thread and shows it. The Resource fields come first because the
 * GameView constructor builds the first screen.
 */
package com.lorlelia.rect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import aurelienribon.tweenengine.TweenManager;

import com.lorlelia.rect.resource.PaletteManager;
import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.resource.ScoreManager;
import com.lorlelia.rect.resource.SoundOutput;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	public GameView gameView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Resource.metrics = new DisplayMetrics();
		Resource.defaultCtx = this;
		Resource.screen = new Point();
		Resource.tweenManager = new TweenManager();
		Resource.paletteManager = new PaletteManager(this);
		Resource.scoreManager = new ScoreManager(this);
		Resource.soundOutput = new SoundOutput(this);

		Display display = getWindowManager().getDefaultDisplay();
		// screen receives the display size in pixels, and metrics the real display metrics.
		display.getSize(Resource.screen);
		display.getRealMetrics(Resource.metrics);
		
		gameView = new GameView(this);
		Thread t = new Thread(gameView);
		// The loop starts before the view is attached; postInvalidate from that thread is allowed.
		t.start();
		setContentView(gameView);
	}
	
	@Override
	protected void onDestroy() {
		// Ends the game loop, so no thread outlives the activity and keeps its view.
		gameView.setRunning(false);
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	protected void setFullScreen() {
	}
	
}
