/*
 * Keeps the goodie counts and the game-over flag in static fields shared across levels, and reads
 * or writes progress in the preferences named by the game's storage key.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

// Goodies collected, the end of a level, and the progress kept in the game's preferences
public class Score {
	public static int[] mGoodiesCollected = new int[4];
	public static boolean checkpointMissed, mGameOver;

	public static int getGoodiesCollected1() {
		return mGoodiesCollected[0];
	}

	// ends the level once: a win unlocks the next level
	public static void endLevel(boolean win) {
		if (mGameOver)
			return;
		// The flag is set before the handlers run, so any later call, even with the other result,
		// does nothing until something resets it.
		mGameOver = true;
		int level = Lol.sGame.mCurrLevel;
		// The stored value only rises: winning level 3 with 3 unlocked writes 4, but with 4
		// unlocked it writes nothing.
		if (win && level + 1 > readUnlocked())
			prefs().putInteger("unlocked", level + 1).flush();
		Lol.sGame.levelCompleteTrigger(level, win);
		Level.sCurrent.mPostScene.show(win);
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences(Lol.sConfig.getStorageKey());
	}

	// the highest level that can be played
	public static int readUnlocked() {
		// With nothing stored, level 1 is unlocked.
		return prefs().getInteger("unlocked", 1);
	}

	public static int readShared() {
		return prefs().getInteger("shared", 0);
	}

	public static int readAdFree() {
		return prefs().getInteger("adFree", 0);
	}
}
