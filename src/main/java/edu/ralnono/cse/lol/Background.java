/*
 * Holds a level's clear colour and its parallax layers, filled by static calls on Level.sCurrent
 * while a level is configured and drawn by Level.render before the sprites. Every frame each layer
 * is tiled across the camera's visible width.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// The level's clear colour and its layers of pictures behind the sprites
public class Background {
	final Color mColor = new Color(0, 0, 0, 1);
	final ArrayList<Layer> mLayers = new ArrayList<Layer>();

	static class Layer {
		float mXSpeed, mYSpeed, mYOffset, mWidth, mHeight;
		String mImg;
	}

	public static void setColor(int r, int g, int b) {
		Level.sCurrent.mBackground.mColor.set(r / 255f, g / 255f, b / 255f, 1);
	}

	/**
	 * The image repeats along x. It moves across the screen at xSpeed (0 fixed, 1 with the world)
	 * and ySpeed times the camera's motion; its bottom is yOffset metres from the camera's centre.
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, float yOffset,
			int widthPixels, int heightPixels) {
		Layer l = new Layer();
		l.mXSpeed = xSpeed;
		l.mYSpeed = ySpeed;
		l.mImg = imgName;
		l.mYOffset = yOffset;
		// Pixel sizes become metres at 10 pixels a metre, so a 480 by 320 image covers 48 by 32
		// metres.
		l.mWidth = widthPixels / Level.PIXELS_PER_METER;
		l.mHeight = heightPixels / Level.PIXELS_PER_METER;
		Level.sCurrent.mBackground.mLayers.add(l);
	}

	void draw(SpriteBatch batch) {
		OrthographicCamera c = Level.mGameCam;
		float left = c.position.x - c.viewportWidth * c.zoom / 2;
		float right = left + c.viewportWidth * c.zoom;
		for (Layer l : mLayers) {
			// With xSpeed 1 the origin stays at 0 and the tiles are fixed in the world; with
			// xSpeed 0 the origin moves with the camera, so the layer stays fixed on screen.
			float origin = c.position.x * (1 - l.mXSpeed);
			float y = c.position.y * (1 - l.mYSpeed) + l.mYOffset;
			// Starts at the last tile edge at or left of the view's left edge, so the first tile
			// always covers it; e.g. origin 0, width 48 and left 100 start at 96.
			for (float x = origin + (float) Math.floor((left - origin) / l.mWidth) * l.mWidth; x < right; x += l.mWidth)
				Lol.draw(batch, Media.getImage(l.mImg), x, y, l.mWidth, l.mHeight, 0);
		}
	}
}
