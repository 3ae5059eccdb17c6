/*
 * Shows one page of level tiles at a time, turns pages with the arrows, and starts a level or the
 * menu on a touch. Tiles are rebuilt on each call of tile, so drawing and hit testing always share
 * one layout, and the unlocked level from Score decides which tiles are dimmed and which respond.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The level chooser: pages of numbered level tiles, arrows to turn them, and a back arrow to the
 * menu. Levels above the unlocked one are dimmed and do nothing.
 */
public class Chooser extends TouchScreen {
	final ChooserConfiguration mConfig = Lol.sChooserConfig;
	final Controls mBack = new Controls(0, 290, 40, 30, mConfig.getBackArrowImage());
	final Controls mLeft = new Controls(0, 140, 40, 40, mConfig.getLeftArrowImage());
	final Controls mRight = new Controls(440, 140, 40, 40, mConfig.getRightArrowImage());
	final int mPerPage = mConfig.getRows() * mConfig.getColumns();
	int mPage;

	// the number of the page's i-th level
	int level(int i) {
		// Numbers count from 1: with 15 a page, tile 0 of page 1 is level 16.
		return mPage * mPerPage + i + 1;
	}

	// the tile of the page's i-th level, rows from the top, between the arrows
	Controls tile(int i) {
		// The 400 by 260 area is split among columns and rows, less 10 for a gap; with 5 columns
		// and 3 rows a tile is 70 by 76.7 and row 0 sits at y 188.3.
		float w = 400f / mConfig.getColumns(), h = 260f / mConfig.getRows();
		return new Controls(45 + i % mConfig.getColumns() * w, 275 - (i / mConfig.getColumns() + 1) * h,
				w - 10, h - 10, mConfig.getLevelTileImage()).text("" + level(i), mConfig.getFontName(),
						mConfig.getFontSize(), 255, 255, 255);
	}

	int levels() {
		// The last page may be short: with 50 levels and 15 a page, page 3 holds 5.
		return Math.min(mPerPage, Lol.sConfig.getNumLevels() - mPage * mPerPage);
	}

	@Override
	void down(float x, float y, int pointer) {
		// The back arrow asks for level 0, and the right arrow turns only while a later page holds
		// levels.
		if (mBack.contains(x, y))
			Lol.sGame.doPlayLevel(0);
		else if (mLeft.contains(x, y) && mPage > 0)
			mPage--;
		else if (mRight.contains(x, y) && (mPage + 1) * mPerPage < Lol.sConfig.getNumLevels())
			mPage++;
		else
			for (int i = 0, unlocked = Score.readUnlocked(); i < levels(); i++)
				if (tile(i).contains(x, y) && level(i) <= unlocked)
					Lol.sGame.doPlayLevel(level(i));
	}

	@Override
	public void render(float delta) {
		SpriteBatch b = Lol.startHud(0, 0, 0);
		mBack.draw(b);
		mLeft.draw(b);
		mRight.draw(b);
		int unlocked = Score.readUnlocked();
		for (int i = 0; i < levels(); i++) {
			Controls t = tile(i);
			float shade = level(i) > unlocked ? 0.35f : 1;
			b.setColor(shade, shade, shade, 1);
			t.mColor.set(shade, shade, shade, 1);
			t.draw(b);
		}
		b.setColor(1, 1, 1, 1);
		b.end();
	}
}
