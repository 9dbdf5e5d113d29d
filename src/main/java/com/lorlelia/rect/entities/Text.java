/*
 * A text label with the game typeface and a text size scaled by Resource.getRealPixels. Its
 * accessor lets tweens animate its alpha and x and y position.
 */
package com.lorlelia.rect.entities;

import android.graphics.Canvas;
import android.graphics.Paint;

import aurelienribon.tweenengine.TweenAccessor;

import com.lorlelia.rect.resource.Resource;

public class Text implements TweenAccessor<Text> {

    public static final int TWEENTYPE_ALPHA = 0, TWEENTYPE_X = 1, TWEENTYPE_Y = 2;

    public Paint paint;
    public float x, y;
    public String text;

    public Text(String text, int textSize) {
        paint = new Paint();
        paint.setTypeface(Resource.getGameTypeface());
        paint.setTextSize(Resource.getRealPixels(textSize));
        this.text = text;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void draw(Canvas c) {
        // y is the baseline; x is the left edge under Paint's default alignment.
        c.drawText(text, x, y, paint);
    }

    public float measureText() {
        // Width in pixels with the current paint, usable for centring.
        return paint.measureText(text);
    }

    // Tween methods

    @Override
    public int getValues(Text target, int tweenType, float[] returnValues) {
        if (tweenType == TWEENTYPE_ALPHA) {
            // Alpha is 0 to 255; setValues truncates back, so 127.9 becomes 127.
            returnValues[0] = target.paint.getAlpha();
        }

        if (tweenType == TWEENTYPE_X) {
            returnValues[0] = target.x;
        }

        if (tweenType == TWEENTYPE_Y) {
            returnValues[0] = target.y;
        }

        // Every type uses one value.
        return 1;
    }

    @Override
    public void setValues(Text target, int tweenType, float[] newValues) {
        if (tweenType == TWEENTYPE_ALPHA) {
            target.paint.setAlpha((int)newValues[0]);
        }

        if (tweenType == TWEENTYPE_X) {
            target.x = newValues[0];
        }

        if (tweenType == TWEENTYPE_Y) {
            target.y = newValues[0];
        }
    }

}
