/*
 * Shows the end of a round: a colored background rectangle and five texts (title, score, high
 * score and their labels) that slide in from the left over 0.75 seconds, driven by the tween
 * manager in update. Reading the high score text also saves a new record through ScoreManager.
 * Input that passes the check in handleInput turns the view background to the text color and runs
 * resizeToPlay on the rectangle; when that finishes, its callback starts a new GameScreen seeded
 * with the rectangle's color.
 */
package com.lorlelia.rect.screens;

import android.graphics.Canvas;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.lorlelia.rect.GameInput;
import com.lorlelia.rect.GameView;
import com.lorlelia.rect.MainActivity;
import com.lorlelia.rect.entities.ScreenBackgroundRect;
import com.lorlelia.rect.entities.Text;
import com.lorlelia.rect.resource.Resource;

public class GameOverScreen extends Screen {
	private ScreenBackgroundRect rect;
	private Text gameOver;
	private Text currentScore;
	private Text currentScoreLabel;
	private Text highScore;
	private Text highScoreLabel;
	private int backgroundColor;
	private int textColor;
	
	public GameOverScreen(GameView view) {
		super(view);
	}
	
	public void setBackgroundColor(int c) {
		this.backgroundColor = c;
	}
	
	public void setTextColor(int c) {
		// Keeps only the RGB bits and forces full opacity, so 0x00112233 becomes 0xFF112233.
		this.textColor = (0xFF000000 | (0xFFFFFF & c));
	}
	
	@Override
	public void init() {
		Resource.Globals.firstGame = false;
		this.rect = new ScreenBackgroundRect();
		this.rect.setColor(this.backgroundColor);
		
		// Integer halving of the screen width gives the horizontal center; each text's target x is
		// that center minus half its measured width.
		float x = Resource.screen.x / 2;
		
		// Each text starts off-screen to the left and slides in to the horizontal center
		this.gameOver = new Text("Game Over", 50);
		this.gameOver.setColor(this.textColor);
		float size = this.gameOver.measureText();
		// Starting four times the target distance to the left puts the text off-screen: with a
		// center of 540 and a width of 200, the target is 440 and the start is -1760.
		this.gameOver.x = -(x - (size / 2.0f)) * 4;
		this.gameOver.y = Resource.getYAtPercent(15);
		// The tween animates x toward the centered position over 0.75 seconds.
		Tween.to(this.gameOver, Text.TWEENTYPE_X, 0.75f).
			target(x - (size / 2.0f)).
			ease(Quad.INOUT).
			start(Resource.tweenManager);
		
		this.currentScoreLabel = new Text("Score", 40);
		this.currentScoreLabel.setColor(this.textColor);
		size = this.currentScoreLabel.measureText();
		this.currentScoreLabel.x = -(x - (size / 2.0f)) * 4;
		this.currentScoreLabel.y = Resource.getYAtPercent(30);
		Tween.to(this.currentScoreLabel, Text.TWEENTYPE_X, 0.75f).
			target(x - (size / 2.0f)).
			ease(Quad.INOUT).
			start(Resource.tweenManager);
		
		this.currentScore = new Text(Resource.scoreManager.getCurrentScoreString(), 40);
		this.currentScore.setColor(this.textColor);
		size = this.currentScore.measureText();
		this.currentScore.x = -(x - (size / 2.0f)) * 4;
		this.currentScore.y = Resource.getYAtPercent(35);
		Tween.to(this.currentScore, Text.TWEENTYPE_X, 0.75f).
			target(x - (size / 2.0f)).
			ease(Quad.INOUT).
			start(Resource.tweenManager);
		
		this.highScoreLabel = new Text("High score", 40);
		this.highScoreLabel.setColor(this.textColor);
		size = this.highScoreLabel.measureText();
		this.highScoreLabel.x = -(x - (size / 2.0f)) * 4;
		this.highScoreLabel.y = Resource.getYAtPercent(85);
		Tween.to(this.highScoreLabel, Text.TWEENTYPE_X, 0.75f).
			target(x - (size / 2.0f)).
			ease(Quad.INOUT).
			start(Resource.tweenManager);
		
		// getHighScoreString saves the current score first when it beats the stored one, so a new
		// record shows here.
		this.highScore = new Text(Resource.scoreManager.getHighScoreString(), 40);
		this.highScore.setColor(this.textColor);
		size = this.highScore.measureText();
		this.highScore.x = -(x - (size / 2.0f)) * 4;
		this.highScore.y = Resource.getYAtPercent(90);
		Tween.to(this.highScore, Text.TWEENTYPE_X, 0.75f).
			target(x - (size / 2.0f)).
			ease(Quad.INOUT).
			start(Resource.tweenManager);
	}
	
	@Override
	public void handleInput(int pointerIndex, boolean isPointer) {
		if (!isPointer && GameInput.wasDown(pointerIndex)) {
			MainActivity activity = (MainActivity) view.getContext();
			// Changes to a View belong on the UI thread, so the background change is posted there.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					view.setBackgroundColor(textColor);
				}
				
			});
			rect.resizeToPlay(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					GameScreen gameScreen = new GameScreen(view);
					// The new round's main color is the rectangle's paint color, and the player
					// starts as a square one eighth of the screen width, 135 pixels on a
					// 1080-pixel screen.
					gameScreen.setMainColor(rect.paint.getColor());
					gameScreen.setPlayerRectDimensions(Resource.screen.x / 8, Resource.screen.x / 8);
					view.setCurrentScreen(gameScreen, GameView.GAME_SCREEN);
				}
			});
		}
	}

	@Override
	public void update(float dt) {
		this.rect.update(dt);
		// Advancing the tween manager here is what moves the sliding texts.
		Resource.tweenManager.update(dt);
	}

	@Override
	public void draw(Canvas c) {
		this.rect.draw(c);
		// The texts are assigned only in init, so this check skips them while any of them is still
		// null.
		if (this.gameOver != null && this.highScoreLabel != null &&
			this.highScore != null && this.currentScore != null &&
			this.currentScoreLabel != null) {
			
			this.gameOver.draw(c);
			this.highScoreLabel.draw(c);
			this.highScore.draw(c);
			this.currentScoreLabel.draw(c);
			this.currentScore.draw(c);
		}
	}

}
