/*
 * Builds bare levels by setting the level number and level settings by hand, then checks how the
 * game's handlers answer timer, enemy, touch and goodie triggers. level resets the static state
 * that starting a level would otherwise reset, so sprites added afterwards go into an empty list.
 * find and count look sprites up in Level.mSprites by class.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Timer;

// Levels that the game's other handlers answer, built as a level is built
public class TriggerTest extends GameTest {

	void level(int which) throws Exception {
		run(() -> {
			Timer.instance().clear();
			// The level number picks which handler branches answer the triggers below, since
			// onTouchTrigger is passed mCurrLevel.
			mGame.mCurrLevel = which;
			// Static lists and flags survive from one level to the next, so they are cleared here
			// by hand.
			Level.mSprites.clear();
			Score.mGameOver = false;
			Level.isRacing = false;
			Score.mGoodiesCollected[0] = 0;
			Level.configure(2000, 100);
			Physics.configure(0, -15);
			Level.initialX = 24;
			Level.initialY = 16;
		});
	}

	static <T extends PhysicsSprite> T find(Class<T> type) {
		// Returns the first match in list order, or null when there is none.
		for (PhysicsSprite s : Level.mSprites)
			if (type.isInstance(s))
				return type.cast(s);
		return null;
	}

	static long count(Class<?> type) {
		return Level.mSprites.stream().filter(type::isInstance).count();
	}

	@Test
	public void timerChainOnLevel62() throws Exception {
		level(62);
		// Starts level 62's chain of timer handlers.
		run(() -> Level.setTimerTrigger(0, 0));
		waitFor(() -> Level.sCurrent.mPauseScene.mShown && find(Enemy.class) != null, 1);
		assertEquals("Ooh... a draggable enemy", Level.sCurrent.mPauseScene.mTexts.get(0).mText);
		// Any touch dismisses the pause scene.
		touch(240, 160);
		Enemy dragged = find(Enemy.class);
		run(() -> {
			// Dragging from (360, 260) to (100, 50) must leave the enemy centred at (10, 5) m.
			Level.sCurrent.down(360, 260, 0);
			Level.sCurrent.drag(100, 50, 0);
			Level.sCurrent.up(0);
		});
		assertTrue(get(() -> dragged.mBody.getPosition().epsilonEquals(10, 5, 0.01f)));
		// The handler adds a second enemy later, so it is polled for up to 4 s.
		waitFor(() -> count(Enemy.class) == 2, 4);
		assertEquals(1, Level.sCurrent.mPauseScene.mTexts.size());
		assertEquals("Touch the enemy and it will go away", Level.sCurrent.mPauseScene.mTexts.get(0).mText);
		touch(240, 160);
		// Touching the enemy at (360, 60) removes it.
		touch(360, 60);
		assertEquals(1, count(Enemy.class));
		waitFor(() -> find(Destination.class) != null, 4);
		assertTrue(find(Destination.class).mBody.getLinearVelocity().epsilonEquals(-0.5f, -1, 0.01f));
		assertTrue(find(Goodie.class).mBody.getLinearVelocity().epsilonEquals(5, 5, 0.01f));
		assertEquals(2, count(Enemy.class));
	}

	@Test
	public void enemyTimerThrowsAtTheChasedSpriteAndRearms() throws Exception {
		level(4);
		run(() -> {
			// The chased obstacle is the target; the enemy at the same height, with gravity off,
			// throws at it with velocity (10, 0).
			Level.setCameraChase(Obstacle.makeAsBox(30, 10, 2, 2, ""));
			Enemy e = Enemy.makeAsCircle(10, 10, 2, 2, "");
			e.mBody.setGravityScale(0);
			Level.setEnemyTimerTrigger(0, 0, e);
		});
		waitFor(() -> count(Projectile.class) == 1, 1);
		assertTrue(find(Projectile.class).mBody.getLinearVelocity().epsilonEquals(10, 0, 0.01f));
		// The trigger rearms, so a second projectile follows within 4 s.
		waitFor(() -> count(Projectile.class) == 2, 4);
	}

	// drops an enemy onto an obstacle with that touch trigger id
	static Enemy dropOn(float x, int id, String info) {
		// The 2 m enemy starts at x + 1, above a 4 m wide obstacle, and falls onto it.
		Obstacle o = Obstacle.makeAsBox(x, 0, 4, 2, "");
		o.setTouchTrigger(id, 0, 0, 0, 0, false);
		Enemy e = Enemy.makeAsCircle(x + 1, 3, 2, 2, "");
		e.setInfoText(info);
		return e;
	}

	@Test
	public void enemiesMeetObstaclesAndDefeatsReachTheHandler() throws Exception {
		level(56);
		// Three drops on obstacles with touch ids 1, 2 and 14.
		Enemy[] e = get(() -> new Enemy[] { dropOn(0, 1, "small"), dropOn(10, 2, "small"), dropOn(20, 14, "big") });
		steps(1);
		assertFalse(Level.mSprites.contains(e[0]));
		assertTrue(Level.mSprites.contains(e[1]));
		assertFalse(Level.mSprites.contains(e[2]));
		// the big enemy's obstacle 14 goes too
		assertEquals(2, count(Obstacle.class));
		// The same test goes on with a fresh level 65.
		level(65);
		get(() -> dropOn(0, 0, "weak"));
		steps(1);
		assertEquals(0, count(Enemy.class));
		assertEquals(1, count(Goodie.class));
		// Defeating the weak enemy leaves one prize goodie and a pause text.
		assertEquals("good job, here's a prize", Level.sCurrent.mPauseScene.mTexts.get(0).mText);
	}

	@Test
	public void projectilesOnLevel47AreRemovedUnlessTheObstacleIs7() throws Exception {
		level(47);
		for (int id : new int[] { 3, 7 })
			run(() -> {
				// Obstacles at x 30 and x 70 with touch ids 3 and 7; each in turn is chased as the
				// throw target.
				Obstacle o = Obstacle.makeAsBox(10 * id, 10, 2, 2, "");
				o.setTouchTrigger(id, 0, 0, 0, 0, false);
				Level.setCameraChase(o);
				Controls.addVectorThrow(Enemy.makeAsCircle(10 * id - 4, 10, 1, 1, ""));
			});
		steps(0.5f);
		// Only the projectile thrown near obstacle 7 remains, beyond x 60.
		assertEquals(1, count(Projectile.class));
		assertTrue(find(Projectile.class).mBody.getPosition().x > 60);
	}

	@Test
	public void theHeroCollectsGoodiesAndWinsAtADestination() throws Exception {
		level(3);
		run(() -> Truck.make(0, 1, 7, 5, "", true));
		steps(0.1f);
		run(() -> Goodie.makeAsCircle(2.5f, 2.5f, 2, 2, ""));
		steps(0.1f);
		// Collecting the goodie raises the first count and removes the goodie, but doesn't end the
		// level.
		assertEquals(1, Score.mGoodiesCollected[0]);
		assertEquals(0, count(Goodie.class));
		assertFalse(Score.mGameOver);
		// Reaching a destination ends the level as a win.
		run(() -> Destination.makeAsCircle(2.5f, 2.5f, 2, 2, ""));
		steps(0.1f);
		assertTrue(Score.mGameOver && Level.sCurrent.mPostScene.mWon);
	}
}
