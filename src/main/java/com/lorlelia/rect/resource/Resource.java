/*
 * Static holders for screen size, display metrics, the context and the shared managers, which must
 * be assigned before the helpers below are used.
 */
package com.lorlelia.rect.resource;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import aurelienribon.tweenengine.TweenManager;

public class Resource {
	public static Point screen;
	public static DisplayMetrics metrics;
	public static Context defaultCtx;
	public static ScoreManager scoreManager;
	public static PaletteManager paletteManager;
	public static SoundOutput soundOutput;
	public static TweenManager tweenManager;
	
	public static class Globals {
		public static boolean firstGame;
	}
	
	public static float getYAtPercent(float f) {
		// Float division turns a percent into pixels: on a 1920-pixel-high screen, 15 gives 288.
		return (screen.y / 100.0f) * f;
	}
	
	public static Typeface getGameTypeface() {
		return Typeface.createFromAsset(defaultCtx.getAssets(), "fonts/Square.ttf");
	}
	
	public static float getRealPixels(float f) {
		// Scales density-independent units to pixels: at density 2.0, 2 becomes 4.
		return f * metrics.density;
	}
}
