/*
 * The design screen size in pixels sets the HUD camera and, at 10 pixels a metre, the level
 * camera's view.
 */
package edu.ralnono.cse.lol;

// What a game tells the engine about its screen, its levels and where its progress is kept
public interface LolConfiguration {
	public int getScreenWidth();

	public int getScreenHeight();

	public int getNumLevels();

	public String getStorageKey();
}
