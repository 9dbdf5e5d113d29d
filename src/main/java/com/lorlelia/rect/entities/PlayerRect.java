/*
 * The player's rectangle, which jumps between two lanes and squeezes to half width, both through
 * tweens. handleInput starts a side change for a primary press on the right half, a squeeze for
 * one on the left, and undoes the squeeze on release. The changingSide and squeezing flags block
 * restarts until each tween's END callback clears them. Position, size, originalWidth and colour
 * come from the caller.
 */
package com.lorlelia.rect.entities;

import android.graphics.Canvas;
import android.graphics.Paint;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.GameInput;
import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.resource.SoundOutput;

public class PlayerRect implements TweenAccessor<PlayerRect> {

    public final static int TWEEN_SIDE = 0, TWEEN_WIDTH = 1;

	public float x, y;
	public float width, height;
    private float originalWidth;
	public float vx, vy;
	public float speed, targetSpeed;
	public float targetX;
	public int color;
	/**
	 * Starts at -1, so the first changeSide moves to side 1.
	 */
	public int currentSide = -1;
    public boolean hit = false;
    public boolean changingSide = false;
    public boolean squeezing = false;
	
	private Paint paint;
	
	public PlayerRect() {
		vx = vy = 0;
		
		speed = 250f;
		targetSpeed = 25f;
		
		paint = new Paint();

        Tween.registerAccessor(PlayerRect.class, this);
	}
	
	public void handleInput(int pointerIndex, boolean isPointer){
        // Secondary pointers are ignored.
        if (!isPointer) {

            if (GameInput.isDown(pointerIndex)) {

                // Strict comparisons: a touch exactly at the centre does nothing.
                if (GameInput.x > Resource.screen.x / 2 && !changingSide)
                    changeSide();
                else if (GameInput.x < Resource.screen.x / 2 && !squeezing)
                    squeeze();

            } else {

                // Release removed the key before dispatch, so isDown is false here.
                if (squeezing)
                    disqueeze();
            }

        }
	}

    public void changeSide() {
        currentSide = -currentSide;
        // Screen 1080, width 200, side 1: 540 + 360 - 100 = 800, right edge at 900, on the border.
        targetX = (Resource.screen.x / 2) + ((Resource.screen.x / 3) * currentSide) + ((width / 2) * -currentSide);
        changingSide = true;

        Resource.soundOutput.playSound(SoundOutput.PLAYER_CHANGE_SIDE);
        Tween.to(this, TWEEN_SIDE, 0.25f)
                .target(targetX)
                .ease(Quad.IN)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tween) {
                        Resource.soundOutput.playSound(SoundOutput.PLAYER_END_CHANGE_SIDE);
                        // Cleared only at the tween's end, so no second change can start mid-move.
                        changingSide = false;
                    }
                })
                .setCallbackTriggers(TweenCallback.END)
                .start(Resource.tweenManager);
    }

    public void squeeze() {
        squeezing = true;
        Resource.soundOutput.playSound(SoundOutput.PLAYER_SQUEEZE);

        // Half the current width, not of originalWidth.
        Tween.to(this, TWEEN_WIDTH, 0.1f)
                .target(width / 2)
                .ease(Quad.IN)
                .start(Resource.tweenManager);
    }

    public void disqueeze() {
        Tween.to(this, TWEEN_WIDTH, 0.1f)
                .target(originalWidth)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tween) {
                        // squeezing stays true while expanding, so a new squeeze cannot start
                        // until the width is restored.
                        squeezing = false;
                    }
                })
                .setCallbackTriggers(TweenCallback.END)
                .ease(Quad.IN)
                .start(Resource.tweenManager);
    }

	public void update(float dt) {
	}
	
	public void draw(Canvas c) {
		float[] arr = getRectEdges();
		c.drawRect(arr[0], arr[1], arr[2], arr[3], paint);
	}
	
	public float[] getRectEdges() {
		float left = x - (width / 2);
		float top = y - (height / 2);
		float right = x + (width / 2);
		float bottom = y + (height / 2);
		
		return new float[] {
			left, top, right, bottom
		};
	}
	
	public int getColor() { return this.color; }
	public void setColor(int color) { this.color = color; paint.setColor(color); }
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

    public void setOriginalWidth(float originalWidth) { this.originalWidth = originalWidth; }

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getSide() {
		return currentSide;
	}

    // Tween methods

    @Override
    public int getValues(PlayerRect target, int tweenType, float[] returnValues) {
        if (tweenType == TWEEN_SIDE)
            returnValues[0] = target.getX();

        if (tweenType == TWEEN_WIDTH)
            returnValues[0] = target.getWidth();

        // Both types use one value.
        return 1;
    }

    @Override
    public void setValues(PlayerRect target, int tweenType, float[] newValues) {
        if (tweenType == TWEEN_SIDE)
            target.setX(newValues[0]);

        if (tweenType == TWEEN_WIDTH) {
            // Shifts x toward the current side so that side's edge stays put: x 800, width 200,
            // side 1, new 100 gives x 850 and right edge 900 both before and after.
            target.setX(target.getX() + (((target.getWidth() - newValues[0]) / 2) * target.getSide()));
            target.setWidth(newValues[0]);
        }

    }
	
}
