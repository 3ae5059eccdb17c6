/*
 * Runs one playable level as a libGDX screen: configure makes a new sCurrent with fresh cameras,
 * and static calls on it then add the world, sprites, controls, background layers and pause texts.
 * Each render steps the world unless paused or over, applies the contacts and removals queued
 * during the step, runs the controls and moves the camera. It then draws background, sprites by z,
 * HUD, pause and post scenes in one batch. Touches go first to the post or pause scene, then to
 * touchable controls, then to sprites.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.Comparator;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.mtbRacing.MyLolGame;

/**
 * A level: its world, sprites, HUD controls, background and pause and post scenes. Each frame it
 * steps, unless paused or over, and is drawn.
 */
public class Level extends TouchScreen {
	static final float PIXELS_PER_METER = 10;

	public static Level sCurrent;
	// the level's sprites, drawn by ascending z, then in adding order
	public static final ArrayList<PhysicsSprite> mSprites = new ArrayList<PhysicsSprite>();
	public static OrthographicCamera mGameCam, mGameCam2;
	// the camera's centre until it chases a sprite
	public static float initialX, initialY;
	public static boolean multiPlayer, isRacing, crashPlayed, scoreOK, player1dead, player2dead,
			timerStarted, scribbleTime, scribDown;
	public static float wheel1speed, wheel1speedPrev;
	public static int stopped;
	static PhysicsSprite sChase;

	public World mWorld;
	public final ArrayList<Controls> mControls = new ArrayList<Controls>();
	final Background mBackground = new Background();
	final PauseScene mPauseScene = new PauseScene();
	final PostScene mPostScene = new PostScene();
	// contacts of the step, and bodies of removed sprites, handled after the step
	final ArrayList<Runnable> mContacts = new ArrayList<Runnable>();
	final ArrayList<Body> mDoomed = new ArrayList<Body>();
	// what each finger holds
	final Controls[] mHeld = new Controls[20];
	final PhysicsSprite[] mDragged = new PhysicsSprite[20];

	// A new level; its size isn't needed, as the camera is not held inside it
	public static void configure(int width, int height) {
		sCurrent = new Level();
		// Viewports are in metres: 480 by 320 pixels at 10 pixels a metre give 48 by 32.
		float w = Lol.sConfig.getScreenWidth() / PIXELS_PER_METER;
		float h = Lol.sConfig.getScreenHeight() / PIXELS_PER_METER;
		mGameCam = new OrthographicCamera(w, h);
		mGameCam2 = new OrthographicCamera(w, h);
		sChase = null;
	}

	public void addSprite(PhysicsSprite s, int zIndex) {
		s.mZIndex = zIndex;
		mSprites.add(s);
	}

	public static void setCameraChase(PhysicsSprite s) {
		sChase = s;
	}

	public static void setTimerTrigger(final int id, float seconds) {
		final int level = Lol.sGame.mCurrLevel;
		// The level number is captured when the task is scheduled, so the callback reports the
		// level that set it even if another level is playing when it fires.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onTimerTrigger(id, level);
			}
		}, seconds);
	}

	public static void setEnemyTimerTrigger(final int id, float seconds, final Enemy enemy) {
		final int level = Lol.sGame.mCurrLevel;
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onEnemyTimerTrigger(id, level, enemy);
			}
		}, seconds);
	}

	void step(float delta) {
		// Returning early freezes the world, the queued contacts and every control's act, so
		// countdowns and rotate buttons also stop while paused.
		if (mPauseScene.mShown || Score.mGameOver)
			return;
		// Clamping to 1/30 s keeps a long frame from making one huge step; e.g. a 0.1 s frame is
		// stepped as 0.033 s, so the game slows down instead.
		mWorld.step(Math.min(delta, 1 / 30f), 8, 3);
		// Contacts run after the step because bodies can't be changed during it, and doomed bodies
		// are destroyed after the handlers that may have added them.
		for (Runnable r : mContacts)
			r.run();
		mContacts.clear();
		for (Body b : mDoomed)
			mWorld.destroyBody(b);
		mDoomed.clear();
		// Iterates over a copy so act may add or remove controls without a
		// ConcurrentModificationException.
		for (Controls c : new ArrayList<Controls>(mControls))
			c.act(delta);
		// the race is won a second after the truck reaches the road's end
		if (isRacing && !Hero.playerFinished && Truck.truck.mBody.getPosition().x >= MyLolGame.endPoint) {
			Hero.playerFinished = true;
			MyLolGame.endTimer();
		}
		if (MyLolGame.endPauseDone)
			Score.endLevel(true);
	}

	void follow() {
		// The chased sprite's position plus its camera offset, copied so add leaves the body's
		// vector untouched.
		if (sChase != null)
			mGameCam.position.set(sChase.mBody.getPosition().cpy().add(sChase.mCameraOffset), 0);
		else
			mGameCam.position.set(initialX, initialY, 0);
		mGameCam.update();
	}

	@Override
	public void render(float delta) {
		step(delta);
		follow();
		SpriteBatch b = Lol.startHud(mBackground.mColor.r, mBackground.mColor.g, mBackground.mColor.b);
		// Background and sprites are drawn in world metres through the game camera; the projection
		// then returns to the HUD camera's design pixels for controls and scenes.
		b.setProjectionMatrix(mGameCam.combined);
		mBackground.draw(b);
		// The copy is sorted, leaving mSprites in adding order, and List.sort is stable, so
		// sprites with equal z keep that order.
		ArrayList<PhysicsSprite> sprites = new ArrayList<PhysicsSprite>(mSprites);
		sprites.sort(Comparator.comparingInt(s -> s.mZIndex));
		for (PhysicsSprite s : sprites)
			s.draw(b);
		b.setProjectionMatrix(Lol.sHudCam.combined);
		for (Controls c : mControls)
			c.draw(b);
		mPauseScene.draw(b);
		mPostScene.draw(b);
		b.end();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		up(pointer);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		drag(Lol.designX(screenX), Lol.designY(screenY), pointer);
		return true;
	}

	// a touch: the scenes, then the HUD, then the sprites under it
	@Override
	void down(float x, float y, int pointer) {
		if (mPostScene.mShown) {
			mPostScene.touch(x, y);
			return;
		}
		if (mPauseScene.mShown) {
			mPauseScene.mShown = false;
			// A touch while paused only closes the pause scene and reaches neither controls nor
			// sprites.
			return;
		}
		for (Controls c : mControls)
			if (c.mTouchable && c.contains(x, y)) {
				mHeld[pointer] = c;
				c.press();
				return;
			}
		Vector2 w = toWorld(x, y);
		// Sprites are tried from the last added, so the newest sprite under the finger takes the
		// touch first, whatever its z.
		for (int i = mSprites.size() - 1; i >= 0; i--)
			if (mSprites.get(i).touch(w, pointer))
				return;
	}

	void up(int pointer) {
		if (mHeld[pointer] != null)
			mHeld[pointer].release();
		mHeld[pointer] = null;
		mDragged[pointer] = null;
	}

	// a dragged sprite follows the finger
	void drag(float x, float y, int pointer) {
		if (mDragged[pointer] != null)
			mDragged[pointer].mBody.setTransform(toWorld(x, y), 0);
	}

	Vector2 toWorld(float x, float y) {
		// follow updates the camera first, so the conversion uses its current position even before
		// this frame's render.
		follow();
		OrthographicCamera c = mGameCam;
		// Maps the screen middle to the camera centre; e.g. x 360 of 480 with a 48 m view at zoom
		// 1 lands 12 m right of the centre.
		return new Vector2(c.position.x + (x / Lol.sConfig.getScreenWidth() - 0.5f) * c.viewportWidth * c.zoom,
				c.position.y + (y / Lol.sConfig.getScreenHeight() - 0.5f) * c.viewportHeight * c.zoom);
	}
}
