/*
 * Plays race levels on the game thread and checks the road built from SVG, the truck's controls,
 * checkpoints, losses by crash and by countdown, pausing, and pass-through ids. Most checks step
 * the world for a fixed time, then read body positions, joints and HUD texts. driveTo moves the
 * truck directly instead of driving it, so checkpoint and finish contacts happen within two steps.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.solmenex.mtbRacing.MyLolGame;

public class RaceTest extends GameTest {

	static float truckX() throws Exception {
		return get(() -> Truck.truck.mBody.getPosition().x);
	}

	static ArrayList<Goodie> flags() {
		ArrayList<Goodie> flags = new ArrayList<Goodie>();
		for (PhysicsSprite s : Level.mSprites)
			if (s instanceof Goodie)
				flags.add((Goodie) s);
		return flags;
	}

	static String text(int control) {
		// In these levels, control 9 shows the countdown and control 10 the checkpoint count.
		return Level.sCurrent.mControls.get(control).getText();
	}

	@Test
	public void raceLevelBuildsRoadTruckAndHud() throws Exception {
		Truck.truckChoice = 4;
		play(30);
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		// Reads the same file the level imports, to work out where the road should end.
		Svg.readPath(com.badlogic.gdx.Gdx.files.internal("road5.svg").readString(), points, new ArrayList<Boolean>());
		// level 30 reads road 5 at 14 x 11 from (-15, -10)
		assertEquals(-15 + points.get(points.size() - 1).x * 14, MyLolGame.endPoint, 0.01f);
		assertEquals(6, flags().size());
		// A flag's centre is 4 m above its road point, half of its 8 m height, and the last flag
		// stands on the road's final point.
		assertEquals(-10 - points.get(points.size() - 1).y * 11, flags().get(5).mBody.getPosition().y - 4, 0.01f);
		// Only road segments have a colour set, so there is one per segment: the point count minus
		// one for this road.
		long road = Level.mSprites.stream().filter(s -> s.mColor != null).count();
		assertEquals(points.size() - 1, road);
		java.util.List<String> litter = java.util.Arrays.asList("trashCan.png", "car1.png", "car2.png", "cone.png",
				"log.png", "oldTire.png", "shoppingCart.png");
		// Fifteen sprites of each of the seven litter images.
		assertEquals(7 * 15, Level.mSprites.stream().filter(s -> litter.contains(s.mImgName)).count());
		assertEquals("truck4.png", Truck.truck.mImgName);
		assertEquals("gas.png", Level.sCurrent.mControls.get(0).mImg);
		// Eleven controls, with gas first.
		assertEquals(11, Level.sCurrent.mControls.size());
		assertEquals("68", text(9));
		assertEquals("0/6 Checkpoints", text(10));
		// The joint's lower limit must stay below its upper limit.
		assertTrue(Truck.ujd.lowerAngle < Truck.ujd.upperAngle);
		// the truck lands on the road and the litter falls onto it
		steps(3);
		assertFalse(Physics.riderKilled);
		assertTrue(get(() -> Math.abs(Truck.truck.mBody.getLinearVelocity().y) < 1));
	}

	@Test
	public void gasDrivesBrakeHoldsAndFlipAreasTurn() throws Exception {
		play(1);
		steps(2);
		float x = truckX();
		// Holding at (450, 50), the lower right, runs the motor; after 2 s the truck must have
		// moved more than 5 m.
		run(() -> Level.sCurrent.down(450, 50, 0));
		steps(2);
		assertTrue(truckX() > x + 5);
		assertTrue(Truck.runMotor && Truck.jd[0].enableMotor && Truck.jd[0].motorSpeed > 0);
		run(() -> Level.sCurrent.up(0));
		// Releasing the pointer turns the motor off.
		assertFalse(Truck.runMotor || Truck.jd[0].enableMotor);
		// The lower left brakes: the motor is on with speed 0, so both bodies of the joint turn at
		// nearly the same rate.
		run(() -> Level.sCurrent.down(50, 50, 1));
		steps(0.5f);
		assertTrue(Truck.jd[0].enableMotor && Truck.jd[0].motorSpeed == 0);
		assertEquals(0, get(() -> Truck.rj[0].getBodyA().getAngularVelocity() - Truck.rj[0].getBodyB().getAngularVelocity()), 1);
		run(() -> Level.sCurrent.up(1));
		assertFalse(Truck.jd[0].enableMotor);
		// Higher up on the left, touches turn the truck: at y 130 it spins counterclockwise, at
		// 200 clockwise.
		run(() -> Level.sCurrent.down(50, 130, 2));
		steps(0.1f);
		assertTrue(get(() -> Truck.truck.mBody.getAngularVelocity()) > 1);
		run(() -> Level.sCurrent.up(2));
		run(() -> Level.sCurrent.down(50, 200, 2));
		steps(0.1f);
		assertTrue(get(() -> Truck.truck.mBody.getAngularVelocity()) < -1);
	}

	// moves the truck with its wheels and rider above a point of the road, for two steps
	static void driveTo(Vector2 p) throws Exception {
		run(() -> {
			// The offset puts the truck 3 m above p, and every part gets the same offset, so the
			// joints keep their shape.
			Vector2 by = p.cpy().add(0, 3).sub(Truck.truck.mBody.getPosition());
			Array<Body> bodies = new Array<Body>();
			Level.sCurrent.mWorld.getBodies(bodies);
			// The cast needs every body in the world to hold a PhysicsSprite; only bodies whose
			// first pass-through id is 39 are moved.
			for (Body b : bodies)
				if (((PhysicsSprite) b.getUserData()).mPassThrough[0] == 39)
					b.setTransform(b.getPosition().add(by), b.getAngle());
			// Two steps give contacts with a flag or the road's end time to register.
			Level.sCurrent.step(1 / 60f);
			Level.sCurrent.step(1 / 60f);
		});
	}

	@Test
	public void checkpointsCountAndTheRoadsEndWins() throws Exception {
		play(3);
		steps(1);
		Goodie first = flags().get(0);
		// Aims 4 m below the flag's centre, which is the road point the flag stands on.
		driveTo(first.mBody.getPosition().cpy().sub(0, 4));
		assertEquals("1/6 Checkpoints", text(10));
		assertFalse(Level.mSprites.contains(first));
		// A reached flag is removed, so the next one is now at index 0.
		driveTo(flags().get(0).mBody.getPosition().cpy().sub(0, 4));
		assertEquals("2/6 Checkpoints", text(10));
		// With two flags gone, index 3 is the last flag, on the road's end point, so the truck
		// lands 1 m past the end at road height.
		driveTo(new Vector2(MyLolGame.endPoint + 1, flags().get(3).mBody.getPosition().y - 4));
		// Finishing is marked at once, but the level ends only after a delay; 1.1 s of waiting and
		// a few steps let it end as a win.
		assertTrue(Hero.playerFinished && !Score.mGameOver);
		Thread.sleep(1100);
		steps(0.1f);
		assertTrue(Score.mGameOver && Level.sCurrent.mPostScene.mShown && Level.sCurrent.mPostScene.mWon);
		// The win on level 3 unlocked level 4.
		assertEquals(4, get(Score::readUnlocked).intValue());
		// A touch away from the post scene's menu images plays the next level.
		touch(200, 100);
		assertEquals(4, mGame.mCurrLevel);
		run(() -> Score.endLevel(true));
		// This touch lands on one of the post scene's menu images, so level 0 starts.
		touch(20, 300);
		assertEquals(0, mGame.mCurrLevel);
	}

	@Test
	public void aCrashThrowsTheRiderAndLosesTheLevel() throws Exception {
		play(1);
		steps(1);
		run(() -> {
			Vector2 head = Truck.head.mBody.getPosition();
			// A box placed on the rider's head counts as a crash on the next step.
			Obstacle.makeAsBox(head.x - 1, head.y - 1, 2, 2, "");
			Level.sCurrent.step(1 / 60f);
		});
		assertTrue(Physics.riderKilled);
		// After the crash, the camera chases the torso.
		assertSame(Truck.torso, Level.sChase);
		// Waits until Truck.jdj[0] and Truck.jlabjd[0] are cleared after the steps.
		waitFor(() -> Truck.jdj[0] == null && Truck.jlabjd[0] == null, 1);
		// After a crash, gas no longer starts the motor.
		run(() -> Level.sCurrent.down(450, 50, 0));
		assertFalse(Truck.runMotor || Truck.jd[0].enableMotor);
		run(() -> Level.sCurrent.up(0));
		// A loading image appears, ad request 0 follows within 1.5 s, and by then the image is
		// gone; the lose screen shows after that.
		waitFor(() -> Level.sCurrent.mControls.contains(Controls.loadingImage), 4);
		verify(mHandler, timeout(1500)).showAds(0);
		assertFalse(Level.sCurrent.mControls.contains(Controls.loadingImage));
		waitFor(() -> Level.sCurrent.mPostScene.mShown, 1);
		assertFalse(Level.sCurrent.mPostScene.mWon);
		Level lost = Level.sCurrent;
		// Touching the lose screen replays level 1 in a new Level, with the crash flag cleared.
		touch(200, 100);
		assertEquals(1, mGame.mCurrLevel);
		assertTrue(lost != Level.sCurrent && !Physics.riderKilled);
	}

	@Test
	public void theCountdownRunsOutAndTheLevelIsLost() throws Exception {
		// With this adjustment, level 1's countdown starts at 1.
		MyLolGame.timeAdjust = -47;
		play(1);
		assertEquals("1", text(9));
		steps(1.1f);
		// When it runs out, the chase starts and the text changes, but the game is over only up to
		// 2 s later.
		assertTrue(Controls.isChasing);
		assertEquals("You GOT Abducted!", text(9));
		assertFalse(Score.mGameOver);
		waitFor(() -> Score.mGameOver && !Level.sCurrent.mPostScene.mWon, 2);
	}

	@Test
	public void pauseStopsTheLevelUntilTheNextTouch() throws Exception {
		play(1);
		// The top-right corner pauses; the truck doesn't move while paused, and the next touch
		// resumes play.
		touch(460, 300);
		float x = truckX();
		steps(1);
		assertEquals(x, truckX(), 0);
		touch(240, 160);
		steps(1);
		assertTrue(truckX() != x);
	}

	@Test
	public void svgPathsReadMovesLinesAndRelativePoints() {
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		ArrayList<Boolean> moves = new ArrayList<Boolean>();
		// Covers a leading relative move, an implied line after it (3-4 from (1, 2) gives (4,
		// -2)), an absolute L with two pairs, a relative l from the last point, a new M, and
		// numbers run together as .5.5.
		Svg.readPath("<svg><g id=\"x\"/><path style=\"a\" d=\"m1,2 3-4 L5,6 7,8 l1,1 M0,0 .5.5\"/></svg>", points, moves);
		assertEquals("[(1.0,2.0), (4.0,-2.0), (5.0,6.0), (7.0,8.0), (8.0,9.0), (0.0,0.0), (0.5,0.5)]", points.toString());
		assertEquals("[true, false, false, false, false, true, false]", moves.toString());
	}

	@Test
	public void passThroughIdsMatchOnlyInTheSameSlot() throws Exception {
		play(1);
		Obstacle a = new Obstacle(1, 1, ""), b = new Obstacle(1, 1, "");
		// Two zero ids never match.
		assertFalse(Physics.passThrough(a, b));
		a.setPassThrough(39);
		b.setPassThrough2(39);
		// The same id in different slots doesn't match.
		assertFalse(Physics.passThrough(a, b));
		b.setPassThrough(39);
		assertTrue(Physics.passThrough(a, b));
		// the head passes through the truck, not the road
		assertTrue(Physics.passThrough(Truck.head, Truck.truck));
	}

	@Test
	public void aLevelEndsOnlyOnce() throws Exception {
		play(5);
		run(() -> {
			Score.endLevel(false);
			Score.endLevel(true);
		});
		// The first call, a loss, ends the level, so the win after it doesn't unlock level 6.
		assertFalse(Level.sCurrent.mPostScene.mWon);
		assertEquals(1, get(Score::readUnlocked).intValue());
	}
}
