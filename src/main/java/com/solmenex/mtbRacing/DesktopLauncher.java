/*
 * Starts the game in a desktop window the size of LolConfig's design screen and answers the game's
 * requests through IActivityRequestHandler. Only request 5 acts, toggling the Splash music; every
 * other request number is looked up in REQUESTS and printed.
 */
package com.solmenex.mtbRacing;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import edu.ralnono.cse.lol.Splash;

/**
 * The desktop start, standing in for the phone's activity: it opens the game's window and answers
 * the game's requests. The music button (5) works here. The phone's ad, share, store and billing
 * services are not on this machine, so every other request is only printed: nothing is shown,
 * shared or bought.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	/**
	 * Indexed from 0 by the request number; entry 5 is never printed, since showAds handles that
	 * number itself.
	 */
	static final String[] REQUESTS = { "full-screen ad", "share", "more games", "rate",
			"buy \"no ads\"", "music", "", "hide banner", "show banner", "house ad" };

	public static void main(String[] args) {
		LolConfig config = new LolConfig();
		Lwjgl3ApplicationConfiguration window = new Lwjgl3ApplicationConfiguration();
		window.setTitle("mtbRacing");
		window.setWindowedMode(config.getScreenWidth(), config.getScreenHeight());
		// The window matches the 480 by 320 design screen, so one screen pixel is one design pixel
		// until the window is resized.
		new Lwjgl3Application(new MyLolGame(new DesktopLauncher()), window);
	}

	@Override
	public void showAds(int request) {
		if (request != 5) {
			System.out.println("Request " + request + " (" + REQUESTS[request]
					+ "): that phone service is not on this machine");
		} else if (Splash.mMusicPlaying) {
			// The player turned the music off
			Splash.pauseMusic();
			// userMusic true marks music the player turned off, and Lol.create starts music only
			// while it is false.
			Splash.userMusic = true;
		} else {
			Splash.userMusic = false;
			Splash.playMusic();
		}
	}
}
