/*
 * A dynamic circle sprite that Physics.meet counts in the first goodie slot and removes once a
 * hero touches it.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

// Collected when the hero touches it
public class Goodie extends PhysicsSprite {

	Goodie(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName) {
		Goodie g = new Goodie(width, height, imgName);
		g.addAsCircle(x, y, BodyType.DynamicBody);
		return g;
	}
}
