package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChooserTest extends GameTest {

	void unlock(int level) throws Exception {
		run(() -> Score.prefs().putInteger("unlocked", level).flush());
	}

	void help(int scene) throws Exception {
		run(() -> mGame.doHelpLevel(scene));
	}

	void touchHelp(float x, float y) throws Exception {
		run(() -> ((HelpLevel) mGame.getScreen()).touch(x, y));
	}

	@Test
	public void lockedTrucksDoNothingAndUnlockedOnesAreChosen() throws Exception {
		help(1);
		touchHelp(120, 80);
		touchHelp(360, 80);
		touchHelp(360, 250);
		assertEquals(1, HelpLevel.sCurrent.mScene);
		touchHelp(100, 250);
		assertEquals(1, Truck.truckChoice);
		assertEquals(2, HelpLevel.sCurrent.mScene);
		// level 16 opens the bottom-left truck, 31 the bottom-right
		unlock(31);
		help(1);
		assertEquals(2, HelpLevel.sCurrent.mPictures.size());
		touchHelp(120, 80);
		assertEquals(3, Truck.truckChoice);
		help(1);
		touchHelp(360, 80);
		assertEquals(4, Truck.truckChoice);
	}

	@Test
	public void directionsOpenTheLevelChooser() throws Exception {
		help(2);
		assertEquals("directions.jpg", HelpLevel.sCurrent.mPictures.get(0).mImg);
		touchHelp(240, 160);
		assertTrue(get(() -> mGame.getScreen() instanceof Chooser));
	}

	@Test
	public void chooserTurnsPagesAndPlaysOnlyUnlockedLevels() throws Exception {
		unlock(2);
		Chooser c = get(() -> {
			mGame.doChooser();
			return (Chooser) mGame.getScreen();
		});
		run(() -> c.touch(460, 160));
		assertEquals(1, c.mPage);
		assertEquals("16", c.tile(0).mText);
		run(() -> c.touch(460, 160));
		run(() -> c.touch(460, 160));
		run(() -> c.touch(460, 160));
		assertEquals(3, c.mPage);
		assertEquals(5, c.levels());
		run(() -> c.touch(20, 160));
		run(() -> c.touch(20, 160));
		run(() -> c.touch(20, 160));
		run(() -> c.touch(20, 160));
		assertEquals(0, c.mPage);
		Controls third = c.tile(2);
		run(() -> c.touch(third.mX + 5, third.mY + 5));
		assertSame(c, get(mGame::getScreen));
		Truck.truckChoice = 3;
		Controls second = c.tile(1);
		run(() -> c.touch(second.mX + 5, second.mY + 5));
		assertEquals(2, mGame.mCurrLevel);
		assertTrue(Level.isRacing);
		assertEquals("truck3.png", Truck.truck.mImgName);
		assertEquals("torso3.png", Truck.torso.mImgName);
		run(() -> mGame.doChooser());
		run(() -> ((Chooser) mGame.getScreen()).touch(20, 300));
		assertEquals(0, mGame.mCurrLevel);
		assertSame(Level.sCurrent, get(mGame::getScreen));
	}

	@Test
	public void aWinUnlocksTheNextLevelOnceAndPurchasesStayOff() throws Exception {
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
