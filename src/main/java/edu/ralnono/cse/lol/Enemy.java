/*
 * A dynamic circle sprite reported to the game's enemy callbacks when it meets an obstacle, and
 * taken out of play through defeat.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public class Enemy extends PhysicsSprite {

	Enemy(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName) {
		Enemy e = new Enemy(width, height, imgName);
		e.addAsCircle(x, y, BodyType.DynamicBody);
		return e;
	}

	public void defeat(boolean trigger) {
		remove(false);
		// trigger decides whether onEnemyDefeatTrigger hears of it, always with id 0.
		if (trigger)
			Lol.sGame.onEnemyDefeatTrigger(0, Lol.sGame.mCurrLevel, this);
	}
}
