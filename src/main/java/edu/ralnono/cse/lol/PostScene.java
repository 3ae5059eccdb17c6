/*
 * Holds the win and lose pictures of the current level. The static calls fill
 * Level.sCurrent.mPostScene, so they must run while that level is being built. Score.endLevel
 * calls show, after which draw paints the matching list and touch chooses which level to play
 * next.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// The pictures shown when a level is won or lost; a touch moves on
public class PostScene {
	public static boolean goToMenu;
	final ArrayList<Controls> mWinImages = new ArrayList<Controls>();
	final ArrayList<Controls> mLoseImages = new ArrayList<Controls>();
	String mWinSound;
	boolean mShown, mWon;

	public static void addWinImage(String imgName, int x, int y, int width, int height) {
		Level.sCurrent.mPostScene.mWinImages.add(new Controls(x, y, width, height, imgName));
	}

	public static void addLoseImage(String imgName, int x, int y, int width, int height) {
		Level.sCurrent.mPostScene.mLoseImages.add(new Controls(x, y, width, height, imgName));
	}

	public static void setWinSound(String soundName) {
		Level.sCurrent.mPostScene.mWinSound = soundName;
	}

	void show(boolean win) {
		mShown = true;
		mWon = win;
		if (win && mWinSound != null)
			Media.getSound(mWinSound).play();
	}

	void draw(SpriteBatch batch) {
		if (mShown)
			for (Controls c : mWon ? mWinImages : mLoseImages)
				c.draw(batch);
	}

	// an image but the first (the back arrow) goes to the menu; elsewhere the next or same level
	void touch(float x, float y) {
		ArrayList<Controls> images = mWon ? mWinImages : mLoseImages;
		// Index 0 is skipped, so a touch on the first picture falls through to the level choice
		// below.
		for (int i = 1; i < images.size(); i++)
			if (images.get(i).contains(x, y)) {
				goToMenu = true;
				Lol.sGame.doPlayLevel(0);
				return;
			}
		// A loss replays the same level and a win plays the next one, wrapping to level 0 after
		// the last; with 90 levels, a win on 3 plays 4 and a win on 90 plays 0.
		int level = Lol.sGame.mCurrLevel;
		if (!mWon)
			Lol.sGame.doPlayLevel(level);
		else
			Lol.sGame.doPlayLevel(level < Lol.sConfig.getNumLevels() ? level + 1 : 0);
	}
}
