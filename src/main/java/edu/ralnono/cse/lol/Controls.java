/*
 * Describes a rectangle in HUD design pixels with an optional image and text, plus static
 * factories that add such controls to Level.sCurrent's list. Level sends touches to touchable
 * controls through press and release and calls act once per stepped frame. Anonymous subclasses
 * override these and getText to make buttons, a rotate control, a countdown and a goodie counter.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Align;
import com.solmenex.mtbRacing.MyLolGame;

/**
 * A HUD control, in design pixels from the bottom-left corner: an image, a button, or a text.
 * Also used for the pictures of the help and post scenes.
 */
public class Controls {
	public static boolean isChasing, isSpraying, restartLevel;
	public static Controls loadingImage;

	final float mX, mY, mW, mH;
	final String mImg;
	/**
	 * Only touchable controls get press and release from Level.down; images and texts keep it
	 * false.
	 */
	boolean mTouchable;
	// text: its middle at the box's middle, from the left edge or centred when the box has a width
	String mText, mFont;
	int mSize;
	Color mColor;

	Controls(float x, float y, float w, float h, String img) {
		mX = x;
		mY = y;
		mW = w;
		mH = h;
		mImg = img;
	}

	Controls text(String text, String font, int size, int r, int g, int b) {
		mText = text;
		mFont = font;
		mSize = size;
		// Components run 0 to 255 and are scaled to 0 to 1, so 255 becomes 1.0.
		mColor = new Color(r / 255f, g / 255f, b / 255f, 1);
		return this;
	}

	boolean contains(float x, float y) {
		// Edges count as inside; a text's zero-size box matches only its exact corner point.
		return x >= mX && x <= mX + mW && y >= mY && y <= mY + mH;
	}

	void press() {
	}

	void release() {
	}

	void act(float delta) {
	}

	String getText() {
		return mText;
	}

	void draw(SpriteBatch batch) {
		Lol.draw(batch, Media.getImage(mImg), mX, mY, mW, mH, 0);
		String t = getText();
		if (t != null) {
			BitmapFont f = Media.getFont(mFont, mSize);
			f.setColor(mColor);
			// In libGDX, y is the top of the glyphs, so placing it half a cap height above the
			// box's middle centres capitals vertically; a width of 0 draws left-aligned from mX.
			f.draw(batch, t, mX, mY + (mH + f.getCapHeight()) / 2, mW, mW == 0 ? Align.left : Align.center, false);
		}
	}

	/**
	 * Returns its argument, so a factory can keep the control, as addLoadingImage does.
	 */
	static Controls add(Controls c) {
		Level.sCurrent.mControls.add(c);
		return c;
	}

	public static void addImage(int x, int y, int width, int height, String imgName) {
		add(new Controls(x, y, width, height, imgName));
	}

	// a button: press and release call the hero's actions
	static void addButton(int x, int y, int width, int height, String imgName, final Runnable press,
			final Runnable release) {
		// The captured runnables are run as they are, whether the hero's methods or
		// PauseScene.show with an empty release.
		Controls c = new Controls(x, y, width, height, imgName) {
			@Override
			void press() {
				press.run();
			}

			@Override
			void release() {
				release.run();
			}
		};
		c.mTouchable = true;
		add(c);
	}

	public static void addJumpButton(int x, int y, int width, int height, String imgName, final Hero hero) {
		addButton(x, y, width, height, imgName, hero::jump, hero::stopJump);
	}

	public static void addCrawlButton(int x, int y, int width, int height, String imgName, final Hero hero) {
		addButton(x, y, width, height, imgName, hero::crawlOn, hero::crawlOff);
	}

	// while held, the hero turns at rate radians a second
	public static void addRotateButton(int x, int y, int width, int height, String imgName,
			final float rate, final Hero hero) {
		Controls c = new Controls(x, y, width, height, imgName) {
			boolean mDown;

			@Override
			void press() {
				mDown = true;
			}

			@Override
			void release() {
				mDown = false;
			}

			@Override
			void act(float delta) {
				// Setting the angular velocity on every held frame overrides whatever spin the
				// physics gave the body since the last frame; once released, the body is left to
				// the physics.
				if (mDown && !Physics.riderKilled)
					hero.mBody.setAngularVelocity(rate);
			}
		};
		c.mTouchable = true;
		add(c);
	}

	public static void addPauseButton(int x, int y, int width, int height, String imgName) {
		addButton(x, y, width, height, imgName, PauseScene::show, () -> {
		});
	}

	// whole seconds left from the level's first frame; at 0 the chase begins and the level is lost
	public static void addCountdown(final float seconds, final String text, int x, int y, String font,
			int r, int g, int b, int size) {
		add(new Controls(x, y, 0, 0, "") {
			float mLeft = seconds;

			@Override
			void act(float delta) {
				// The subtraction happens only while time remains, so the chase fires on the one
				// frame that crosses zero; e.g. 0.02 left with delta 0.033 gives -0.013 and fires.
				// If the hero has finished or the game is over on that frame, it never fires.
				if (mLeft > 0 && (mLeft -= delta) <= 0 && !Hero.playerFinished && !Score.mGameOver) {
					isChasing = true;
					Media.getSound("ufoSound.mp3").play();
					MyLolGame.sprayTimer();
				}
			}

			@Override
			String getText() {
				// ceil shows 3 for 2.1 seconds left, so 0 appears only once time runs out; after
				// that the given text shows while chasing, else 0.
				return mLeft > 0 ? "" + (int) Math.ceil(mLeft) : isChasing ? text : "0";
			}
		}.text(text, font, size, r, g, b));
	}

	public static void addGoodieCount(final int type, final int max, final String text, int x, int y,
			String font, int r, int g, int b, int size) {
		add(new Controls(x, y, 0, 0, "") {
			@Override
			String getText() {
				// type counts from 1 and the array from 0; e.g. type 1 with 3 collected and max 5
				// reads 3/5 and then the text.
				return Score.mGoodiesCollected[type - 1] + "/" + max + " " + text;
			}
		}.text(text, font, size, r, g, b));
	}

	public static void addLoadingImage(int x, int y, int width, int height, String imgName) {
		loadingImage = add(new Controls(x, y, width, height, imgName));
	}

	// throws a 1 m ball from the sprite's centre toward the chased sprite at 10 m/s
	public static void addVectorThrow(PhysicsSprite from) {
		Vector2 c = from.mBody.getPosition().cpy();
		Projectile p = new Projectile(1, 1, "");
		p.setCirclePhysics(1, 0, 0, BodyType.DynamicBody, true, c.x - 0.5f, c.y - 0.5f, 0.5f);
		// sub, nor and scl change a copy, not the vector getPosition returned; nor gives a unit
		// direction, scaled to 10 m/s.
		p.mBody.setLinearVelocity(Level.sChase.mBody.getPosition().cpy().sub(c).nor().scl(10));
		Level.sCurrent.addSprite(p, 0);
	}
}
