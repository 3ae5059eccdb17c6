/*
 * Builds and drives a two-wheeled Box2D vehicle with a jointed rider, and lets the rider fall off
 * on a crash. make picks textures and handling values from truckChoice and creates the body. It
 * then calls addWheel for the rear and front wheel, and then makeRider, which hangs the limbs from
 * the body and a pedal. All handles live in static fields, so the input methods and killRider act
 * on the last truck built. Because a created joint keeps the settings it was made with, gas, brake
 * and release change the motors by destroying each wheel or pedal joint and recreating it from its
 * stored definition.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.mtbRacing.MyLolGame;

// creates the main truck 

public class Truck extends Hero {
	/**
	 * Rider parts, kept static so killRider can reach them; makeRider assigns them all, and
	 * killRider needs it to have run first.
	 */
	static Obstacle head, torso, upperArm1, lowerArm1, upperArm2, lowerArm2, thigh1, leg1, thigh2, leg2,
			pedal;
	/**
	 * Stored wheel joint definitions, indexed 0 for the rear wheel and 1 for the front; every
	 * motor change edits one of these and rebuilds the joint in rj from it.
	 */
	static RevoluteJointDef[] jd = new RevoluteJointDef[2];
	static Obstacle wheel[] = new Obstacle[2];
	static Obstacle spring[] = new Obstacle[2];
	public static RevoluteJointDef ujd, pedaljd, ujd2;
	/**
	 * One-element arrays holding live joint handles; killRider destroys the joints in jdj, jlabjd,
	 * jlabjd2, jljd and jljd2 and sets those slots to null, and it rebuilds the ones in uj and
	 * uj2.
	 */
	public static Joint pedalJoint[] = new Joint [1];
	public static Joint jlabjd[] = new Joint[1];
	public static Joint jlabjd2[] = new Joint[1];
	public static Joint jljd[] = new Joint[1];
	public static Joint jljd2[] = new Joint[1];
	public static Joint jdj[] = new Joint[1];
	public static Joint uj[] = new Joint[1];
	public static Joint uj2[] = new Joint[1];
	/**
	 * Live wheel joints built from jd; each motor change destroys an entry and replaces it with a
	 * new joint.
	 */
	static Joint rj[] = new Joint[2];
	static public Truck truck;
	/**
	 * Set true while gas or brake is applied and false on release or on a crash.
	 */
	static boolean runMotor = false;
	/**
	 * Angular damping put on the body while gas or brake is held; make sets both from truckChoice
	 * (4 to 7), and release resets the damping to 0.
	 */
	public static int brakeAngDamp = 0, gasAngDamp = 0;
	
        /**
         * Rider joint limits in radians, the unit Box2D uses for revolute joint angles.
         */
        public static float kneeUpperLimit = 0.7f, kneeLowerLimit = -0.7f, footUpperLimit = 0.7f,
        footLowerLimit = -0.1f, thighUpperLimit = 0.7f, thighLowerLimit = -1.7f,
        handUpperLimit = 0.7f, handLowerLimit = 0.1f, shoulderUpperLimit = 0.4f,
        shoulderLowerLimit = -1.3f, elbowUpperLimit = -0.05f, elbowLowerLimit = -1.7f;

        /**
         * Suspension slide settings; make overwrites pjLT and pjUT, and addWheel replaces
         * pjMotorForce before each use.
         */
        public static float pjMotorSpeed = 1.0f, pjMotorForce = 100.0f,
        pjLT = -1.1f, pjUT = 2.0f;
          
        /**
         * make resets the truck, spring and wheel densities to 0.1 and wheelFriction per truck
         * choice; the body* values apply to every rider part.
         */
        public static float truckDensity = 0.8f, springDensity = 0.8f,
        wheelDensity = 0.1f, wheelFriction = 0.8f, bodyDensity = 0.1f,
        bodyElasticity = 1.0f, bodyFriction = 0.5f;

        /**
         * Computed once, when the class is first used, from the level number at that moment: level
         * 3 gives 3*2+10 = 16, and gas then drives the wheels at 16+7 = 23.
         */
        private static final float rjMotorSpeed = MyLolGame.levelNum*2 +10;
        /**
         * addWheel replaces this value before the wheel joints read it.
         */
        private static float rjMotorTorque = MyLolGame.levelNum*20 + 3000;
      
	/**
	 * Selects the texture set and handling values in make: 1, 2 or 3 pick their own set, and any
	 * other value uses set 4.
	 */
	public static int  truckChoice = 1;
	public static String truckName = "truck1.png", headName = "head1.png", torsoName = "torso1.png", 
			upperArmName = "upperArm1.png", lowerArmName = "lowerArm1.png",
			thighName = "thigh1.png", legName = "leg1.png";
	public static int carSpeed = 1;
	
	/**
	 * Protected, so outside code builds a vehicle through make, which also adds the wheels and the
	 * rider.
	 */
	protected Truck(float width, float height, String imgName) {
		super(width, height, imgName);
		
	}

	PrismaticJointDef pjd[] = new PrismaticJointDef[2];
	DistanceJointDef djd[] = new DistanceJointDef[2];
	DistanceJointDef djd2[] = new DistanceJointDef[2];
	  private int jumpMode = 0;
	  boolean directionInit = false;
	  /**
	   * Chooses between the driving branch and the braking branch in toggleMotor.
	   */
	  boolean gas = true;
	  
	/**
	 * Gas pressed. Does nothing once the rider is killed. Otherwise it rebuilds the wheel and
	 * pedal joints without motors, sets the body's angular damping to gasAngDamp, and lets
	 * toggleMotor rebuild them again with motors on. gas must be set true before toggleMotor runs,
	 * because toggleMotor reads it to pick the driving speeds.
	 */
	@Override
	public void jump() {
		if (!Physics.riderKilled) {
		gas = true;
		
		for (int i = 0; i < 2; ++i) {
			Level.sCurrent.mWorld.destroyJoint(rj[i]);
			jd[i].enableMotor = false;
			rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);
		}
		 Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
		pedaljd.enableMotor = false;
		pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
		truck.mBody.setAngularDamping(gasAngDamp); //increase the angular damping
		toggleMotor();
		runMotor = true;
		}
	}

	
	/**
	 * Gas released: the wheel and pedal joints are rebuilt with motors off, so the wheels and
	 * pedal turn freely, and the body's angular damping goes back to 0.
	 */
	@Override
	public void stopJump() {
		if (!Physics.riderKilled) {
		for (int i = 0; i < 2; ++i) {
			Level.sCurrent.mWorld.destroyJoint(rj[i]);
			jd[i].enableMotor = false;
			
			rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);
		}
		 Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
		pedaljd.enableMotor = false;
		pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
		truck.mBody.setAngularDamping(0);
		runMotor=false;
		}
	}

	/**
	 * Brake pressed: gas is set false first, so toggleMotor turns the wheel and pedal motors on at
	 * speed 0. A motor at speed 0 resists rotation up to its maximum torque, so this brakes the
	 * wheels and holds the pedal still. The body's angular damping becomes brakeAngDamp.
	 */
	@Override
	public void crawlOn() {
		if (!Physics.riderKilled) {
		gas = false;
		 for (int i = 0; i < 2; ++i) {
			 Level.sCurrent.mWorld.destroyJoint(rj[i]);
			 jd[i].enableMotor = false;
			 rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);
		 }		 
		toggleMotor();
		runMotor = true;
		truck.mBody.setAngularDamping(brakeAngDamp); //increase the angular damping
		}
	}

	/**
	 * Brake released: only the wheel joints are rebuilt with motors off. The pedal joint is not
	 * rebuilt, so it keeps whatever motor state it had from the last gas or brake press.
	 */
	@Override
	void crawlOff() {
		if (!Physics.riderKilled) {
		 for (int i = 0; i < 2; ++i) {
		 Level.sCurrent.mWorld.destroyJoint(rj[i]);
		 jd[i].enableMotor = false;
		 rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);

		 }
		 
		runMotor=false;
		truck.mBody.setAngularDamping(0);
		}
	}

	/**
	 * Applies the current gas flag to both wheel joints and the pedal joint. Each joint is
	 * destroyed, its stored definition edited, and a new joint created, because changing the
	 * definition alone would not affect a joint that already exists.
	 */
	private void toggleMotor() {
		 for (int i = 0; i < 2; ++i) {
			 Level.sCurrent.mWorld.destroyJoint(rj[i]);
			 // Zeroing the spin first means the wheel starts from rest under the new motor, not at
			 // its coasting speed.
			 wheel[i].mBody.setAngularVelocity(0);
			 jd[i].enableMotor = true;
			if (gas)
			 jd[i].motorSpeed = rjMotorSpeed + 7;
			else
			 jd[i].motorSpeed = 0;
			 // The joint is rebuilt from jd[i] with the same wheel and spring bodies, so only the
			 // motor settings change.
			 rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);
		 }
		 Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
		 // The pedal's maximum motor torque is infinite, so at speed 10 it turns at exactly that
		 // rate and at speed 0 it stays locked.
		 pedal.mBody.setAngularVelocity(0);
		 pedaljd.enableMotor = true;
		if (gas)
		 pedaljd.motorSpeed = 10;
		else
			/**
			 * If the driver only crawls on, the pedals shouldn't keep moving
			 */
			pedaljd.motorSpeed = 0;
		 pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
	}
	
	/**
	 * Crash handler. Joint changes go through Gdx.app.postRunnable so they run later on the
	 * application thread, outside whatever code made the call; Box2D does not allow joints to be
	 * created or destroyed while the world is stepping. Layer, sound, camera and timer work runs
	 * at once.
	 */
	public static void killRider() {
	
		Gdx.app.postRunnable(new Runnable()
        {
			@Override
			public void run(){
				
			// Each slot is checked and then cleared, so a second call skips the joints already
			// destroyed. Once these five are gone, no shown joint links a rider part to the body
			// or to the pedal.
			if (jdj[0] != null) {
		 Level.sCurrent.mWorld.destroyJoint(jdj[0]);
		 jdj[0]=null;
			}
		 if (jlabjd2[0] != null) {
		 Level.sCurrent.mWorld.destroyJoint(jlabjd2[0]);
		 jlabjd2[0] = null;
			}
			if (jlabjd[0] != null) {
		 Level.sCurrent.mWorld.destroyJoint(jlabjd[0]);
		 jlabjd[0] = null;
			}
			if (jljd2[0] != null) {
		 Level.sCurrent.mWorld.destroyJoint(jljd2[0]);
		 jljd2[0] = null;
			}
			if (jljd[0] != null) {
		 Level.sCurrent.mWorld.destroyJoint(jljd[0]);
		 jljd[0] = null;
			}
		 // The wheel motors are switched off so the vehicle coasts.
		 for (int i = 0; i < 2; ++i) {
			 Level.sCurrent.mWorld.destroyJoint(rj[i]);
			 jd[i].enableMotor = false;
			 
			 rj[i] = Level.sCurrent.mWorld.createJoint (jd[i]);
		 }

			
		 // The shoulder joints are rebuilt with limits widened from -1.3..0.4 to -2..2 radians, so
		 // the arms swing loosely as the rider falls.
		 Level.sCurrent.mWorld.destroyJoint(uj[0]);
		 ujd.lowerAngle = -2;
		 ujd.upperAngle = 2;
		 uj[0] = Level.sCurrent.mWorld.createJoint(ujd);
		 
	

		 Level.sCurrent.mWorld.destroyJoint(uj2[0]);
		 ujd2.lowerAngle = -2;
		 ujd2.upperAngle = 2;
		 uj2[0] = Level.sCurrent.mWorld.createJoint(ujd2);

		 
		
			}});

		// Moves the second-side limbs to z-index 1.
		thigh2.setZIndex(1);
		leg2.setZIndex(1);
		lowerArm2.setZIndex(1);
		upperArm2.setZIndex(1);
			// The sound plays only when Controls.isChasing is false.
			if (!Controls.isChasing)
				Media.getSound("ufoSound.mp3").play();
			// The camera follows the rider's torso instead of the vehicle.
			torso.setCameraOffset(8.5f, 4.5f); 
			Level.setCameraChase(torso);
			runMotor = false;
	
			// makeRider never adds upperArm2 or lowerArm2 as sprites, so this is the first time
			// they are added.
			Level.sCurrent.addSprite(thigh2, -1);
			Level.sCurrent.addSprite(leg2, -1);
			Level.sCurrent.addSprite(upperArm2, -1);
			Level.sCurrent.addSprite(lowerArm2, -1);

			// Starts the two timers: showAd's task fires after 3.5 seconds and crashLevelEnd's
			// after 5, so MyLolGame.delayAd is called 1.5 seconds before the level ends.
			crashLevelEnd();
			showAd();
	}
/**
 * Calls MyLolGame.delayAd 3.5 seconds after the call, through the libGDX Timer.
 */
public static void showAd() {
	Timer.schedule(new Timer.Task(){
		@Override
		public void run() {
			MyLolGame.delayAd();
		}
	}, 3.5f);
}

  /**
   * Calls Score.endLevel(false) 5 seconds after the call, through the libGDX Timer.
   */
  public static void crashLevelEnd() {
      Timer.schedule(new Timer.Task() {
          @Override
          public void run() {
          	Score.endLevel(false);
          }
      }, 5f);

    }
  
    // builds the rider's body parts and joins them to each other and to the truck
	private void makeRider(float x, float y, float width, float height ){
		     //The Pedal
		pedal = new Obstacle(width/5,width/5,"");
		// The same passThrough values (39 for both) are given to every part and to the vehicle
		// body.
		pedal.setPassThrough(39);
		pedal.setPassThrough2(39);
		// make passes width 10 and height 5, so the pedal has radius 1 and is centred at (x+3,
		// y+0.5).
		pedal.setCirclePhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false, 
				width/2 + x - width/5,height/10+y, width/10);
		   
                // The pedal joint definition is static and kept, so toggleMotor and the input
                // methods can rebuild the joint with new motor settings.
                pedaljd = new RevoluteJointDef();
        pedaljd.bodyA = pedal.mBody;
        pedaljd.bodyB = mBody;
        pedaljd.localAnchorA.set(0,0);
        // With width 10 and height 5, the pedal axle sits about (-0.67, -1.5) from the body's
        // centre.
        pedaljd.localAnchorB.set(-width/15, -3*height/10);
        pedaljd.collideConnected = false; 
        pedaljd.maxMotorTorque = Float.POSITIVE_INFINITY;
        pedaljd.motorSpeed = 0;
        pedaljd.enableMotor = false;

        
               
        		//the Shin
        leg1 = new Obstacle(width/6.5f,height/1.8f,legName);
		leg1.setPassThrough(39);
		leg1.setPassThrough2(39);
		leg1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/2 + x - width/6.5f, height/10+y);
		// The shin-to-pedal joints have no limit, so the feet follow the pedal as it spins;
		// killRider destroys both of them.
		RevoluteJointDef ljd = new RevoluteJointDef();
        ljd.bodyA = leg1.mBody;
        ljd.bodyB = pedal.mBody;
        // Puts the joint near the bottom of the shin: 5/3.6 ≈ 1.39 below the centre of a shin
        // about 2.78 tall.
        ljd.localAnchorA.set(0,-height/3.6f);
        ljd.localAnchorB.set(width/10, 0);     
        ljd.collideConnected = false; 

        
        
        	//the Thigh

        thigh1 = new Obstacle(height/1.9f, width/10,thighName);
		thigh1.setPassThrough(39);
		thigh1.setPassThrough2(39);
		thigh1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/9.5f + x, height/5.5f+y);   
		RevoluteJointDef tjd = new RevoluteJointDef();
        //defining the revolute joint of the thigh
        tjd.bodyA = thigh1.mBody;
        tjd.bodyB = leg1.mBody;
        //anchor point on the thigh
        tjd.localAnchorA.set(thigh1.getWidth()/2,0); 
        //anchor point on the shin
        tjd.localAnchorB.set(0,leg1.getHeight()/2.25f);
        tjd.collideConnected = false;
        // Knee bend is limited to ±0.7 radians.
        tjd.lowerAngle = kneeLowerLimit;
        tjd.upperAngle = kneeUpperLimit;
        tjd.enableLimit = true;
        

             //The other Shin
        leg2 = new Obstacle(width/6.5f,height/1.8f,legName);
		leg2.setPassThrough(39);
		leg2.setPassThrough2(39);
		leg2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/2 + x - width/6.5f, height/10+y);
		RevoluteJointDef ljd2 = new RevoluteJointDef();
		//defining the revolute joint of shin
        ljd2.bodyA = leg2.mBody;
        ljd2.bodyB = pedal.mBody;
        ljd2.localAnchorA.set(0,-height/3.6f);
        ljd2.localAnchorB.set(-width/10, 0);    
        ljd2.collideConnected = false; 
        
        
        
        
        //The other Thigh

        thigh2 = new Obstacle(height/1.9f, width/10,thighName);
		thigh2.setPassThrough(39);
		thigh2.setPassThrough2(39);
		thigh2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/9.5f + x, height/5.5f+y);   
		RevoluteJointDef tjd2 = new RevoluteJointDef();
		//defining the revolute joint of the thigh
        tjd2.bodyA = thigh2.mBody;
        tjd2.bodyB = leg2.mBody;
        //Anchorpoint of Thigh is stored in LocalAnchorA
        tjd2.localAnchorA.set(thigh2.getWidth()/2,0); 
        //Anchorpoint of Shin is stored in LocalAnchorB
        tjd2.localAnchorB.set(0,leg2.getHeight()/2.25f);
        tjd2.collideConnected = false;
        tjd2.lowerAngle = kneeLowerLimit;
        tjd2.upperAngle = kneeUpperLimit;
        tjd2.enableLimit = true;
              


        //the torso
        
        torso = new Obstacle(width/7, height/1.2f,torsoName);
		torso.setPassThrough(39);
		torso.setPassThrough2(39);
		torso.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/6.5f + x, height/4+y);
		RevoluteJointDef torjd = new RevoluteJointDef();
        torjd.bodyA = torso.mBody;
        torjd.bodyB = thigh1.mBody;
        // The hips attach near the lower end of the torso and near the back end of each thigh; the
        // -1.7..0.7 limit lets the thigh swing farther one way than the other.
        torjd.localAnchorA.set(-torso.getWidth()/6.1f, -torso.getHeight()/2.5f);
        torjd.localAnchorB.set(-thigh1.getWidth()/2.5f, 0);      
        torjd.collideConnected = false;
        torjd.lowerAngle =  thighLowerLimit;
        torjd.upperAngle = thighUpperLimit;
        torjd.enableLimit = true;
        

        // this is just a joint for the other side
        RevoluteJointDef torjd2 = new RevoluteJointDef();
        torjd2.bodyA = torso.mBody;
        torjd2.bodyB = thigh2.mBody;
        torjd2.localAnchorA.set(-torso.getWidth()/6.1f, -torso.getHeight()/2.5f);
        torjd2.localAnchorB.set(-thigh2.getWidth()/2.5f, 0);      
        torjd2.collideConnected = false;
        torjd2.lowerAngle =  thighLowerLimit;
        torjd2.upperAngle = thighUpperLimit;
        torjd2.enableLimit = true;
        


        //the upper arm1
        
        upperArm1 = new Obstacle(height/2.2f , width/9.5f, upperArmName);
		upperArm1.setPassThrough(39);
		upperArm1.setPassThrough2(39);
		upperArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/6 + x, y + height);
        // The shoulder definitions are static so killRider can widen their limits and rebuild
        // them.
        ujd = new RevoluteJointDef();
        ujd.bodyA = upperArm1.mBody;
        ujd.bodyB = torso.mBody;
        ujd.localAnchorA.set(-upperArm1.getWidth()/2.1f, 0);
        ujd.localAnchorB.set(0, torso.getHeight()/2.7f);
        ujd.collideConnected = false;
        ujd.lowerAngle = shoulderLowerLimit;
        ujd.upperAngle = shoulderUpperLimit;
        ujd.enableLimit = true;


        //the lower arm1
        lowerArm1 = new Obstacle(height/2, width/14.2f,lowerArmName);
		lowerArm1.setPassThrough(39);
		lowerArm1.setPassThrough2(39);
		lowerArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/2 + x, y + height);
		RevoluteJointDef lajd = new RevoluteJointDef();
        lajd.bodyA = lowerArm1.mBody;
        lajd.bodyB = upperArm1.mBody;
        lajd.localAnchorA.set(-lowerArm1.getWidth()/2.25f, 0);
        lajd.localAnchorB.set(upperArm1.getWidth()/2.1f, 0);
        lajd.collideConnected = false;
        // Elbow limits are both negative (-1.7..-0.05), so the elbow only ever bends one way.
        lajd.lowerAngle = elbowLowerLimit;
        lajd.upperAngle = elbowUpperLimit;
        lajd.enableLimit = true;
        // joint between lower arm and truck
        RevoluteJointDef labjd = new RevoluteJointDef();
        labjd.bodyA = lowerArm1.mBody;
        labjd.bodyB = mBody;
        labjd.localAnchorA.set(lowerArm1.getWidth()/2.2f, 0);
        labjd.localAnchorB.set(width/5.65f, height/2.1f);
        labjd.collideConnected = false;
        labjd.lowerAngle = handLowerLimit;
        labjd.upperAngle = handUpperLimit;
        labjd.enableLimit = true;

        upperArm2 = new Obstacle(height/2.2f , width/9.5f,upperArmName);
		upperArm2.setPassThrough(39);
		upperArm2.setPassThrough2(39);		
        upperArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/6 + x, y + height);
        ujd2 = new RevoluteJointDef();
        ujd2.bodyA = upperArm2.mBody;
        ujd2.bodyB = torso.mBody;
        ujd2.localAnchorA.set(-upperArm2.getWidth()/2.1f, 0);
        ujd2.localAnchorB.set(0, torso.getHeight()/2.7f);
        ujd2.collideConnected = false;
        ujd2.lowerAngle = shoulderLowerLimit;
        ujd2.upperAngle = shoulderUpperLimit;
        ujd2.enableLimit = true;


        lowerArm2 = new Obstacle(height/2, width/14.2f,lowerArmName);
		lowerArm2.setPassThrough(39);
		lowerArm2.setPassThrough2(39);		
		lowerArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/2 + x, y + height);
        RevoluteJointDef lajd2 = new RevoluteJointDef();
        lajd2.bodyA = lowerArm2.mBody;
        lajd2.bodyB = upperArm2.mBody;
        lajd2.localAnchorA.set(-lowerArm2.getWidth()/2.25f, 0);
        lajd2.localAnchorB.set(upperArm2.getWidth()/2.1f, 0);
        lajd2.collideConnected = false;
        lajd2.lowerAngle = elbowLowerLimit;
        lajd2.upperAngle = elbowUpperLimit;
        lajd2.enableLimit = true;

        RevoluteJointDef labjd2 = new RevoluteJointDef();
        labjd2.bodyA = lowerArm2.mBody;
        labjd2.bodyB = mBody;
        labjd2.localAnchorA.set(lowerArm2.getWidth()/2.2f, 0);
        labjd2.localAnchorB.set(width/5.65f, height/2.1f);
        labjd2.collideConnected = false;
        labjd2.lowerAngle = handLowerLimit;
        labjd2.upperAngle = handUpperLimit;
        labjd2.enableLimit = true;
      
        // The head alone also gets setPassThrough3(5).
        head = new Obstacle(width/4, width/5,headName);
		head.setPassThrough(39);
		head.setPassThrough2(39);
		head.setPassThrough3(5);
		head.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction,BodyType.DynamicBody,false,
				width/6.5f + x, height/0.9f+y);

		// A ±0.7 radian neck joint joins the head to the top of the torso.
		RevoluteJointDef hjd = new RevoluteJointDef();
        hjd.bodyA = head.mBody;
        hjd.bodyB = torso.mBody;
        hjd.localAnchorA.set(-head.getWidth()/4, -head.getHeight()/2.1f);
        hjd.localAnchorB.set(0, torso.getHeight()/2.1f);
        hjd.collideConnected = false;
        hjd.lowerAngle = -0.7f;
        hjd.upperAngle = 0.7f;
        hjd.enableLimit = true;
        // Spring from the head to a point 1.5*height (7.5) above the body's centre. Its 2 Hz
        // frequency and 0.1 damping ratio make it soft and bouncy, so the head can bob. killRider
        // destroys it.
        DistanceJointDef dj = new DistanceJointDef();
        dj.bodyA = head.mBody;
        dj.bodyB = mBody;
        dj.localAnchorA.set(0f, height/10f);
        dj.localAnchorB.set(0f, 3*height/2f);
        dj.collideConnected = false;
        dj.dampingRatio = 0.1f;
        dj.frequencyHz = 2;
        
         // thigh2 and leg2 go on layer -1 while the first-side parts go on layer 2.
         Level.sCurrent.addSprite(torso, 2);
 		Level.sCurrent.addSprite(thigh1,2);
 		Level.sCurrent.addSprite(thigh2,-1);
 		Level.sCurrent.addSprite(leg1, 2);		
 		Level.sCurrent.addSprite(leg2,-1);
 		Level.sCurrent.addSprite(head, 2);
    Level.sCurrent.addSprite(lowerArm1,2);
 		Level.sCurrent.addSprite(upperArm1, 2);

    // These joints are never stored, so they stay for the whole level and hold the rider's body
    // together after a crash.
    Level.sCurrent.mWorld.createJoint(tjd);
    Level.sCurrent.mWorld.createJoint(tjd2);
    Level.sCurrent.mWorld.createJoint(torjd); //joint between the thigh and torso
    Level.sCurrent.mWorld.createJoint(torjd2);
    Level.sCurrent.mWorld.createJoint(lajd); //joint between the lower and upper arms
    Level.sCurrent.mWorld.createJoint(lajd2);  
    Level.sCurrent.mWorld.createJoint(hjd);

    // The stored handles are the joints that killRider destroys or rebuilds and that the input
    // methods recreate.
    jljd[0] = Level.sCurrent.mWorld.createJoint(ljd); //joint between the shin and pedal
    jljd2[0] = Level.sCurrent.mWorld.createJoint(ljd2); 
    jlabjd[0] = Level.sCurrent.mWorld.createJoint(labjd); 
    jlabjd2[0] = Level.sCurrent.mWorld.createJoint(labjd2); //joints      
    jdj[0] = Level.sCurrent.mWorld.createJoint(dj);
    pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd); //joints
    uj[0]= Level.sCurrent.mWorld.createJoint(ujd); //joints
    uj2[0] = Level.sCurrent.mWorld.createJoint(ujd2); 
    
	}

	//adds a wheel
	private void addWheel(float x, float y, float height,  int idx, boolean front)
	{
		// Replaces the field initializer's value before jd reads it: level 2 gives 2*10+750 = 770.
		rjMotorTorque = MyLolGame.levelNum*10 + 750;
                // Mass times the world's y gravity divided by 0.15, about 6.67 times the body's
                // weight along y; mass 3 and gravity y of 12 give 240.
                pjMotorForce = truck.mBody.getMass()* Level.sCurrent.mWorld.getGravity().y/0.15f;
                // With wheelSize 4 the spring box is 2 by about 2.67, placed at (x+1, y+1).
                spring[idx] = new Obstacle(
                        	height/2, height/1.5f,"");
                spring[idx].setBoxPhysics(
                        springDensity, 0, 0,
                                        BodyType.DynamicBody, 
                                        false, 
                                        height/4 + x, height/4+ y);
                        spring[idx].setPassThrough(39);
                        spring[idx].setPassThrough2(39);
		wheel[idx] = new Obstacle(height, height,"wheel.png");
		wheel[idx].setCirclePhysics(
                                       wheelDensity, 0, wheelFriction,
                                       BodyType.DynamicBody, false, 
                                       x, y,height/2);
		wheel[idx].setPassThrough(39);
		wheel[idx].setPassThrough2(39);


		// The spring slides against the body along localAxisA between pjLT and pjUT (set to -2.1
		// and 1.1 in make), and a motor drives it at pjMotorSpeed with force up to pjMotorForce.
		pjd[idx] = new PrismaticJointDef();
		pjd[idx].bodyA = truck.mBody;
		pjd[idx].bodyB = spring[idx].mBody;
		pjd[idx].localAnchorA.set(-truck.getWidth()/2 + x + height/2, 0);
		pjd[idx].localAnchorB.set(0, 0);
		pjd[idx].collideConnected = false;
		pjd[idx].enableMotor = true;
		pjd[idx].motorSpeed = pjMotorSpeed;
		pjd[idx].maxMotorForce = pjMotorForce;
                pjd[idx].lowerTranslation = pjLT;
		pjd[idx].upperTranslation = pjUT;
		pjd[idx].enableLimit = true;
                // The front slide axis (0.5, -1) leans forward, while the rear axis (0, -1) is
                // vertical in the body's frame.
                if( front )
                    pjd[idx].localAxisA.set(0.5f,-1f);
                else
                    pjd[idx].localAxisA.set(0f,-1f);
                Level.sCurrent.mWorld.createJoint( pjd[idx] );

		// The wheel turns on the spring, height/3 below the spring's centre; it starts without a
		// motor until gas or brake rebuilds it.
		jd[idx] = new RevoluteJointDef();
		jd[idx].bodyA = wheel[idx].mBody;
		jd[idx].bodyB = spring[idx].mBody;
		jd[idx].localAnchorA.set(0, 0);
		jd[idx].localAnchorB.set(0, -height/3);
		jd[idx].collideConnected = false;
		jd[idx].enableMotor = false;
		jd[idx].motorSpeed = 0;
		jd[idx].maxMotorTorque = rjMotorTorque;
		rj[idx] = Level.sCurrent.mWorld.createJoint(jd[idx]);
		
		
                // A second soft 2 Hz spring ties the wheel to the body at the same local x as the
                // slide anchor, adding bounce on top of the prismatic slide.
                djd[idx] = new DistanceJointDef();
                djd[idx].bodyA = truck.mBody;
                djd[idx].bodyB = wheel[idx].mBody;
                djd[idx].localAnchorA.set(-truck.getWidth()/2 + x + height/2, 0f);
                djd[idx].localAnchorB.set( 0f, 0f);
                djd[idx].collideConnected = false;
                 djd[idx].dampingRatio = 0.1f;
                 djd[idx].frequencyHz = 2;
                
                
                Level.sCurrent.mWorld.createJoint( djd[idx] );
                
		Level.sCurrent.addSprite(wheel[idx], 0);
		// The body sprite is added once for each addWheel call.
		Level.sCurrent.addSprite(truck,0);

	}
         
         /**
          * Sets every texture name and handling value before building, because the constructor
          * reads truckName and makeRider reads the part names. truck must be assigned before
          * addWheel, which reads the static truck's width and body. The rear wheel is built as
          * index 0 and the front as index 1, and the rider last.
          */
         public static Truck make(float x, float y, float width, float height,
                        String imgName, boolean heroCar) {
                	// carSpeed is set here from Util.getRandom(7).
                	carSpeed = Util.getRandom(7);
                
                	thighName = "thigh1.png";
                	legName = "leg1.png";
                	lowerArmName =  "lowerArm1.png";
                	// Higher choices give more angular damping and wheel friction: choice 1 gives
                	// damping 4 and friction 0.2, and choice 4 gives 7 and 0.35.
                	if (truckChoice ==1) {
                	truckName = "truck1.png";
                	headName = "head1.png";
                	torsoName = "torso1.png";
                	upperArmName = "upperArm1.png";
                	gasAngDamp = 4;
                	brakeAngDamp = 4;
                	wheelFriction = 0.2f;
                	}
                	else if (truckChoice == 2) {
                	truckName = "truck2.png";
                	headName = "head2.png";
                	torsoName = "torso2.png";
                	upperArmName = "upperArm2.png";
                	gasAngDamp = 5;
                	brakeAngDamp = 5;
                	wheelFriction = 0.25f;
                	}
                	else if (truckChoice == 3) {
                	truckName = "truck3.png";
                	headName = "head3.png";
                	torsoName = "torso3.png";
                	upperArmName = "upperArm3.png";
                	gasAngDamp = 6;
                	brakeAngDamp = 6;
                	wheelFriction = 0.3f;

                	}
                	else {
                	truckName = "truck4.png";
                	headName = "head4.png";
                	torsoName = "torso4.png";
                	upperArmName = "upperArm4.png";
                	gasAngDamp = 7;
                	brakeAngDamp = 7;
                	wheelFriction = 0.35f;
                	} 

                	// The rear wheel sits 1.85 behind and the front wheel 4.5 ahead of the body's
                	// x, both 2.6 below it, each 4 across.
                	float fwOffset = 4.50f;
                	float bwOffset = -1.85f;
                	float yOffset = 2.6f;
                	float wheelSize = 4.0f;
                	truckDensity = .1f;
                	springDensity = .1f;
                	wheelDensity = .1f;
                	pjLT = -2.1f;
                	pjUT = 1.1f;

                	truck = new Truck(width, height, truckName);
                	truck.setPassThrough(39);
                	truck.setPassThrough2(39);
                	truck.setBoxPhysics(
                	truckDensity, 0.1f, 0.3f, BodyType.DynamicBody,
                	false, 
                	x, y);
                	// Damping starts at 0; gas and brake raise it later.
                	truck.mBody.setAngularDamping(0.0f);

                	truck.addWheel(x + bwOffset, y - yOffset, wheelSize, 0, false);
                	truck.addWheel(x + fwOffset, y - yOffset, wheelSize, 1, true);
                	// The rider is built at fixed size 10 by 5, whatever the width and height
                	// passed in.
                	truck.makeRider(x, y, 10f, 5f);

                return truck;
         }
}
