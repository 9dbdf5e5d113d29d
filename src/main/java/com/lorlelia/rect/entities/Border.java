/*
 * A vertical line placed left or right of the centre whose height tweens from 0 to the screen
 * height, drawn centred vertically. update turns height into top and bottom, so draw shows the
 * ends from the last update.
 */
package com.lorlelia.rect.entities;

import android.graphics.Canvas;
import android.graphics.Paint;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.resource.Resource;

public class Border implements TweenAccessor<Border> {

	public final static int TWEEN_HEIGHT = 0;

	public Paint paint;
	public float x, y;
	public float height;
	public float top, bottom;
	public int side;
	
	public Border(int side) {
		this.side = side;

		paint = new Paint();

		// Screen ints divide as integers; width 1080 gives 540 ± 360, so x is 180 for side -1 and
		// 900 for side 1.
		x = (Resource.screen.x / 2) + ((Resource.screen.x / 3) * side);
		y = Resource.screen.y / 2;
        height = 0;
		paint.setStrokeWidth(Resource.getRealPixels(2f));

        tweenHeight();
	}

    public void tweenHeight() {
        // Registers this instance for the whole Border class; the accessor acts only on its
        // target, so any instance serves.
        Tween.registerAccessor(Border.class, this);
        // Height only moves while Resource.tweenManager is being updated.
        Tween.to(this, TWEEN_HEIGHT, 0.25f)
                .target(Resource.screen.y)
                .ease(Quad.IN)
                .start(Resource.tweenManager);
    }

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void update(float dt) {
		// With y 960 and height 1920, top is 0 and bottom 1920.
		top = y - (height/2);
		bottom = y + (height/2);
	}

	public void draw(Canvas c) {
		c.drawLine(x, top, x, bottom, paint);
	}
	
	public void setHeight(float height) { this.height = height; }
	public float getHeight() { return height; }
	
	public float getX() { return x; }
	
	// Tween methods

    @Override
    public int getValues(Border target, int tweenType, float[] returnValues) {
        if (tweenType == TWEEN_HEIGHT)
            returnValues[0] = target.getHeight();

        // One value per tween; an unknown type writes nothing but still reports 1.
        return 1;
    }

    @Override
    public void setValues(Border target, int tweenType, float[] newValues) {
        if (tweenType == TWEEN_HEIGHT)
            target.setHeight(newValues[0]);
    }
}
