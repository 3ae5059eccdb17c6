/*
 * Builds a libGDX racing game on the Lol framework: nameResources registers assets,
 * configureSplash shows a splash and splashTimer starts level 0 three seconds later, and
 * configureLevel then builds either the menu (level 0, through makeMenu) or a race (through
 * addObstacles). Before building, configureLevel resets a long list of shared flags, so state from
 * the previous level does not carry over. Most game state lives in public static fields that this
 * class's timer helpers and the framework's Level, Controls, Score and PostScene classes read and
 * write. Ads and outside actions all go through the static myRequestHandler, which the constructor
 * must set before any ad helper runs.
 */
package com.solmenex.mtbRacing;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Util;

/**
 * The framework calls the overridden configure and trigger methods. Each trigger checks whichLevel
 * (and often an id) before it acts, so one handler serves every level.
 */
public class MyLolGame extends Lol implements ApplicationListener{

	/**
	 * Stores the handler in a static field. Every instance and every static helper therefore
	 * shares one handler, and the most recently constructed instance sets it.
	 */
	public MyLolGame(IActivityRequestHandler myRequestHandler){		
		this.myRequestHandler = myRequestHandler;
	}
	
	/**
	 * Set only by the constructor. houseAd, configureSplash, configureLevel, hideBanner,
	 * showBanner, delayAd, delayAdOnPlay and onTouchTrigger all pass their integer codes to it.
	 */
	public static IActivityRequestHandler myRequestHandler; // ad instance
	
	/**
	 * Decides whether makeMenu adds the share, more-games, rate and no-ads buttons, and which
	 * unlock picture configureHelpScene draws.
	 */
	public static boolean isAndroid = true;

	/**
	 * Both makeMenu and addObstacles reassign this field, so it always holds the truck of the most
	 * recently built level.
	 */
	public static Hero h; // The player's racer
	public static Sound idle; // Car engine sound
	/**
	 * configureLevel copies whichLevel into this field before calling makeMenu or addObstacles.
	 * The level number then selects the background band, road file, countdown length and obstacle
	 * count.
	 */
	public static int levelNum = 1; // Current level
	public static float endPoint = 0;

	public static boolean soundOn = true; // Is music on or off

	// Level variable
	public static int levelLength = 1400;

	/**
	 * configureLevel sets this to false at the start of each level; endTimer sets it to true one
	 * second after it is called.
	 */
	public static boolean endPauseDone = false;

	public static int player1score = 0, player2score = 0;
	public static boolean crashed = false;

	// Shark variables
	public static boolean  inCloud = false;
	public static boolean hitShark = false;
	public static boolean	hitShark2  = false;
	
	
	/**
	 * delayAd sets adJustShown. adTime is the reference, in milliseconds since the epoch, for
	 * delayAd's 59- and 60-second thresholds.
	 */
	public static boolean adJustShown = false;
	public static long adTime = 0;
	/**
	 * Added to every countdown length in addObstacles, so a value of 5 turns the 48-second
	 * countdown into 53 seconds.
	 */
	public static int timeAdjust = 0;
	
	/**
	 * makeMenu resets this flag each time the menu is built.
	 */
	public static boolean exitClicked = false;
	
	/**
	 * Cleared when the Play button (touch id 1) is pressed.
	 */
	public static boolean onMenu = true;

	// Menu items
	public static Obstacle title, play, quit, share, moreGames, rate, music, noAds;

    /**
     * These flags are reset to their starting values in configureLevel.
     */
    public static boolean milker1dead = false;
    public static boolean milker2dead = false;
    
    public static boolean player1scored = true;
    
    public int lastTeat = 1;
    
	/**
	 * Passes code 9 to the request handler right away, without the ad-free check that the other ad
	 * helpers make.
	 */
	public static void houseAd(){
		myRequestHandler.showAds(9);
	}
	/**
	 * Registers every image, sound and music file by name. Later calls refer to these assets by
	 * the same strings, so a renamed file must be changed both here and at each use.
	 */
	@Override
	public void nameResources() {
		// Register files needed
		// Menu Stuff
		Media.registerImage("title.png");
		Media.registerImage("play.png");
		Media.registerImage("quit.png");
		Media.registerImage("share.png");
		Media.registerImage("moreGames.png");
		Media.registerImage("rate.png");
		Media.registerImage("musicNote.png");
		Media.registerImage("noAds.png");
		
		// Unlock badges that configureHelpScene draws over the truck-choice picture, depending on
		// the stored unlock and share values.
		Media.registerImage("beat5.png");
		Media.registerImage("beat10.png");

		Media.registerImage("beat20.png");
		Media.registerImage("share2unlock.png");
		Media.registerImage("x.png");
		Media.registerImage("leftarrow.png");
		Media.registerImage("rightarrow.png");
		Media.registerImage("backarrow.png");

		Media.registerImage("leveltile.png");
		
		//movers
		Media.registerImage("truck1.png");
		// Images for truck choices; makeMenu sets Truck.truckChoice to a random value offset by
		// one.
		Media.registerImage("truck2.png");
		Media.registerImage("truck3.png");
		Media.registerImage("truck4.png");
		Media.registerImage("wheel.png");
		Media.registerImage("gas.png");
		Media.registerImage("brake.png");
		Media.registerImage("backFlip.png");
		Media.registerImage("frontFlip.png");
		
		
		// obstacles
		Media.registerImage("trashCan.png");
		Media.registerImage("car1.png");
		Media.registerImage("car2.png");
		Media.registerImage("cone.png");
		Media.registerImage("log.png");
		Media.registerImage("oldTire.png");
		Media.registerImage("shoppingCart.png");
		Media.registerImage("flag.png");
		
		
		// character images
		Media.registerImage("head1.png");
		Media.registerImage("torso1.png");
		Media.registerImage("upperArm1.png");
		Media.registerImage("lowerArm1.png");
		Media.registerImage("thigh1.png");
		Media.registerImage("leg1.png");
		
		Media.registerImage("head2.png");
		Media.registerImage("torso2.png");
		Media.registerImage("upperArm2.png");
		
		Media.registerImage("head3.png");
		Media.registerImage("torso3.png");
		Media.registerImage("upperArm3.png");
        	
		Media.registerImage("head4.png");
		Media.registerImage("torso4.png");
		Media.registerImage("upperArm4.png");
		        
	    //other images
		Media.registerImage("light.png");
	
		
		
		// The overlay that delayAd adds to Controls and removes one second later.
		Media.registerImage("loading.png");
		Media.registerImage("studyhallSplash.jpg");
		// Sky images for the five level bands, chosen the same way in makeMenu and addObstacles.
		Media.registerImage("bg1.jpg");
		Media.registerImage("bg2.jpg");
		Media.registerImage("bg3.jpg");
		Media.registerImage("bg4.jpg");
		Media.registerImage("bg5.jpg");
		
		
		
		Media.registerImage("truckChoice.jpg");
		Media.registerImage("directions.jpg");
		
		// Parallax layer images, paired as front and trackside for each band.
		Media.registerImage("front.png");
		Media.registerImage("trackside.png");
		Media.registerImage("front2.png");
		Media.registerImage("trackside2.png");
		Media.registerImage("front3.png");
		Media.registerImage("trackside3.png");
		Media.registerImage("front4.png");
		Media.registerImage("trackside4.png");
		Media.registerImage("front5.png");
		Media.registerImage("trackside5.png");
		

		// Full-screen win and lose pictures; addObstacles also draws a back arrow over each.
		Media.registerImage("winScene.jpg");
		Media.registerImage("lostScene.jpg");
		
		
		// cheer.mp3 becomes the win sound in configureLevel.
		Media.registerSound("ufoSound.mp3");
		Media.registerSound("ding.mp3");
		Media.registerSound("cheer.mp3");
		Media.registerMusic("yoshiMusic.mp3", true);
		
		
	}

	/**
	 * Sets the splash picture and music. When Score.readAdFree returns 23, it sends code 7 to the
	 * handler. It then schedules splashTimer, so the menu loads with no user input.
	 */
	@Override
	public void configureSplash() {
		Splash.setBackground("studyhallSplash.jpg");
		Splash.setMusic("yoshiMusic.mp3");
		if(Score.readAdFree() == 23 )
		myRequestHandler.showAds(7);
		splashTimer();
	}
	
	/**
	 * A one-shot libGDX timer task that runs after 3 seconds and asks the game to play level 0,
	 * which configureLevel builds as the menu.
	 */
	public static void splashTimer() {
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
          sGame.doPlayLevel(0);
            }
        }, 3); 
	}
	
	/**
	 * Builds the menu level: parallax background, a floor and two side walls, menu picture
	 * obstacles whose touch-trigger ids onTouchTrigger dispatches on, and a randomly chosen truck.
	 */
	public void makeMenu(){
		
		// Cleared on every menu build.
		exitClicked = false;
		
		// Where the camera should start when loading a new level
		Level.initialX = 6;
		Level.initialY = 16;

		// How big to start the level at
		Level.mGameCam.zoom = 1.0f;

		// Set up the sky to be drawn in without having to use an image

		Background.setColor(23, 180, 255);
		// Horizontal layers
		if (levelNum<11){
			// configureLevel sets levelNum to 0 before calling this method, so the menu always
			// takes this first band (bg1, front, trackside).
			Background.addHorizontalLayer(0.0f, 0.0f, "bg1.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside.png", -7, 800, 240);
		}else if (levelNum<21){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg2.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front4.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside4.png", -7, 800, 240);
		}else if (levelNum<31){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg3.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front3.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside3.png", -7, 800, 240);
		}else if (levelNum<41){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg4.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.1f, 0.0f, "front5.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside5.png", -7, 800, 240);
		
		}else{
			Background.addHorizontalLayer(0.0f, 0.0f, "bg5.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.1f, 0.0f, "front2.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside2.png", -7, 800, 240);
		}
		
		
		


		// Add stationary ground and walls (acts as border)

		// Anchor on left
		Obstacle.makeAsBox(-5, 0, 21, 5, "").setPhysics(1.5f, 0.25f, 0.9f);
		// Walls at x = -5 and x = 12, each 100 tall, enclose the floor so the menu truck stays
		// between them.
		Obstacle.makeAsBox(-5, -20, 5, 100, "").setPhysics(1.5f, 0.0f, 0.0f);
		Obstacle.makeAsBox(12, -20, 5, 100, "").setPhysics(1.5f, 0.0f, 0.0f);

		
		// Menu options
		// Anchor off left side
		title = Obstacle.makeAsBox(-15, 24, 40, 6, "title.png");
		// Each menu obstacle gets the same physics and pass-through settings as the title; only
		// the touch-trigger id and position differ.
		title.setPhysics(0, 0, 0);
		title.setPassThrough(39);
		title.setPassThrough2(39);

		play = Obstacle.makeAsBox(0, 16, 12, 6, "play.png");
		// Touch id 1 is the Play branch in onTouchTrigger.
		play.setTouchTrigger(1, 0, 0, 0, 0, false);
		play.setPhysics(0, 0, 0);
		play.setPassThrough(39);
		play.setPassThrough2(39);
		
		
		// Anchor on right off right side
		quit = Obstacle.makeAsBox(21.5f, 4.5f, 8, 4, "quit.png");
		// Touch id 2 stops the music and quits.
		quit.setTouchTrigger(2, 0, 0, 0, 0, false);
		quit.setPhysics(0, 0, 0);
		quit.setPassThrough(39);
		quit.setPassThrough2(39);
		
		// Ids 3 to 6 exist only when isAndroid is true; elsewhere these fields keep whatever they
		// held before.
		if(isAndroid){
			share = Obstacle
					.makeAsBox(21.5f, 17.5f, 8, 4, "share.png");
			share.setTouchTrigger(3, 0, 0, 0, 0, false);
			share.setPhysics(0, 0, 0);
			share.setPassThrough(39);
			share.setPassThrough2(39);

			moreGames = Obstacle.makeAsBox(-17, 14, 8, 8, "moreGames.png");
			moreGames.setTouchTrigger(4, 0, 0, 0, 0, false);
			moreGames.setPhysics(0, 0, 0);
			moreGames.setPassThrough(39);
			moreGames.setPassThrough2(39);
			rate = Obstacle.makeAsBox(21.5f, 11, 8, 4, "rate.png");
			rate.setTouchTrigger(5, 0, 0, 0, 0, false);
			rate.setPhysics(0, 0, 0);
			rate.setPassThrough(39);
			rate.setPassThrough2(39);
			
			noAds = Obstacle.makeAsBox(-17, 6, 8, 6, "noAds.png");
			noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
			noAds.setPhysics(0, 0, 0);
			noAds.setPassThrough(39);
			noAds.setPassThrough2(39);
			
		}
		
		
		
		music = Obstacle
				.makeAsBox(25, 28, 4, 4, "musicNote.png");
		
		// Touch id 7 sends code 5 to the handler; the music setting is not changed in this class.
		music.setTouchTrigger(7, 0, 0, 0, 0, false);
		music.setPhysics(0, 0, 0);
		music.setPassThrough(39);
		music.setPassThrough2(39);
		
		
		// Random truck driving on the menu
		Truck.truckChoice = Util.getRandom(4)+1;
		// The menu truck uses the random truckChoice set on the line above.
		h = Truck.make(0, 14, 7, 5, "dan.png",true);
		
		

	}
	/**
	 * Builds one race level. Every level-dependent choice is based on levelNum, which
	 * configureLevel has already set equal to whichLevel. isRacing is set only after the
	 * background, road, hero, controls and obstacles are all in place.
	 */
	public void addObstacles(int whichLevel) {
		// Set initial values

		Level.initialX = 0;
		Level.initialY = 1;

		// How big to start the level at
		Level.mGameCam.zoom = .9f;
	
		// Multiplayer overrides the 0.9 zoom so that both cameras show more of the track.
		if(Level.multiPlayer){
			Level.mGameCam.zoom = 1.3f;
			Level.mGameCam2.zoom = 1.3f;
		}
		// Sky (imported images)
		
		if (levelNum<11){
			// Same bands as the menu: levels 1–10 use bg1, 11–20 bg2, 21–30 bg3, 31–40 bg4, and 41
			// and up bg5.
			Background.addHorizontalLayer(0.0f, 0.0f, "bg1.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside.png", -7, 800, 240);
		}else if (levelNum<21){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg2.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front4.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside4.png", -7, 800, 240);
		}else if (levelNum<31){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg3.jpg", -16, 480, 320);
			Background.addHorizontalLayer(0.5f, 0.0f, "front3.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside3.png", -7, 800, 240);
		}else if (levelNum<41){
			Background.addHorizontalLayer(0.0f, 0.0f, "bg4.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.1f, 0.0f, "front5.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside5.png", -7, 800, 240);
		
		}else {
			Background.addHorizontalLayer(0.0f, 0.0f, "bg5.jpg", -16, 480, 320);
			Background.addHorizontalLayer(.1f, 0.0f, "front2.png", -16, 600, 290);

			Background.addHorizontalLayer(1f, 0.0f, "trackside2.png", -7, 800, 240);
		}
		
		// Show win/lose image
		PostScene.addWinImage("winScene.jpg", 0, 0, 480, 320);
		// Lose image, matching the win image's full 480x320 size.
		PostScene.addLoseImage("lostScene.jpg", 0, 0, 480, 320);
		
		
		
		// A back arrow in the top-left corner of both end scenes.
		PostScene.addWinImage("backarrow.png", 0, 290, 40, 30);
		PostScene.addLoseImage("backarrow.png", 0, 290, 40, 30);
		
		

		// Import the road drawing for this level



		if (levelNum<11){
			// Levels 1–25 load road<levelNum>.svg; from 26 on, the number drops by 25 and the
			// scale arguments change. For example, level 30 loads road5.svg with 14 and 11, while
			// level 5 loads the same file with 12 and 7.
			Svg.importLineDrawing("road" + levelNum + ".svg", 1, .0f, .75f, 12, 7,
					-15, -10);
		}else if(levelNum<21){
			Svg.importLineDrawing("road" + levelNum + ".svg", 1, .0f, .75f, 15, 7.5f,
					-15, -10);
		}else if(levelNum<26){
			Svg.importLineDrawing("road" + levelNum + ".svg", 1, .0f, .75f, 12, 8,
					-15, -10);
		}else if(levelNum<36){
			Svg.importLineDrawing("road" +( levelNum-25) + ".svg", 1, .0f, .75f, 14, 11,
					-15, -10);
		}else if(levelNum<46){
			Svg.importLineDrawing("road" +( levelNum-25) + ".svg", 1, .0f, .75f, 15, 10,
					-15, -10);
		}else{
			Svg.importLineDrawing("road" +( levelNum-25) + ".svg", 1, .0f, .75f, 14, 11,
					-15, -10);
		}
		
		
		
		// Anchor on left
		Obstacle.makeAsBox(-15, -20, 5, 100, "x.png").setPhysics(1.5f, 0.25f, 0.9f);
		
		
		// The hero starts at x = 0 and at initialY. The info text "player" tags it for code that
		// reads info text.
		h = Truck.make(0, Level.initialY, 7, 5, "truck1.png",true);
		h.setInfoText("player");
		h.setCameraOffset(8.5f, 3.5f);
		
		// The camera follows the hero using the offset set just before.
		Level.setCameraChase(h);
		



		// Buttons to control the moving
		// Anchored at bottom left
		Controls.addImage(420, 0, 60, 60, "gas.png");
		Controls.addImage(0, 0, 60, 60, "brake.png");
		Controls.addImage(0, 107, 60, 60, "backFlip.png");
		Controls.addImage(0, 182, 60, 60, "frontFlip.png");

		// The buttons have no image and cover more area than the icons above them. The 100x100
		// jump area at (380,0) contains the gas icon at (420,0), and the two rotate areas (y
		// 100–175 and 175–250) contain the back-flip and front-flip icons at y 107 and 182.
		Controls.addJumpButton(380, 0, 100, 100, "", h);
		Controls.addCrawlButton(0, 0, 100, 100, "", h);
		Controls.addRotateButton(0, 100, 100, 75, "", 1.5f, h);
		Controls.addRotateButton(0, 175, 100, 75, "", -1.5f, h);
		
		// The pause button uses the same back-arrow image in the top-right corner.
		Controls.addPauseButton(440, 290, 40, 30, "backarrow.png");
		
		// Countdown seconds by level: 1–5 get 48, 6–9 get 53, 10–15 get 58, 16–20 get 63, and 21
		// and up get 68, each plus timeAdjust. For example, level 12 with timeAdjust 0 gets 58
		// seconds.
		if (levelNum<6)
			Controls.addCountdown(48+timeAdjust, "You GOT Abducted!", 5, 280, "Halogen.ttf",
					255, 255, 0, 40);	
		
		else if(levelNum<10)
			Controls.addCountdown(53+timeAdjust, "You GOT Abducted!", 5, 280, "Halogen.ttf",
					255, 255, 0, 40);
		else if(levelNum<16)
			Controls.addCountdown(58+timeAdjust, "You GOT Abducted!", 5, 280, "Halogen.ttf",
					255, 255, 0, 40);
		else if(levelNum<21)
			Controls.addCountdown(63+timeAdjust, "You GOT Abducted!", 5, 280, "Halogen.ttf",
					255, 255, 0, 40);
		else
			Controls.addCountdown(68+timeAdjust, "You GOT Abducted!", 5, 280, "Halogen.ttf",
					255, 255, 0, 40);
		

		// A "Checkpoints" counter drawn near the top of the screen in the same font and colour as
		// the countdown.
		Controls.addGoodieCount(1, 6, "Checkpoints", 130, 293, "Halogen.ttf", 255,
						255, 0, 25);

		
		
		// Random obstacles along the road
		
		float obNum;
		
		// Count per obstacle kind. There are seven loops, so level 15 (obNum 10) places 70
		// obstacles.
		if(levelNum<11){
			obNum = 5;
		}else if(levelNum<21){
			obNum = 10;
		}else if(levelNum<31){
			obNum = 15;
		}else if(levelNum<41){
			obNum = 20;
		}else{
			obNum = 25;
		}
		
		// Every obstacle kind shares this density and friction.
		float obFric = 1f;
		float obDensity = .1f;
		
		int j;
		
		for(int i = 0; i < obNum; i++){
			// Each x position is the random draw plus 50. With the default levelLength of 1400,
			// the draw uses a range of 1300.
			j = Util.getRandom(levelLength-100);
			float width = 1.2f;
            float height = .8f;
            // Only trash cans get a y that depends on x; the other kinds start at y = 10. The
            // division is integer division, so j = 150 gives y = 10 − 100 = −90.
            Obstacle obstacle = Obstacle.makeAsPolygon(j+50, 10 - (j+50)/2, width,
                            height, "trashCan.png", -width / 2.1f, -height / 2.6f, -width / 3.8f,
                            height / 2.1f, width / 2.1f, height / 2.1f, width / 2.7f,
                            -height / 2.1f);
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 2.5f;
            float height = 1f;
            Obstacle obstacle = Obstacle.makeAsPolygon(j+50, 10, width,
                            height, "car1.png", -width / 2, -height / 2.1f, -width / 2.5f,
                            0, width / 2.1f, height / 2.1f, width / 2.3f,
                            -height / 2.1f);
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 1.2f;
            float height = .9f;
            Obstacle obstacle = Obstacle.makeAsPolygon(j+50, 10, width,
                            height, "car2.png", -width / 2, -height / 2.1f, -width / 2.3f,
                            0, width / 3, height / 2.1f, width / 2.1f,
                            0, width / 3, -height / 2.1f);
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 1f;
            float height = 1f;
            Obstacle obstacle = Obstacle.makeAsPolygon(j+50, 10, width,
                            height, "cone.png", -width / 2, -height / 2, -width / 8,
                            height / 2, width / 2, -height / 2);
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 5.5f;
            float height = .8f;
            Obstacle obstacle = Obstacle.makeAsBox(j+50, 10, width,
                            height, "log.png");
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 1.2f;
            float height = 1.2f;
            Obstacle obstacle = Obstacle.makeAsCircle(j+50, 10, width,
                            height, "oldTire.png");
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}
		for(int i = 0; i < obNum; i++){
			j = Util.getRandom(levelLength-100);
			float width = 4.6f;
            float height = .7f;
            Obstacle obstacle = Obstacle.makeAsBox(j+50, 10, width,
                            height, "shoppingCart.png");
            obstacle.setPhysics(obDensity, 0, obFric);
            obstacle.setCanFall();
		}

		// configureLevel clears this flag first, so it is true only after a race build finishes,
		// and it stays false on the menu.
		Level.isRacing = true;
	
	}

	

	
	/**
	 * Runs for every level. It first sends ad code 7 when the level is not the menu and readAdFree
	 * is not 23, clears the sprites and resets the shared flags, then sizes the world to
	 * (whichLevel+1)*400 wide by 100 high (level 3 gives 1600) with downward gravity of 15. Its
	 * camera defaults are overwritten by the builder it calls.
	 */
	@Override
	public void configureLevel(int whichLevel) {
		
		if(whichLevel != 0 && Score.readAdFree() != 23)
			myRequestHandler.showAds(7);
		
		if(whichLevel == 0)
			Level.multiPlayer = false;
		
		// Cleared before either builder adds new sprites, so nothing from the previous level
		// remains in the list.
		Level.mSprites.clear();
		
		// Clear score
		Score.mGoodiesCollected[0] = 0;
		Score.mGoodiesCollected[1] = 0;
		Score.checkpointMissed = false;

		// Clear variables
		Hero.playerFinished = false;
		Controls.isChasing = false;
		Physics.riderKilled = false;
		Controls.isSpraying = false;
		Controls.restartLevel = false;
		PostScene.goToMenu = false;
		milker1dead = false;
		milker2dead = false;
		endPauseDone = false;
		Level.scoreOK = true;
		player1scored = true;
		Level.player1dead = false;
		Level.player2dead = false;
		Level.timerStarted = false;

		// Level number
		levelNum = whichLevel;

			// From here on levelNum equals whichLevel, which makeMenu and addObstacles rely on.
			// These collision flags and racing state are reset before isRacing can become true
			// again.
			hitShark = false;
			hitShark2 = false;
			inCloud = false;
	
			Level.scribbleTime = false;
			
			
			Level.isRacing = false; 
			Level.crashPlayed = false;
			crashed = false;
			Level.wheel1speed = 0;
			Level.wheel1speedPrev = 0;
			Level.stopped = 0;
			
			Score.mGameOver = false;

			
			Level.scribDown = false;
			
		
		// Level width grows with the level number, always 100 high
		Level.configure((whichLevel+1)*400, 100);

		// Always make a world with gravity
		Physics.configure(0.0f, -15.0f);

		// Where the camera should start when loading a new level
		Level.initialX = 300;
		// These camera defaults (x 300, zoom 8) are replaced by makeMenu (6, 16, zoom 1.0) or
		// addObstacles (0, 1, zoom 0.9 or 1.3).
		Level.initialY = 0;

	
		// How big to start the level at
		Level.mGameCam.zoom = 8.0f;

		// Win sound
		PostScene.setWinSound("cheer.mp3");

		// Level 0 is the menu, every other level is a race
		if (whichLevel == 0) {
			// Create the menu
			makeMenu();
		}
		else {
			// whichLevel is passed in, but addObstacles reads levelNum, which was set above.
			addObstacles(whichLevel);
		}
	}



	// Timer to delay end screen
	public static void sprayTimer() {
		// A one-shot task that ends the level with false after 1.5 seconds.
		Timer.schedule(new Timer.Task(){
		    @Override
		    public void run() {
		    	Score.endLevel(false);
		    }
		}, 1.5f); 
	}
	
	/**
	 * A one-shot task that sets endPauseDone after 1 second; configureLevel resets the flag for
	 * the next level.
	 */
	public static void endTimer() {
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
               endPauseDone = true;
            }
        }, 1); 
	}
	/**
	 * Scene 1 draws the truck-choice picture with lock badges; any other scene sends the
	 * hideBanner code and draws the directions. On Android, share2unlock appears unless readShared
	 * returns 9. Elsewhere, beat5 appears while readUnlocked is below 6. For example, off Android
	 * with an unlock value of 12, beat5 is skipped, while beat10 (below 16) and beat20 (below 31)
	 * are drawn.
	 */
	@Override
	public void configureHelpScene(int whichScene) {
		
		if(whichScene == 1){
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "truckChoice.jpg");
			if(Score.readShared() != 9 && isAndroid)
				HelpLevel.drawPicture(250, 185, 220, 80, "share2unlock.png");
			else if(!isAndroid && Score.readUnlocked() < 6)	
				HelpLevel.drawPicture(250, 190, 220, 80, "beat5.png");
			if(Score.readUnlocked() < 16)
				HelpLevel.drawPicture(10, 70, 220, 80, "beat10.png");
			if(Score.readUnlocked() < 31)	
				HelpLevel.drawPicture(250, 70, 220, 80, "beat20.png");
		}else{
			hideBanner();
			HelpLevel.configure(0, 0, 0);
			HelpLevel.drawPicture(0, 0, 480, 320, "directions.jpg");
		}
		

	}
	
	/**
	 * Sends the same code 7 that configureSplash and configureLevel send.
	 */
	public static void hideBanner(){
		
		myRequestHandler.showAds(7);
		
	}
	
	/**
	 * Waits 2 seconds, then sends code 8.
	 */
	public static void showBanner(){
		Timer.schedule(new Timer.Task() {
           @Override
           public void run() {
             myRequestHandler.showAds(8);
            }
        }, 2);
	}
	
	
	
	@Override
	public void onHeroCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Hero hero) {


	}
	
	/**
	 * If not ad-free and more than 59000 ms have passed since adTime, it shows the loading
	 * overlay. One second later it reads the clock again, removes the overlay if there is one, and
	 * shows ad 0 only if more than 60000 ms have now passed. For example, with adTime 100000 and a
	 * call at 160500, the overlay shows (60500 > 59000), and at 161500 the ad follows (61500 >
	 * 60000).
	 */
	public static void delayAd(){

		long now = System.currentTimeMillis();
		adJustShown = true;
		
		if(Score.readAdFree() != 23 && now > adTime+59000)
			Controls.addLoadingImage(62, 71, 356, 178, "loading.png");	
		
		  Timer.schedule(new Timer.Task() {
	           @Override
	           public void run() {
	        	    long now = System.currentTimeMillis(); 
	        	   
	        	   if(Score.readAdFree() != 23 && Controls.loadingImage != null)
	        		   Level.sCurrent.mControls.remove(Controls.loadingImage);
	        	   if(Score.readAdFree() != 23 && now > adTime+60000)
	        		   myRequestHandler.showAds(0);	
	        	   
	            }
	        }, 1);
	}
	
	/**
	 * Sends ad code 0 at once unless ad-free, then after half a second opens help scene 1, the
	 * truck-choice picture.
	 */
	public static void delayAdOnPlay(){
		if(Score.readAdFree() != 23)
			   myRequestHandler.showAds(0);
		
		 Timer.schedule(new Timer.Task() {
	           @Override
	           public void run() {
	        	   Lol.sGame.doHelpLevel(1);  
	            }
	        }, .5f);
	}
	/**
	 * Acts only on the menu (level 0), and the ids match the touch triggers set in makeMenu. Play
	 * starts the splash music only when neither userMusic nor mMusicPlaying is set, so pressing
	 * Play twice does not restart it.
	 */
	@Override
	public void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity) {
	
		// Menu buttons
		if(whichLevel == 0){
		if(id == 1){
			onMenu = false;
			delayAdOnPlay();
			if(!Splash.userMusic)
				if(!Splash.mMusicPlaying){
				Splash.playMusic();
			}
		}else if(id == 2){
			// Music is stopped before quitting.
			Splash.stopMusic();
			sGame.doQuit();
		}else if(id == 3){
			// Share, more-games and rate pause the music before handing off; no-ads and the music
			// button do not.
			myRequestHandler.showAds(1);
			Splash.pauseMusic();
		}else if(id == 4){
			
			Splash.pauseMusic();
			myRequestHandler.showAds(2);
		}else if(id == 5){
			
			Splash.pauseMusic();
			myRequestHandler.showAds(3);
		}else if(id == 6){
			myRequestHandler.showAds(4);
		}else if(id == 7){		
			myRequestHandler.showAds(5);
		}
		}

		
	}

	@Override
	public void onTimerTrigger(int id, int whichLevel) {
		// Level 62 runs a chain of timers: id 0 schedules id 1 after 3 seconds, and id 1 schedules
		// id 2, which adds the last actors and schedules nothing more.
		if (whichLevel == 62) {
			if (id == 0) {
				PauseScene.addText("Ooh... a draggable enemy", 255,255,0, "Halogen.ttf", 12);
				PauseScene.show();

				Enemy e3 = Enemy.makeAsCircle(35,25, 2, 2, "redball.png");
				e3.setPhysics(1.0f, 0.3f, 0.6f);
				e3.setCanDrag(true);

				Level.setTimerTrigger(1, 3.0f);
			} 
			
			else if (id == 1) {
				// The scene is reset here, so the second message replaces the first instead of
				// adding to it.
				PauseScene.reset();
				PauseScene.addText("Touch the enemy and it will go away", 255,0, 255, "Halogen.ttf", 12);
				PauseScene.show();

				Enemy e4 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
				e4.setPhysics(1.0f, 0.3f, 0.6f);
				e4.setDisappearOnTouch();

				Level.setTimerTrigger(2, 3.0f);
			} 
			
			else if (id ==2) {
				PauseScene.addText("Now you can see the rest of the level", 255,255,0, "Halogen.ttf", 12);
				PauseScene.show();

				Destination.makeAsCircle(29, 6, 2, 2, "mustardball.png").addVelocity(-0.5f, -1.0f, false);
				
				Enemy e5 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
				e5.setPhysics(1.0f, 0.3f, 0.6f);
				e5.addVelocity(4.0f, 4.0f, false);

				Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png").addVelocity(5.0f, 5.0f, false);
			} 
		} 
	}

	@Override
	public void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy) {
	
		// Each firing makes the enemy throw, then re-arms this same trigger with id 2 whatever id
		// came in, so the throws keep repeating.
		Controls.addVectorThrow(enemy);
		
		Level.setEnemyTimerTrigger(2, 3.5f+3/whichLevel, enemy);
	}

	@Override
	public void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy) {
		// Only level 65 reacts: it shows a message and drops a prize goodie at a random spot from
		// getRandom(46) and getRandom(30).
		if (whichLevel == 65) {
			PauseScene.reset();
			PauseScene.addText("good job, here's a prize", 88,226,160, "Halogen.ttf", 16);
			PauseScene.show();
			Goodie.makeAsCircle(Util.getRandom(46), Util.getRandom(30), 2, 2,
					"blueball.png");
		}
	}

	@Override
	public void onEnemyCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Enemy enemy) {
		// Reacts by level and by the enemy's info text. In level 56, "big" enemies are always
		// defeated and also remove obstacle 14; "small" ones are defeated only by obstacle 1.
		if (whichLevel == 56) {
			if (enemy.getInfoText() == "small") {
				if (id == 1)
					enemy.defeat(true);
			} else if (enemy.getInfoText() == "big") {
				enemy.defeat(true);

				if (id == 14)
					obstacle.remove(true);
			}
		}
		else if (whichLevel == 65) {
			if (enemy.getInfoText() == "weak") {
				enemy.defeat(true);
			}
		}
	}

	@Override
	public void onProjectileCollideTrigger(int id, int whichLevel,
			Obstacle obstacle, Projectile projectile) {
		// level 47 removes projectiles, except on obstacle 7
		if ((whichLevel == 47) && id != 7) {
			projectile.remove(true);
		}
	}

	@Override
	public void levelCompleteTrigger(int whichLevel, boolean win) {
	}

	@Override
	public void onControlPressTrigger(int id, int whichLevel) {
	
		// Show player 1's score (in level 79)
		if (whichLevel == 79 && id == 747) {

			

			// The score is read when the control is pressed, so it shows player 1's current goodie
			// count.
			PauseScene.addText("Current score "
					+ Score.getGoodiesCollected1(), 255, 255, 255, "Halogen.ttf", 20);

			PauseScene.show();

		}
	}


	
	@Override
	public void onStrengthChangeTrigger(int whichLevel, Hero h) {
		// Change the hero's image to match his or her strength
		if (whichLevel == 55) {
			// Frames count from zero, so strength 1 shows frame 0.
			h.setImage("colorstar.png", h.getStrength() - 1);
		}
	}

	@Override
	public LolConfiguration lolConfig() {
		// Each call returns a new configuration object.
		return new LolConfig();
	}

	@Override
	public ChooserConfiguration chooserConfig() {
		// Each call returns a new chooser configuration.
		return new ChooserConfig();
	}





}
