/*
 * An abstract physics sprite for the player: subclasses supply the jump and crawl actions that the
 * Controls buttons call on press and release, and strength starts at 1.
 */
package edu.ralnono.cse.lol;

// The player's sprite; the level's buttons call its actions
public abstract class Hero extends PhysicsSprite {
	public static boolean playerFinished;
	int mStrength = 1;

	protected Hero(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public abstract void jump();

	public abstract void stopJump();

	public abstract void crawlOn();

	abstract void crawlOff();

	public int getStrength() {
		return mStrength;
	}
}
