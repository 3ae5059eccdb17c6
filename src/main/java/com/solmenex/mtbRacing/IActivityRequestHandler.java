/*
 * Declares the single callback through which the game sends numbered requests to the program
 * hosting it.
 */
package com.solmenex.mtbRacing;

// What the game asks of the program that runs it: ads, sharing, the store and the music button
public interface IActivityRequestHandler {
	public void showAds(int request);
}
