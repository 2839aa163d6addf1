// Stands in for the engine's GL helper.
package org.anddev.andengine.opengl.d;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL state helpers; the stand-in draws nothing, so they do nothing.
 */
public final class a {
	private a() {
	}

	/**
	 * Binds the texture.
	 */
	public static void a(final GL10 gl, final int textureId) {
	}

	/**
	 * Switches to the projection matrix and resets it.
	 */
	public static void m(final GL10 gl) {
	}

	/**
	 * Switches to the model view matrix and resets it.
	 */
	public static void n(final GL10 gl) {
	}
}
