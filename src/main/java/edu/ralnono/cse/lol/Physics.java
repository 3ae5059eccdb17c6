/*
 * Creates the level's Box2D world, filters contacts by pass-through ids, and on each new contact
 * queues the game's rules to run after the step. meet runs twice for each contact, once from each
 * side, so every rule sees its own sprite as s.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

// Makes the level's world and applies the game's rules when two sprites meet
public class Physics {
	public static boolean riderKilled;

	public static void configure(float gravityX, float gravityY) {
		// true lets resting bodies sleep.
		World w = new World(new Vector2(gravityX, gravityY), true);
		Level.sCurrent.mWorld = w;
		// The filter is asked before a contact exists, so sprites sharing a pass-through id never
		// collide and never reach meet.
		w.setContactFilter((a, b) -> !passThrough(sprite(a), sprite(b)));
		w.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact c) {
				PhysicsSprite a = sprite(c.getFixtureA()), b = sprite(c.getFixtureB());
				// Read now, since the queued lambda runs after the step and keeps only these
				// values, not the Contact.
				boolean aIsSensor = c.getFixtureA().isSensor(), bIsSensor = c.getFixtureB().isSensor();
				// the rules run after the step, when the handlers may change the world
				Level.sCurrent.mContacts.add(() -> {
					meet(a, b, bIsSensor);
					meet(b, a, aIsSensor);
				});
			}

			@Override
			public void endContact(Contact c) {
			}

			@Override
			public void preSolve(Contact c, Manifold m) {
			}

			@Override
			public void postSolve(Contact c, ContactImpulse i) {
			}
		});
	}

	static PhysicsSprite sprite(Fixture f) {
		// Every body's user data has to be its PhysicsSprite, or this cast fails.
		return (PhysicsSprite) f.getBody().getUserData();
	}

	// two sprites sharing a non-zero id in the same slot pass through each other
	static boolean passThrough(PhysicsSprite a, PhysicsSprite b) {
		// e.g. ids {0,2,0} and {5,2,0} pass through because of slot 1; zeros in both never match.
		for (int i = 0; i < 3; i++)
			if (a.mPassThrough[i] != 0 && a.mPassThrough[i] == b.mPassThrough[i])
				return true;
		return false;
	}

	// what happens to s when it meets other
	static void meet(PhysicsSprite s, PhysicsSprite other, boolean otherIsSensor) {
		Lol game = Lol.sGame;
		// The head touching any non-sensor fixture during a race kills the rider once; riderKilled
		// stops later contacts from repeating it.
		if (s == Truck.head && Level.isRacing && !riderKilled && !otherIsSensor) {
			riderKilled = true;
			Truck.killRider();
		}
		if (s instanceof Hero) {
			// mRemoved keeps a goodie touched twice in one step from counting twice.
			if (other instanceof Goodie && !other.mRemoved) {
				Score.mGoodiesCollected[0]++;
				other.remove(false);
			} else if (other instanceof Destination) {
				Score.endLevel(true);
			} else if (other instanceof Obstacle) {
				game.onHeroCollideTrigger(other.mTouchId, game.mCurrLevel, (Obstacle) other, (Hero) s);
			}
		} else if (other instanceof Obstacle) {
			// Only non-heroes reach this branch, so a hero meeting an obstacle fires only
			// onHeroCollideTrigger, with the obstacle's touch id.
			if (s instanceof Enemy)
				game.onEnemyCollideTrigger(other.mTouchId, game.mCurrLevel, (Obstacle) other, (Enemy) s);
			else if (s instanceof Projectile)
				game.onProjectileCollideTrigger(other.mTouchId, game.mCurrLevel, (Obstacle) other,
						(Projectile) s);
		}
	}
}
