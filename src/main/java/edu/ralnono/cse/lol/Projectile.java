/*
 * Adds nothing to PhysicsSprite; only its type marks thrown objects.
 */
package edu.ralnono.cse.lol;

// What Controls.addVectorThrow throws
public class Projectile extends PhysicsSprite {

	Projectile(float width, float height, String imgName) {
		super(width, height, imgName);
	}
}
