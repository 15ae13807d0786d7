/*
 * A libGDX application whose every frame only clears the colour buffer to one fixed opaque colour;
 * the handler passed in sits in a package-visible field.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/** The game, reduced to a placeholder screen of one solid colour; it keeps the handler it is given. */
public class ChickenWorld extends ApplicationAdapter {
	final IHandler handler;

	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.2f, 0.6f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
