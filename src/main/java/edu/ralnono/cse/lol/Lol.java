/*
 * Holds the engine's shared state as statics set in create: the running game, its configurations,
 * the HUD camera and the batch. Subclasses describe resources, the splash, levels and help scenes,
 * and receive the trigger callbacks. doPlayLevel, doHelpLevel and doChooser build the next screen
 * through those methods and show it, while designX, designY and startHud convert between the
 * device and the fixed design resolution.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The engine's game: it starts on the splash, then moves between levels, help scenes and the
 * level chooser, and hands the game's callbacks their events.
 */
public abstract class Lol extends Game {
	public static Lol sGame;
	static LolConfiguration sConfig;
	static ChooserConfiguration sChooserConfig;
	// drawing is set up with the first frame, so a game can run without a screen
	static SpriteBatch sBatch;
	static OrthographicCamera sHudCam;
	int mCurrLevel;

	public abstract void nameResources();

	public abstract void configureSplash();

	public abstract void configureLevel(int whichLevel);

	public abstract void configureHelpScene(int whichScene);

	public abstract void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero);

	public abstract void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity);

	public abstract void onTimerTrigger(int id, int whichLevel);

	public abstract void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy);

	public abstract void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle,
			Projectile projectile);

	public abstract void levelCompleteTrigger(int whichLevel, boolean win);

	public abstract void onControlPressTrigger(int id, int whichLevel);

	public abstract void onStrengthChangeTrigger(int whichLevel, Hero h);

	public abstract LolConfiguration lolConfig();

	public abstract ChooserConfiguration chooserConfig();

	@Override
	public void create() {
		// The game and its configurations are set before nameResources and configureSplash run, so
		// those can read them.
		sGame = this;
		sConfig = lolConfig();
		sChooserConfig = chooserConfig();
		sHudCam = new OrthographicCamera();
		sHudCam.setToOrtho(false, sConfig.getScreenWidth(), sConfig.getScreenHeight());
		nameResources();
		configureSplash();
		setScreen(new Splash());
		// Music starts only while userMusic is false, the flag the music toggle sets when the
		// player turns it off.
		if (!Splash.userMusic)
			Splash.playMusic();
	}

	// the shown screen also gets the touches
	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
		// A screen that is not an InputProcessor clears the processor, so the previous screen
		// stops getting touches.
		Gdx.input.setInputProcessor(screen instanceof InputProcessor ? (InputProcessor) screen : null);
	}

	public void doPlayLevel(int which) {
		mCurrLevel = which;
		// configureLevel has to leave a new Level.sCurrent, since that is the screen shown next.
		configureLevel(which);
		setScreen(Level.sCurrent);
	}

	public void doHelpLevel(int which) {
		configureHelpScene(which);
		// Set after configureHelpScene, which may replace sCurrent through HelpLevel.configure, so
		// the number lands on the instance that is shown.
		HelpLevel.sCurrent.mScene = which;
		setScreen(HelpLevel.sCurrent);
	}

	public void doChooser() {
		setScreen(new Chooser());
	}

	public void doQuit() {
		Gdx.app.exit();
	}

	// screen pixels to design pixels, counted from the bottom-left corner
	static float designX(int screenX) {
		// e.g. x 960 on a 1920-wide window becomes 240 of 480.
		return screenX * sConfig.getScreenWidth() / (float) Gdx.graphics.getWidth();
	}

	static float designY(int screenY) {
		float h = Gdx.graphics.getHeight();
		// Flips y, since screen y runs downward; e.g. 0 on a 640-high window becomes 320, the top.
		return (h - screenY) * sConfig.getScreenHeight() / h;
	}

	// clears the screen and starts a batch in design pixels
	static SpriteBatch startHud(float r, float g, float b) {
		Gdx.gl.glClearColor(r, g, b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (sBatch == null)
			sBatch = new SpriteBatch();
		sHudCam.update();
		sBatch.setProjectionMatrix(sHudCam.combined);
		sBatch.begin();
		return sBatch;
	}

	static void draw(SpriteBatch batch, Texture t, float x, float y, float w, float h, float degrees) {
		// Rotation is about the rectangle's centre; a null texture, as for unregistered names,
		// draws nothing.
		if (t != null)
			batch.draw(t, x, y, w / 2, h / 2, w, h, 1, 1, degrees, 0, 0, t.getWidth(), t.getHeight(),
					false, false);
	}
}
