/*
 * Caches assets in static maps keyed by file name: sounds and music load when registered, images
 * when first fetched, and fonts when first asked for at a size. An image has to be registered
 * before it is drawn, since getImage loads only names already in its map.
 */
package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * The game's images, sounds, music and fonts, by file name. Images and fonts are loaded when they
 * are first drawn.
 */
public class Media {
	static final HashMap<String, Texture> sImages = new HashMap<String, Texture>();
	static final HashMap<String, Sound> sSounds = new HashMap<String, Sound>();
	static final HashMap<String, Music> sMusic = new HashMap<String, Music>();
	static final HashMap<String, BitmapFont> sFonts = new HashMap<String, BitmapFont>();
	static Texture sWhite;

	public static void registerImage(String name) {
		// A null entry marks the name as known but not yet loaded.
		sImages.put(name, null);
	}

	public static void registerSound(String name) {
		sSounds.put(name, Gdx.audio.newSound(Gdx.files.internal(name)));
	}

	public static void registerMusic(String name, boolean loop) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(name));
		m.setLooping(loop);
		sMusic.put(name, m);
	}

	public static Sound getSound(String name) {
		return sSounds.get(name);
	}

	static Music getMusic(String name) {
		return sMusic.get(name);
	}

	// null for a name never registered, so nothing is drawn
	static Texture getImage(String name) {
		// The first fetch replaces the null marker with the loaded texture, so each file is read
		// once.
		if (sImages.containsKey(name) && sImages.get(name) == null)
			sImages.put(name, new Texture(Gdx.files.internal(name)));
		return sImages.get(name);
	}

	// one white pixel, tinted to draw plain strips and shades
	static Texture white() {
		if (sWhite == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(1, 1, 1, 1);
			p.fill();
			sWhite = new Texture(p);
			// The pixmap is needed only to build the texture and is freed right after.
			p.dispose();
		}
		return sWhite;
	}

	static BitmapFont getFont(String name, int size) {
		// The key joins name and size, so one font file used at 24 and at 32 makes two separate
		// fonts.
		String key = name + size;
		if (!sFonts.containsKey(key)) {
			FreeTypeFontGenerator g = new FreeTypeFontGenerator(Gdx.files.internal(name));
			FreeTypeFontParameter p = new FreeTypeFontParameter();
			p.size = size;
			sFonts.put(key, g.generateFont(p));
			// The generator is freed once the font is made; the generated font keeps its own glyph
			// textures.
			g.dispose();
		}
		return sFonts.get(key);
	}
}
