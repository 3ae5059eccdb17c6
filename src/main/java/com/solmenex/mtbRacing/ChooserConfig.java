/*
 * Supplies the level chooser's fixed layout and art: a grid of 3 rows by 5 columns, so 15 level
 * tiles a page, with the tile, arrow and back images and a 24-point font.
 */
package com.solmenex.mtbRacing;

import edu.ralnono.cse.lol.ChooserConfiguration;

public class ChooserConfig implements ChooserConfiguration {

	@Override
	public int getRows() {
		return 3;
	}

	@Override
	public int getColumns() {
		return 5;
	}

	@Override
	public String getLevelTileImage() {
		return "leveltile.png";
	}

	@Override
	public String getLeftArrowImage() {
		return "leftarrow.png";
	}

	@Override
	public String getRightArrowImage() {
		return "rightarrow.png";
	}

	@Override
	public String getBackArrowImage() {
		return "backarrow.png";
	}

	@Override
	public String getFontName() {
		return "Halogen.ttf";
	}

	@Override
	public int getFontSize() {
		return 24;
	}
}
