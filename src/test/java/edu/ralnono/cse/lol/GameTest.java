/*
 * Creates one headless libGDX application for the whole test run. Before each test it builds a new
 * game on a spied launcher, after resetting timers, the random seed, stored preferences and static
 * flags. The game runs only on the application's thread, so get posts a call there and waits for
 * its result, and every other helper goes through get. Helpers then start levels, step physics,
 * and touch sprites by turning world points into design pixels.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.mockito.Mockito;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.mtbRacing.DesktopLauncher;
import com.solmenex.mtbRacing.LolConfig;
import com.solmenex.mtbRacing.MyLolGame;

// Starts the game as the desktop start does, on a headless application; all game calls run on its thread
public abstract class GameTest {
	static HeadlessApplication sApp;
	DesktopLauncher mHandler;
	Lol mGame;

	@Before
	public void startGame() throws Exception {
		// The application is created once and reused by every later test in the same JVM, and its
		// loop keeps running the posted calls.
		if (sApp == null) {
			HeadlessApplicationConfiguration c = new HeadlessApplicationConfiguration();
			c.preferencesDirectory = ".prefs-test/";
			sApp = new HeadlessApplication(new ApplicationAdapter() {
			}, c);
		}
		// A spy keeps the launcher's real behaviour while letting tests verify calls such as
		// showAds.
		mHandler = Mockito.spy(new DesktopLauncher());
		mGame = new MyLolGame(mHandler);
		run(() -> {
			// Clearing the timer drops tasks left by the previous test, and seed 1 makes MathUtils
			// random results repeat from run to run.
			Timer.instance().clear();
			MathUtils.random.setSeed(1);
			// Clears the stored progress, so readUnlocked starts at 1 in each test.
			Gdx.app.getPreferences(new LolConfig().getStorageKey()).clear();
			Splash.userMusic = false;
			MyLolGame.timeAdjust = 0;
			mGame.create();
		});
	}

	static <T> T get(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				// Failures inside the call, assertion errors included, are handed back, so get
				// rethrows them on the test thread wrapped in an ExecutionException.
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		// A call that isn't done within 20 seconds fails with a TimeoutException.
		return f.get(20, TimeUnit.SECONDS);
	}

	static void run(Runnable r) throws Exception {
		get(() -> {
			r.run();
			return null;
		});
	}

	static void waitFor(Callable<Boolean> c, float seconds) throws Exception {
		// The check runs on the game thread every 50 ms until it holds; if the time runs out, the
		// test fails.
		for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end;) {
			if (get(c))
				return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	// a level as the game starts it, without the splash's timer
	void play(int level) throws Exception {
		run(() -> {
			// Clearing the timer first drops the splash's pending switch, so it can't replace the
			// level being started.
			Timer.instance().clear();
			mGame.doPlayLevel(level);
		});
	}

	static void steps(float seconds) throws Exception {
		run(() -> {
			// Each step is a fixed 1/60 s, so 2 seconds is 120 steps, all inside one posted call.
			for (int i = 0; i < seconds * 60; i++)
				Level.sCurrent.step(1 / 60f);
		});
	}

	static void touch(float x, float y) throws Exception {
		run(() -> {
			// A press and an immediate release, both with pointer 0.
			Level.sCurrent.down(x, y, 0);
			Level.sCurrent.up(0);
		});
	}

	// design pixels of a world point
	static Vector2 design(Vector2 w) {
		Level.sCurrent.follow();
		float s = Level.PIXELS_PER_METER / Level.mGameCam.zoom;
		// The point's offset from the camera in metres is scaled to pixels and moved to the screen
		// centre (240, 160); at 20 pixels a metre and zoom 1, a point 2 m right of the camera
		// lands at x 280.
		return new Vector2((w.x - Level.mGameCam.position.x) * s + 240, (w.y - Level.mGameCam.position.y) * s + 160);
	}

	static void touch(PhysicsSprite s) throws Exception {
		Vector2 d = get(() -> design(s.mBody.getPosition()));
		touch(d.x, d.y);
	}
}
