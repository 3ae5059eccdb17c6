/*
 * A dynamic circle sprite that Physics.meet treats as the goal: a hero meeting one ends the level
 * as won.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

// The hero wins the level when it touches one
public class Destination extends PhysicsSprite {

	Destination(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName) {
		Destination d = new Destination(width, height, imgName);
		d.addAsCircle(x, y, BodyType.DynamicBody);
		return d;
	}
}
