/*
 * Holds a level's pause texts and whether they show; Level.down hides them on the next touch, and
 * Level.step stops while they are shown.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// Lines of text over the stopped level, until the next touch
public class PauseScene {
	final ArrayList<Controls> mTexts = new ArrayList<Controls>();
	boolean mShown;

	public static void addText(String text, int r, int g, int b, String fontName, int size) {
		ArrayList<Controls> texts = Level.sCurrent.mPauseScene.mTexts;
		// Lines stack downward from two thirds of the height, 1.5 sizes apart; e.g. size 20 on a
		// 320-high screen puts lines at 213 and 183.
		float y = Lol.sConfig.getScreenHeight() * 2 / 3 - texts.size() * size * 1.5f;
		texts.add(new Controls(0, y, Lol.sConfig.getScreenWidth(), 0, "").text(text, fontName, size, r, g, b));
	}

	public static void show() {
		Level.sCurrent.mPauseScene.mShown = true;
	}

	public static void reset() {
		Level.sCurrent.mPauseScene.mTexts.clear();
	}

	void draw(SpriteBatch batch) {
		if (!mShown)
			return;
		// Half-transparent black through the white pixel dims the level, and the colour is reset
		// so the texts draw untinted.
		batch.setColor(0, 0, 0, 0.5f);
		Lol.draw(batch, Media.white(), 0, 0, Lol.sConfig.getScreenWidth(), Lol.sConfig.getScreenHeight(), 0);
		batch.setColor(1, 1, 1, 1);
		for (Controls c : mTexts)
			c.draw(batch);
	}
}
