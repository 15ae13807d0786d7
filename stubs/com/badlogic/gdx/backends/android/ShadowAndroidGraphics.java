/*
 * checkGL20 always true; libGDX's queries EGL.
 */
package com.badlogic.gdx.backends.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the phone's GL driver under Robolectric, which has no EGL: it answers that OpenGL ES 2.0 is there. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
