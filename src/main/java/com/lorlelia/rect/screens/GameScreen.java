/*
 * Runs one round of play: each update moves the player, the two borders and a queue of obstacles,
 * scores each obstacle once as it passes below the player, and ends the round on a collision.
 * Timers spawn obstacles at a pace tied to their speed and, at random intervals, pick a new speed
 * and palette, which the colors then approach one channel step per frame. After a collision the
 * colors fade out and a GameOverScreen takes over. setMainColor and setPlayerRectDimensions are
 * called before the screen runs.
 */
package com.lorlelia.rect.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.GameView;
import com.lorlelia.rect.MainActivity;
import com.lorlelia.rect.entities.Border;
import com.lorlelia.rect.entities.Obstacle;
import com.lorlelia.rect.entities.PlayerRect;
import com.lorlelia.rect.entities.Text;
import com.lorlelia.rect.resource.Resource;
import com.lorlelia.rect.resource.SoundOutput;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameScreen extends Screen {
	private PlayerRect playerRect;
	private ArrayList<Border> borders;
	// Drawn on the UI thread while the game loop adds and removes obstacles.
	private ConcurrentLinkedQueue<Obstacle> obstacles;
	private Text scoreText;
	private float defaultObstacleInterval = 2.0f;
	private float obstacleTimer;
	private float minObstacleSpeed;
	private float obstacleSpeed;
	private float maxObstacleSpeed;
	private boolean addingObstacle;
	private float speedTimer;
	private float minSpeedTimer;
	private float maxSpeedTimer;
	private int mainColor;
	private int nextMainColor;
	private int backgroundColor;
	private int nextBackgroundColor;
	private int extraColor;
	private int nextExtraColor;
	private boolean over;
	/**
	 * Alpha used for every color while the round is over; it falls from 0xFF toward 0 during the
	 * fade.
	 */
	private int gameOverAlpha;
	/**
	 * Channel change per frame, so a fade from 0 to 255 takes 255 frames.
	 */
	private int defaultColorStep = 1;
	
	public GameScreen(GameView view) {
		super(view);
		this.playerRect = new PlayerRect();
		this.borders = new ArrayList<Border>();
		this.borders.add(new Border(-1));
		this.borders.add(new Border(1));
		this.obstacles = new ConcurrentLinkedQueue<Obstacle>();
		this.scoreText = new Text("0", 40);
	}
	
	public void setMainColor(int c) {
		this.nextMainColor = c;
		this.mainColor = c;
		// The background comes from what the view shows now, and both next values are set before
		// getExtraColor, which avoids nextBackgroundColor and nextMainColor.
		this.backgroundColor = this.nextBackgroundColor = this.view.getBackgroundColor();
		this.extraColor = this.nextExtraColor =  this.getExtraColor();
	}
	
	public void setPlayerRectDimensions(int width, int height) {
		float x = Resource.screen.x / 2;
		float y = Resource.screen.y / 2;
		
		playerRect.setX(x);
		playerRect.setY(y);
		playerRect.setWidth(width);
		playerRect.setHeight(height);
		playerRect.setOriginalWidth(width);
	}
	
	@Override
	public void init() {
		this.obstacleTimer = this.defaultObstacleInterval;
		// The first speed and palette change comes after 10 seconds; later ones wait 1 to 15.
		this.speedTimer = 10.0f;
		this.minSpeedTimer = 1.0f;
		this.maxSpeedTimer = 15.0f;
		this.obstacleSpeed = 150.0f;
		this.minObstacleSpeed = 100.0f;
		this.maxObstacleSpeed = 300.0f;
		this.addingObstacle = false;
		this.gameOverAlpha = 0xFF;
		this.updateObjectsColors();
		Resource.scoreManager.reset();
		
		// The score text starts below the screen and slides up into view
		float size = this.scoreText.measureText();
		this.scoreText.x = (Resource.screen.x / 2) - (size / 2.0f);
		// Starts at 140 percent of the height, below the screen, and the tween moves y to 90
		// percent.
		this.scoreText.y = Resource.getYAtPercent(140);
		this.scoreText.setColor(this.mainColor);
		this.scoreText.paint.setStyle(Paint.Style.STROKE);
		this.scoreText.paint.setStrokeWidth(Resource.getRealPixels(2));
		Tween.to(this.scoreText, Text.TWEENTYPE_Y, 0.75f)
			.target(Resource.getYAtPercent(90))
			.ease(Quad.INOUT)
			.start(Resource.tweenManager);
	}

	@Override
	public void handleInput(int pointerIndex, boolean isPointer) {
		playerRect.handleInput(pointerIndex, isPointer);
	}
	
	/**
	 * nextFloat lies in [0, 1), so times 3 it floors to 0, 1 or 2, giving side -1, 0 or 1 with
	 * equal odds; the obstacle takes the current extra color and speed.
	 */
	public void addObstacle() {
		// Random side in the range -1..1
		int side = (int) (-1.0 + Math.floor(new Random().nextFloat() * 3.0f));
		Obstacle ob = new Obstacle(side);
		ob.setColor(this.extraColor);
		ob.setSpeed(this.obstacleSpeed);
		this.addingObstacle = true;
		this.obstacles.add(ob);
		this.addingObstacle = false;
	}
	
	public boolean removeObstacle() {
		// Polls the head of the queue, the oldest obstacle added, and returns false when the queue
		// is empty.
		return (this.obstacles.poll() != null);
	}
	
	public Border getBorderAtSide(int side) {
		Border b = null;
		for (Border border : this.borders) {
			if (border.side == side) {
				b = border;
				break;
			}
		}
		
		// Returns null when no border has that side; the constructor creates sides -1 and 1 only.
		return b;
	}
	
	public void gameOver() {
		this.over = true;
		Resource.soundOutput.playSound(SoundOutput.PLAYER_LOSE);
	}
	
	public boolean isOver() {
		return this.over;
	}
	
	@Override
	public void update(float dt) {
		if (!this.isOver()) {
			playerRect.update(dt);
			for (Border b : this.borders) {
				b.update(dt);
			}
			boolean shouldRemove = false;
			for (Obstacle obst : this.obstacles) {
				obst.update(dt);
				// An obstacle that needs removal is skipped for collision and scoring; the later
				// ones are still checked this frame.
				if (obst.shouldRemove()) {
					shouldRemove = true;
				} else {
					if (obst.collision(playerRect)) {
						this.gameOver();
						// A collision ends the round, but the loop still updates the remaining
						// obstacles this frame.
						continue;
					}
					else {
						// Score when the obstacle has just passed below the player
						float obstacleTop = obst.getRectEdges()[1];
						float playerBottom = playerRect.getRectEdges()[3];
						// Scores in the frame in which the obstacle top crosses the player bottom,
						// so once whatever the obstacle's step.
						if (obstacleTop > playerBottom
								&& obstacleTop - (obst.vy * dt) <= playerBottom) {
							// With the player bottom at 1000, vy 200 and dt 0.016, a top at 1001
							// came from 997.8, so it scores; the next frame's top at 1004.2 came
							// from 1001, so it does not.
							Resource.scoreManager.increment();	
						}
					}
				}
			}
			
			this.obstacleTimer -= dt;
			this.speedTimer -= dt;
			if (this.obstacleTimer <= 0.0f) {
				this.addObstacle();
				// Faster obstacles spawn more often: speed 150 gives 2.0 - 0.45 = 1.55 seconds,
				// and speed 300 gives 1.1.
				this.obstacleTimer = this.defaultObstacleInterval - (0.003f * this.obstacleSpeed);
			}
			else if (shouldRemove) {
				// At most one obstacle is removed per frame, and none on a frame that spawns.
				this.removeObstacle();
			}
			if (this.speedTimer <= 0.0f) {
				this.setRandomObstaclesSpeed();
				Random r = new Random();
				// floor of rand times 15 is 0 to 14, so the next change comes after 1 to 15 whole
				// seconds.
				this.speedTimer = (float)(this.minSpeedTimer + Math.floor(r.nextFloat() * this.maxSpeedTimer));
				Resource.paletteManager.updateGamePalette();
				// The new palette yields a main color, a background that differs from it, and an
				// extra color that differs from both.
				this.nextMainColor = Resource.paletteManager.getGamePalette().randomColor();
				this.nextBackgroundColor = Resource.paletteManager.getGamePalette().randomColor(this.nextMainColor);
				this.nextExtraColor = this.getExtraColor();
			}
			
			this.scoreText.setText(Resource.scoreManager.getCurrentScoreString());
			
			// The background fades only while playing; the main and extra colors below keep fading
			// during game over too.
			this.backgroundColor = this.changeColor(this.backgroundColor, 
					this.nextBackgroundColor, 
					this.defaultColorStep);
			
			Resource.tweenManager.update(dt);
		}
		else {
			// The int compound assignment truncates: at dt 0.016 the alpha goes 255, 250, 245, so
			// it reaches 0 after about 51 frames.
			this.gameOverAlpha -= (0xFF * dt);
			if (this.gameOverAlpha <= 0x00) {
				GameOverScreen gameOverScreen = new GameOverScreen(this.view);
				gameOverScreen.setBackgroundColor(this.backgroundColor);
				gameOverScreen.setTextColor(this.mainColor);
				this.view.setCurrentScreen(gameOverScreen, GameView.GAME_OVER_SCREEN);
			}
		}
		this.mainColor = this.changeColor(this.mainColor, this.nextMainColor, this.defaultColorStep);
		this.extraColor = this.changeColor(this.extraColor, this.nextExtraColor, this.defaultColorStep);
		this.updateObjectsColors();
	}

	@Override
	public void draw(Canvas c) {
		playerRect.draw(c);
		for (Border b : this.borders) {
			b.draw(c);
		}
		for (Obstacle obst : this.obstacles) {
			obst.draw(c);
		}
		this.scoreText.draw(c);
	}
	
	private void updateObjectsColors() {
		this.playerRect.setColor(this.mainColor);
		this.scoreText.setColor(this.mainColor);
		for (Border b : this.borders) {
			b.setColor(this.extraColor);
		}
		for (Obstacle ob : this.obstacles) {
			ob.setColor(this.extraColor);
		}
		
		MainActivity activity = (MainActivity)this.view.getContext();
		// The entity colors are set directly, while the view background is posted to the UI
		// thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				view.setBackgroundColor(backgroundColor);
			}
			
		});
	}
	
	// Moves each RGB channel of current one step towards target
	private int changeColor(int current, int target, int step) {
		int currentRed = (current & 0xFF0000) >> 16;
		int currentGreen = (current & 0x00FF00) >> 8;
		int currentBlue = current & 0x0000FF;
		
		int targetRed = (target & 0xFF0000) >> 16;
		int targetGreen = (target & 0x00FF00) >> 8;
		int targetBlue = target & 0x0000FF;
		
		// signum gives -1, 0 or 1 per channel, so a channel already at its target stays:
		// 0xFF102030 moving toward 0xFF0F2530 gives 0xFF0F2130.
		double dirRed = Math.signum(targetRed - currentRed);
		double dirGreen = Math.signum(targetGreen - currentGreen);
		double dirBlue = Math.signum(targetBlue - currentBlue);
		
		currentRed += step * dirRed;
		currentGreen += step * dirGreen;
		currentBlue += step * dirBlue;
		
		int alpha = 0xFF;
		if (this.isOver()) {
			// During game over the fading alpha replaces 0xFF, so an alpha of 0x80 yields
			// 0x800F2130.
			alpha = this.gameOverAlpha;
		}
		
		return (alpha<<24) | (currentRed<<16) | (currentGreen<<8) | currentBlue;
	}
	
	private void setRandomObstaclesSpeed() {
		//Set the screen obstacle speed
		this.obstacleSpeed = this.getRandomSpeed(this.minObstacleSpeed, this.maxObstacleSpeed, this.obstacleSpeed);
		//Set each obstacle speed
		for (Obstacle ob : this.obstacles) {
			ob.setSpeed(this.obstacleSpeed);
		}
	}
	
	private float getRandomSpeed(float min, float max, float prev) {
		Random r = new Random();
		// Yields min + floor(rand*(max-min)), so 100 to 299 for these bounds.
		float speed = (float)(min + Math.floor(r.nextFloat() * (max - min)));
		
		// Draws again while the new speed is within 10 of the previous one: from 150, a draw of
		// 155 is redrawn and 165 is kept.
		if (Math.abs(speed - prev) < 10.0f) {
			speed = this.getRandomSpeed(min, max, prev);
		}
		
		return speed;
	}

	private int getExtraColor() {
		// randomColor excludes the next background, and a match with the next main color triggers
		// another draw, so the extra color differs from both.
		int r = Resource.paletteManager.getGamePalette().randomColor(this.nextBackgroundColor);
		if (r == this.nextMainColor) {
			r = getExtraColor();
		}
		
		return r;
	}
}
