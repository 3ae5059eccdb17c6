/*
 * Draws one background picture over the whole design screen and keeps the music in static state
 * that the menu toggles; mMusicPlaying follows the last play, pause or stop call.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// The first screen: a picture, and the game's music, which the menu's buttons turn on and off
public class Splash extends ScreenAdapter {
	// userMusic: the player turned the music off
	public static boolean userMusic, mMusicPlaying;
	static String sBackground;
	/**
	 * setMusic must run before playMusic, pauseMusic or stopMusic, which all use sMusic directly.
	 */
	static Music sMusic;

	public static void setBackground(String imgName) {
		sBackground = imgName;
	}

	public static void setMusic(String name) {
		sMusic = Media.getMusic(name);
	}

	public static void playMusic() {
		sMusic.play();
		mMusicPlaying = true;
	}

	public static void pauseMusic() {
		sMusic.pause();
		mMusicPlaying = false;
	}

	public static void stopMusic() {
		sMusic.stop();
		mMusicPlaying = false;
	}

	@Override
	public void render(float delta) {
		SpriteBatch b = Lol.startHud(0, 0, 0);
		// The picture is stretched to the configured screen width and height, with no rotation.
		Lol.draw(b, Media.getImage(sBackground), 0, 0, Lol.sConfig.getScreenWidth(),
				Lol.sConfig.getScreenHeight(), 0);
		b.end();
	}
}
