/*
 * Wraps one Box2D body with the size, image and touch behaviour of a game object. A subclass is
 * built with its box size, and then setBoxPhysics or setCirclePhysics creates its single fixture
 * in the current level's world. That call also stores the sprite as the body's user data, so code
 * holding only a body can get back to its sprite. The remaining setters only record flags and ids
 * that the level's touch, contact and drawing code read later. touch, draw and setPhysics all need
 * the body, so a physics setter must run first.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * A sprite with a body in the level's world. Its box is width x height metres; x, y is the box's
 * lower-left corner and the body sits at the box's centre. Its image is drawn over the box.
 */
public abstract class PhysicsSprite {
	/**
	 * Null until setBoxPhysics or setCirclePhysics runs; every method that reads it needs that
	 * call first.
	 */
	public Body mBody;
	final float mWidth, mHeight;
	String mImgName;
	// a plain strip of this colour is drawn instead of an image
	Color mColor;
	int mZIndex;
	// sprites sharing a non-zero id in the same slot don't collide
	final int[] mPassThrough = new int[3];
	final Vector2 mCameraOffset = new Vector2();
	String mInfoText = "";
	/**
	 * touch answers only when at least one of mTouchTrigger, mCanDrag or mDisappearOnTouch is set;
	 * mRemoved stops remove from running twice.
	 */
	boolean mTouchTrigger, mTouchDisappear, mCanDrag, mDisappearOnTouch, mRemoved;
	int mTouchId;
	/**
	 * Minimum counts for the four goodie types, compared index by index with
	 * Score.mGoodiesCollected.
	 */
	final int[] mTouchGoodies = new int[4];

	PhysicsSprite(float width, float height, String imgName) {
		mWidth = width;
		mHeight = height;
		mImgName = imgName;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setBoxPhysics(float density, float elasticity, float friction, BodyType type,
			boolean isSensor, float x, float y) {
		PolygonShape s = new PolygonShape();
		// setAsBox takes half-extents, so the box spans the full width and height around the
		// body's centre.
		s.setAsBox(mWidth / 2, mHeight / 2);
		makeBody(s, density, elasticity, friction, type, isSensor, x, y);
	}

	public void setCirclePhysics(float density, float elasticity, float friction, BodyType type,
			boolean isSensor, float x, float y, float radius) {
		CircleShape s = new CircleShape();
		// The radius is independent of mWidth and mHeight, which still decide where the body's
		// centre goes and how large the image is drawn.
		s.setRadius(radius);
		makeBody(s, density, elasticity, friction, type, isSensor, x, y);
	}

	void makeBody(Shape shape, float density, float elasticity, float friction, BodyType type,
			boolean isSensor, float x, float y) {
		BodyDef bd = new BodyDef();
		bd.type = type;
		// x and y name the box's lower-left corner, so half the size is added to reach the centre;
		// a 4 x 2 sprite at (10, 0) gets its body at (12, 1).
		bd.position.set(x + mWidth / 2, y + mHeight / 2);
		// The body is made in whatever world Level.sCurrent holds, so that level must exist before
		// this call.
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		fd.isSensor = isSensor;
		mBody.createFixture(fd);
		// The user data points back to this sprite, so code walking the world's bodies can cast it
		// back.
		mBody.setUserData(this);
		// Box2D copies the shape into the fixture, so the shape can be disposed as soon as the
		// fixture exists.
		shape.dispose();
	}

	// a circle as wide as the box's larger side, added to the level
	void addAsCircle(float x, float y, BodyType type) {
		// Density, elasticity and friction are all zero, and the radius covers the larger side; a
		// 2 x 3 sprite gets radius 1.5.
		setCirclePhysics(0, 0, 0, type, false, x, y, Math.max(mWidth, mHeight) / 2);
		Level.sCurrent.addSprite(this, 0);
	}

	public void setPhysics(float density, float elasticity, float friction) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		// Changing fixture density doesn't change the body's mass on its own; resetMassData
		// recomputes it from the new densities.
		mBody.resetMassData();
	}

	public void setPassThrough(int id) {
		mPassThrough[0] = id;
	}

	public void setPassThrough2(int id) {
		mPassThrough[1] = id;
	}

	public void setPassThrough3(int id) {
		mPassThrough[2] = id;
	}

	// a touch calls onTouchTrigger once goodie counts 1-4 reach g1-g4
	public void setTouchTrigger(int id, int g1, int g2, int g3, int g4, boolean disappear) {
		mTouchTrigger = true;
		mTouchId = id;
		mTouchGoodies[0] = g1;
		mTouchGoodies[1] = g2;
		mTouchGoodies[2] = g3;
		mTouchGoodies[3] = g4;
		mTouchDisappear = disappear;
	}

	public void setCanDrag(boolean canDrag) {
		mCanDrag = canDrag;
	}

	public void setDisappearOnTouch() {
		mDisappearOnTouch = true;
	}

	// a true ignoreGravity also takes the sprite out of gravity
	public void addVelocity(float x, float y, boolean ignoreGravity) {
		// The new velocity is the current one plus (x, y), not a replacement for it.
		mBody.setLinearVelocity(mBody.getLinearVelocity().add(x, y));
		if (ignoreGravity)
			mBody.setGravityScale(0);
	}

	public void setZIndex(int z) {
		mZIndex = z;
	}

	public void setCameraOffset(float x, float y) {
		mCameraOffset.set(x, y);
	}

	public void setInfoText(String text) {
		mInfoText = text;
	}

	public String getInfoText() {
		return mInfoText;
	}

	public void setImage(String imgName, int index) {
		mImgName = imgName;
	}

	// out of drawing and touches at once; the body leaves the world after the step
	public void remove(boolean quiet) {
		// A second call does nothing, so the body is queued for destruction only once.
		if (mRemoved)
			return;
		mRemoved = true;
		// Level.mSprites is static and shared by whichever level is current.
		Level.mSprites.remove(this);
		Level.sCurrent.mDoomed.add(mBody);
	}

	// the touch path: true when this sprite takes the touch at world point w
	boolean touch(Vector2 w, int pointer) {
		// A sprite with none of the three touch behaviours returns false without any hit test.
		if (!(mTouchTrigger || mCanDrag || mDisappearOnTouch))
			return false;
		boolean hit = false;
		// A hit on any fixture counts; testPoint works in world metres, so w must already be
		// converted from screen pixels.
		for (Fixture f : mBody.getFixtureList())
			hit |= f.testPoint(w);
		if (!hit)
			return false;
		if (mCanDrag)
			Level.sCurrent.mDragged[pointer] = this;
		if (mDisappearOnTouch)
			remove(false);
		if (mTouchTrigger) {
			// Any count below its requirement ends the check, but the touch is still taken; with
			// requirements (2, 0, 0, 0) and one goodie of the first type, touch returns true
			// without calling onTouchTrigger.
			for (int i = 0; i < 4; i++)
				if (Score.mGoodiesCollected[i] < mTouchGoodies[i])
					return true;
			// The handler gets the trigger id, the current level number and this sprite.
			Lol.sGame.onTouchTrigger(mTouchId, Lol.sGame.mCurrLevel, this);
			if (mTouchDisappear)
				remove(false);
		}
		return true;
	}

	void draw(SpriteBatch batch) {
		// When mColor is set, a white texture tinted by that colour replaces the image.
		Texture t = mColor == null ? Media.getImage(mImgName) : Media.white();
		if (mColor != null)
			batch.setColor(mColor);
		Vector2 p = mBody.getPosition();
		// The body's position is its centre, so half the size is taken off to get the corner to
		// draw from, and the angle is turned from radians into degrees.
		Lol.draw(batch, t, p.x - mWidth / 2, p.y - mHeight / 2, mWidth, mHeight,
				mBody.getAngle() * MathUtils.radDeg);
		// The tint is reset so that sprites drawn afterwards keep their own colours.
		batch.setColor(Color.WHITE);
	}
}
