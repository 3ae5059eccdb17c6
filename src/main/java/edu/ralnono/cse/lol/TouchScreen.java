/*
 * Turns libGDX touch-down events into design coordinates and passes them to the subclass's down,
 * claiming every touch. Every other Screen callback is empty, so a subclass overrides only what it
 * needs.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

// A screen that takes touches, in design pixels from the bottom-left corner
abstract class TouchScreen extends InputAdapter implements Screen {

	abstract void down(float x, float y, int pointer);

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		down(Lol.designX(screenX), Lol.designY(screenY), pointer);
		return true;
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
