/*
 * Checks the menu, built as level 0: the hand-off from the splash, the falling truck, and what
 * each menu button does to the music, the launcher's showAds calls and the application. Buttons
 * are touched at their bodies' positions, so the sprites MyLolGame exposes must already be in the
 * level.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.solmenex.mtbRacing.MyLolGame;

public class MenuTest extends GameTest {

	@Test
	public void splashPlaysMusicThenMenuComes() throws Exception {
		// Right after create, the splash is showing and the music is on.
		assertTrue(get(() -> mGame.getScreen() instanceof Splash && Splash.mMusicPlaying));
		// The splash must still be up after 2.5 s, and the menu must arrive within the next 2 s.
		Thread.sleep(2500);
		assertTrue(get(() -> mGame.getScreen() instanceof Splash));
		waitFor(() -> mGame.getScreen() == Level.sCurrent && mGame.mCurrLevel == 0, 2);
	}

	@Test
	public void menuTruckFallsBetweenTheWalls() throws Exception {
		play(0);
		assertTrue(get(() -> Level.mSprites.contains(MyLolGame.title) && Level.mSprites.contains(MyLolGame.music)
				&& Level.sCurrent.mBackground.mLayers.size() == 3 && Level.sCurrent.mBackground.mColor.b == 1));
		assertTrue(Truck.truckChoice >= 1 && Truck.truckChoice <= 4);
		// After 4 s of steps, the truck must rest inside this box, nearly still, with the rider
		// alive.
		steps(4);
		float[] p = get(() -> new float[] { Truck.truck.mBody.getPosition().x, Truck.truck.mBody.getPosition().y,
				Truck.truck.mBody.getLinearVelocity().len() });
		assertTrue(p[0] > -5 && p[0] < 12);
		assertTrue(p[1] > 5 && p[1] < 14);
		assertTrue(p[2] < 0.5f);
		assertFalse(Physics.riderKilled);
	}

	@Test
	public void playAsksForAnAdAndOpensTheTruckChooser() throws Exception {
		play(0);
		// The music is paused first, so the check below shows that play turns it back on.
		run(() -> Splash.pauseMusic());
		touch(MyLolGame.play);
		// Play sends ad request 0 at once; the help scene comes later, so it is polled.
		verify(mHandler).showAds(0);
		assertTrue(Splash.mMusicPlaying);
		waitFor(() -> mGame.getScreen() == HelpLevel.sCurrent, 1);
		assertEquals(1, HelpLevel.sCurrent.mScene);
		assertEquals("truckChoice.jpg", HelpLevel.sCurrent.mPictures.get(0).mImg);
		assertEquals(4, HelpLevel.sCurrent.mPictures.size());
	}

	@Test
	public void playKeepsTheMusicOffThatThePlayerTurnedOff() throws Exception {
		play(0);
		// Turning the music off first sets userMusic, which play then respects.
		touch(MyLolGame.music);
		touch(MyLolGame.play);
		assertFalse(Splash.mMusicPlaying);
	}

	@Test
	public void quitStopsTheMusicAndExits() throws Exception {
		play(0);
		Application app = Gdx.app;
		run(() -> {
			// Gdx.app is swapped for a mock so exit is only recorded, and the finally block
			// restores the real one; all of this stays inside one posted call.
			Gdx.app = mock(Application.class);
			try {
				Vector2 d = design(MyLolGame.quit.mBody.getPosition());
				Level.sCurrent.down(d.x, d.y, 0);
				verify(Gdx.app).exit();
			} finally {
				Gdx.app = app;
			}
		});
		assertFalse(Splash.mMusicPlaying);
	}

	@Test
	public void shareMoreGamesRateAndNoAdsReachTheStandIn() throws Exception {
		play(0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured so the lines the four buttons print can be counted, and the
		// finally block restores it even if a touch fails.
		System.setOut(new PrintStream(printed, true));
		try {
			touch(MyLolGame.share);
			assertFalse(Splash.mMusicPlaying);
			touch(MyLolGame.moreGames);
			touch(MyLolGame.rate);
			touch(MyLolGame.noAds);
		} finally {
			System.setOut(out);
		}
		// Each of the four buttons sends its own request number, 1 to 4; request 5 is the music
		// button's.
		for (int request = 1; request <= 4; request++)
			verify(mHandler).showAds(request);
		// Exactly four lines are printed, and one of them names share.
		assertEquals(4, printed.toString().trim().split("\n").length);
		assertTrue(printed.toString().contains("share"));
		// The no-ads button leaves the stored ad-free flag at 0.
		assertEquals(0, get(Score::readAdFree).intValue());
		verify(mHandler, never()).showAds(5);
	}

	@Test
	public void musicButtonTurnsTheMusicOffAndOn() throws Exception {
		play(0);
		touch(MyLolGame.music);
		verify(mHandler).showAds(5);
		// userMusic records the player's choice, so the second touch clears it and the music plays
		// again.
		assertTrue(!Splash.mMusicPlaying && Splash.userMusic);
		touch(MyLolGame.music);
		assertTrue(Splash.mMusicPlaying && !Splash.userMusic);
	}
}
