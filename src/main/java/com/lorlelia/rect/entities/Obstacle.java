/*
 * A falling rectangle half the screen wide and a tenth of it tall, placed in one lane. update
 * moves it down by vy per second, collision tests overlap with the player's edges, and
 * shouldRemove is true once it has left the bottom.
 */
package com.lorlelia.rect.entities;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorlelia.rect.resource.Resource;

public class Obstacle {

	public float vy;
	public float x, y;
	public float width, height;
	public int color;
	public int side;
	
	private Paint paint;
	
	public Obstacle(int side) {
		paint = new Paint();

		this.side = side;

		width = Resource.screen.x / 2;
		height = Resource.screen.y / 10;

		// Width 1080, side 1: 540 + 360 - 270 = 630, so the right edge lands at 900, on that
		// side's border.
		x = (Resource.screen.x / 2) + ((Resource.screen.x / 3) * side) - ((width / 2) * side);
		// Equals -height/2, so the bottom edge starts at 0, just above the screen.
		y = -height + (height / 2);
	}
	
	public void setColor(int color) { this.color = color; paint.setColor(color); }
	public void setSpeed(float vy) { this.vy = Resource.getRealPixels(vy); }
	
	public boolean shouldRemove() {
		return y - (height / 2) >= Resource.screen.y;
	}
	
	public boolean collision(PlayerRect playerRect) {
		float[] rect = getRectEdges();
        float[] playerEdges = playerRect.getRectEdges();

        // Strict comparisons: rectangles that only share an edge do not collide.
        return playerEdges[0] < rect[2] &&
                playerEdges[1] < rect[3] &&
                playerEdges[2] > rect[0] &&
                playerEdges[3] > rect[1];
	}
	
	public void update(float dt) {
		// dt is in seconds, so vy is pixels per second.
		y += vy * dt;
	}
	
	public void draw(Canvas c) {
		float[] arr = getRectEdges();
		paint.setColor(color);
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
	
}
