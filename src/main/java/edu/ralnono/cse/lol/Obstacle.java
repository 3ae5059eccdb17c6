/*
 * Builds static sprites as boxes, circles or polygons; setCanFall later turns one dynamic so
 * gravity moves it.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;

// Ground, walls, the menu's buttons, the road and the litter on it: static until they can fall
public class Obstacle extends PhysicsSprite {

	public Obstacle(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		// makeAsBox and makeAsPolygon add the sprite to the level at z 0 themselves, while
		// makeAsCircle adds nothing here.
		o.setBoxPhysics(0, 0, 0, BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	public static Obstacle makeAsCircle(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		o.addAsCircle(x, y, BodyType.StaticBody);
		return o;
	}

	// vertices are x, y pairs relative to the box's centre
	public static Obstacle makeAsPolygon(float x, float y, float width, float height, String imgName,
			float... vertices) {
		Obstacle o = new Obstacle(width, height, imgName);
		PolygonShape s = new PolygonShape();
		// set takes the flat x, y list, so 8 numbers make a quadrilateral; Box2D allows at most 8
		// vertices in a convex polygon.
		s.set(vertices);
		o.makeBody(s, 0, 0, 0, BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	public void setCanFall() {
		// Changing the type keeps the body's fixtures and position.
		mBody.setType(BodyType.DynamicBody);
	}
}
