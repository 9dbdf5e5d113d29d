/*
 * A rectangle that starts covering the screen and, through resizeToPlay, tweens to a centred
 * square one eighth of the screen width per side, then runs the caller's callback. The tween acts
 * on the Rect itself, with this instance registered as the accessor for every
 * android.graphics.Rect. Only rect changes; x, y, width and height keep their starting values.
 */
package com.lorlelia.rect.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.resource.Resource;

public class ScreenBackgroundRect implements TweenAccessor<Rect> {

    public static final int TWEENTYPE_WIDTH_HEIGHT = 0;

    public Rect rect;
    public Paint paint;
    public float x, y;
    public float width, height;

    public ScreenBackgroundRect() {
        rect = new Rect();
        paint = new Paint();

        x = Resource.screen.x / 2;
        y = Resource.screen.y / 2;
        width = Resource.screen.x;
        height = Resource.screen.y;

        // With x at half the width and width equal to it, the rect starts at the screen bounds.
        rect.left = (int)(x - (width / 2));
        rect.top = (int)(y - (height / 2));
        rect.right = (int)(x + (width / 2));
        rect.bottom = (int)(y + (height / 2));

        Tween.registerAccessor(Rect.class, this);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void resizeToPlay(TweenCallback callback) {
        // Screen 1080 wide gives 135 for both sides, by integer division.
        Tween.to(rect, TWEENTYPE_WIDTH_HEIGHT, 0.75f)
                .target(Resource.screen.x / 8, Resource.screen.x / 8)
                .setCallback(callback)
                .setCallbackTriggers(TweenCallback.END)
                .ease(Quad.INOUT)
                .start(Resource.tweenManager);
    }

    public void update(float dt) {

    }

    public void draw(Canvas c) {
        c.drawRect(rect, paint);
    }

    // Tween methods

    @Override
    public int getValues(Rect target, int tweenType, float[] returnValues) {
        if (tweenType == TWEENTYPE_WIDTH_HEIGHT) {
            returnValues[0] = target.right - target.left;
            returnValues[1] = target.bottom - target.top;
        }

        // Two values: width and height.
        return 2;
    }

    @Override
    public void setValues(Rect target, int tweenType, float[] newValues) {
        if (tweenType == TWEENTYPE_WIDTH_HEIGHT) {
            // Any Rect is re-centred on the screen; 1080x1920 with 135, 135 gives left 472, right
            // 607, top 892, bottom 1027 after truncation.
            target.left = (int)((Resource.screen.x / 2) - (newValues[0] / 2));
            target.right = (int)((Resource.screen.x / 2) + (newValues[0] / 2));
            target.top = (int)((Resource.screen.y / 2) - (newValues[1] / 2));
            target.bottom = (int)((Resource.screen.y / 2) + (newValues[1] / 2));
        }
    }
}
