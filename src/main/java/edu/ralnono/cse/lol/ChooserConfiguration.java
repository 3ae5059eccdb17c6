/*
 * Lists what the level chooser reads: its grid of rows and columns, the tile, arrow and back
 * images, and the tile font.
 */
package edu.ralnono.cse.lol;

// The level chooser's layout, art and font
public interface ChooserConfiguration {
	public int getRows();

	public int getColumns();

	public String getLevelTileImage();

	public String getLeftArrowImage();

	public String getRightArrowImage();

	public String getBackArrowImage();

	public String getFontName();

	public int getFontSize();
}
