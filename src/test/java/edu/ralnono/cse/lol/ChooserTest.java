/*
 * Drives the help scenes and the level chooser by calling a screen's down directly on the game
 * thread. It checks which truck and which level each tap picks, given the unlocked level stored in
 * preferences.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChooserTest extends GameTest {

	void unlock(int level) throws Exception {
		// Writes the stored unlocked level under the same key that Score.endLevel uses, so screens
		// built afterwards see it.
		run(() -> Score.prefs().putInteger("unlocked", level).flush());
	}

	void help(int scene) throws Exception {
		run(() -> mGame.doHelpLevel(scene));
	}

	void tap(float x, float y) throws Exception {
		// This skips touchDown's pixel conversion, so x and y are already design coordinates.
		run(() -> ((TouchScreen) mGame.getScreen()).down(x, y, 0));
	}

	@Test
	public void lockedTrucksDoNothingAndUnlockedOnesAreChosen() throws Exception {
		help(1);
		// With nothing unlocked, taps on the locked trucks leave the scene at 1; only the truck at
		// (100, 250) is chosen.
		tap(120, 80);
		tap(360, 80);
		tap(360, 250);
		assertEquals(1, HelpLevel.sCurrent.mScene);
		tap(100, 250);
		assertEquals(1, Truck.truckChoice);
		assertEquals(2, HelpLevel.sCurrent.mScene);
		// level 16 opens the bottom-left truck, 31 the bottom-right
		unlock(31);
		help(1);
		assertEquals(2, HelpLevel.sCurrent.mPictures.size());
		tap(120, 80);
		assertEquals(3, Truck.truckChoice);
		help(1);
		tap(360, 80);
		assertEquals(4, Truck.truckChoice);
	}

	@Test
	public void directionsOpenTheLevelChooser() throws Exception {
		help(2);
		assertEquals("directions.jpg", HelpLevel.sCurrent.mPictures.get(0).mImg);
		tap(240, 160);
		assertTrue(get(() -> mGame.getScreen() instanceof Chooser));
	}

	@Test
	public void chooserTurnsPagesAndPlaysOnlyUnlockedLevels() throws Exception {
		unlock(2);
		Chooser c = get(() -> {
			mGame.doChooser();
			return (Chooser) mGame.getScreen();
		});
		// A tap at the right edge turns one page forward; page 1 starts with level 16.
		tap(460, 160);
		assertEquals(1, c.mPage);
		assertEquals("16", c.tile(0).mText);
		// Three more taps would reach page 4, but page 3 is the last, so the final tap changes
		// nothing.
		tap(460, 160);
		tap(460, 160);
		tap(460, 160);
		assertEquals(3, c.mPage);
		assertEquals(5, c.levels());
		tap(20, 160);
		tap(20, 160);
		tap(20, 160);
		tap(20, 160);
		assertEquals(0, c.mPage);
		Controls third = c.tile(2);
		// With only level 2 unlocked, the third tile is locked and the chooser stays on screen.
		tap(third.mX + 5, third.mY + 5);
		assertSame(c, get(mGame::getScreen));
		// The choice is set directly so the started level's truck and torso images can be checked.
		Truck.truckChoice = 3;
		Controls second = c.tile(1);
		tap(second.mX + 5, second.mY + 5);
		assertEquals(2, mGame.mCurrLevel);
		assertTrue(Level.isRacing);
		assertEquals("truck3.png", Truck.truck.mImgName);
		assertEquals("torso3.png", Truck.torso.mImgName);
		run(() -> mGame.doChooser());
		// The top-left corner leads back to level 0, the menu level.
		tap(20, 300);
		assertEquals(0, mGame.mCurrLevel);
		assertSame(Level.sCurrent, get(mGame::getScreen));
	}

	@Test
	public void aWinUnlocksTheNextLevelOnceAndPurchasesStayOff() throws Exception {
		// Fresh preferences start at 1; a win on level 3 writes 4, and a later win on level 2
		// leaves 4.
		assertEquals(1, get(Score::readUnlocked).intValue());
		play(3);
		run(() -> Score.endLevel(true));
		assertEquals(4, get(Score::readUnlocked).intValue());
		play(2);
		run(() -> Score.endLevel(true));
		assertEquals(4, get(Score::readUnlocked).intValue());
		assertEquals(0, get(Score::readShared).intValue());
		assertEquals(0, get(Score::readAdFree).intValue());
	}
}
