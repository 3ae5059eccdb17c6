/*
 * Random whole numbers from libGDX's shared generator, which the tests seed.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.MathUtils;

public class Util {
	// a whole number from 0 to n-1
	public static int getRandom(int n) {
		// MathUtils.random(int) includes its bound, so n = 3 gives 0, 1 or 2.
		return MathUtils.random(n - 1);
	}
}
