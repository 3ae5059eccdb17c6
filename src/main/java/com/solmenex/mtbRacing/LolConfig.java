/*
 * Gives the engine a 480 by 320 design screen, 50 levels, and the key under which progress is
 * stored.
 */
package com.solmenex.mtbRacing;

import edu.ralnono.cse.lol.LolConfiguration;

public class LolConfig implements LolConfiguration {

	@Override
	public int getScreenWidth() {
		return 480;
	}

	@Override
	public int getScreenHeight() {
		return 320;
	}

	// Roads 1-25, then levels 26-50 reuse them
	@Override
	public int getNumLevels() {
		return 50;
	}

	@Override
	public String getStorageKey() {
		return "com.solmenex.mtbRacing";
	}
}
