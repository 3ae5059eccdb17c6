/*
 * A help screen whose colour and pictures are filled through static calls on the newest instance,
 * made by configure, before Lol.doHelpLevel shows it. In scene 1 a touch picks a truck by screen
 * quadrant; in any other scene it opens the level chooser.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A help scene: pictures on a plain colour. Scene 1 is the truck chooser; a touch on any other
 * opens the level chooser.
 */
public class HelpLevel extends TouchScreen {
	static HelpLevel sCurrent;
	final Color mColor = new Color();
	final ArrayList<Controls> mPictures = new ArrayList<Controls>();
	int mScene;

	public static void configure(int r, int g, int b) {
		sCurrent = new HelpLevel();
		sCurrent.mColor.set(r / 255f, g / 255f, b / 255f, 1);
	}

	public static void drawPicture(int x, int y, int width, int height, String imgName) {
		sCurrent.mPictures.add(new Controls(x, y, width, height, imgName));
	}

	// top-left 1, top-right 2, bottom-left 3, bottom-right 4
	static int quadrant(float x, float y) {
		// y counts up from the bottom, so the lower half adds 2; e.g. (100, 50) on a 480 by 320
		// screen is 3.
		return (x < Lol.sConfig.getScreenWidth() / 2 ? 1 : 2) + (y < Lol.sConfig.getScreenHeight() / 2 ? 2 : 0);
	}

	// picks the truck of the touched quadrant, unless a lock picture stands there
	@Override
	void down(float x, float y, int pointer) {
		if (mScene != 1) {
			Lol.sGame.doChooser();
			return;
		}
		int q = quadrant(x, y);
		// The first picture is never checked; any later picture whose centre lies in the touched
		// quadrant blocks the choice.
		for (int i = 1; i < mPictures.size(); i++) {
			Controls p = mPictures.get(i);
			if (quadrant(p.mX + p.mW / 2, p.mY + p.mH / 2) == q)
				return;
		}
		Truck.truckChoice = q;
		Lol.sGame.doHelpLevel(2);
	}

	@Override
	public void render(float delta) {
		SpriteBatch b = Lol.startHud(mColor.r, mColor.g, mColor.b);
		for (Controls c : mPictures)
			c.draw(b);
		b.end();
	}
}
