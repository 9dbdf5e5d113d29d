/*
 * Records touches on the game view and passes each press and release to the current screen.
 * onTouch sorts masked actions: primary and secondary pointer down/up add or remove a key in the
 * static pointer set, store the touch position and call dispatchEvent, which hands the action
 * index and a secondary-pointer flag to the screen's handleInput. A move only updates the
 * position. All state is static and shared, and the set exists only after a GameInput has been
 * constructed, so isDown and wasDown need that first.
 */
package com.lorlelia.rect;

import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

public class GameInput implements View.OnTouchListener {

	public static SparseBooleanArray pointersInfo;
	public static float x, y;
	
	public GameInput() {
		pointersInfo = new SparseBooleanArray();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index bits, so a second finger's press arrives as
		// ACTION_POINTER_DOWN rather than as a plain ACTION_DOWN.
		int action = event.getActionMasked();
		
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			onPointerDown((GameView)v, event);
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			onPointerUp((GameView)v, event);
		}
		
		if (action == MotionEvent.ACTION_DOWN) {
			onDown((GameView)v, event);
		} else if (action == MotionEvent.ACTION_MOVE) {
			onMove((GameView)v, event);
		} else if (action == MotionEvent.ACTION_UP) {
			onUp((GameView)v, event);
		}
		
		// Returning true consumes the event, which keeps Android sending the rest of the gesture
		// to this listener.
		return true;
	}
	
	private static void onDown(GameView v, MotionEvent event) {
		// The set is keyed by action index, and the key is added before dispatch so the screen
		// already sees it as down.
		int pointerId = event.getActionIndex();
		pointersInfo.append(pointerId, true);
		x = event.getX();
		y = event.getY();
		
		dispatchEvent(v, pointerId, false);
	}

	private static void onMove(GameView v, MotionEvent event) {
		x = event.getX();
		y = event.getY();
	}
	
	private static void onUp(GameView v, MotionEvent event) {
		int pointerId = event.getActionIndex();
		// Removed before dispatch, so a handler calling isDown on release gets false.
		pointersInfo.delete(pointerId);
		x = event.getX();
		y = event.getY();
		
		dispatchEvent(v, pointerId, false);
	}
	
	private static void onPointerDown(GameView v, MotionEvent event) {
		int pointerId = event.getActionIndex();
		pointersInfo.append(pointerId, true);
		x = event.getX(pointerId);
		y = event.getY(pointerId);
		
		dispatchEvent(v, pointerId, true);
	}
	
	private static void onPointerUp(GameView v, MotionEvent event) {
		int pointerId = event.getActionIndex();
		pointersInfo.delete(pointerId);
		x = event.getX(pointerId);
		y = event.getY(pointerId);
		
		dispatchEvent(v, pointerId, true);
	}
	
	public static void dispatchEvent(GameView v, int index, boolean isPointer) {
		v.getCurrentScreen().handleInput(index, isPointer);
	}
	
	public static boolean hit(float x, float y, float radius) {
		// Distance from the last touch to the point; touch (3,4), point (0,0), radius 5 gives
		// distance 5, a hit.
		return Math.sqrt(Math.pow(GameInput.y - y, 2d) + Math.pow(GameInput.x - x, 2d)) <= radius;
	}
	
	public static float getX() { return x; }
	public static void setX(float x) { GameInput.x = x; }
	
	public static float getY() { return y; }
	public static void setY(float y) { GameInput.y = y; }
	
	public static boolean isDown(int pointerId) {
		return pointersInfo.indexOfKey(pointerId) >= 0;
	}
	
	public static boolean wasDown(int pointerId) {
		// True whenever the key is absent, the exact negation of isDown.
		return pointersInfo.indexOfKey(pointerId) < 0;
	}
}
