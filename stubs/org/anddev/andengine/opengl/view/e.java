// Stands in for the engine's EGL config chooser base.
package org.anddev.andengine.opengl.view;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks for the given red, green and blue sizes, and for at least the given depth and stencil sizes.
 */
public abstract class e {
	/**
	 * The EGL attribute list made from the constructor's sizes.
	 */
	protected final int[] a;

	public e(final int red, final int green, final int blue, final int depth, final int stencil) {
		this.a = new int[] {EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
			EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil, EGL10.EGL_NONE};
	}

	/**
	 * The first config that meets the spec; failing that the first config, so that a list made
	 * with a fallback spec still gives one.
	 */
	public EGLConfig a(final EGL10 egl, final EGLDisplay display, final EGLConfig[] configs) {
		for(int i = 0; i < configs.length; i++) {
			boolean matches = true;
			for(int j = 0; j + 1 < this.a.length; j += 2) {
				final int[] value = new int[1];
				egl.eglGetConfigAttrib(display, configs[i], this.a[j], value);
				// Colour sizes must be equal; depth and stencil may be larger.
				matches &= j < 6 ? value[0] == this.a[j + 1] : value[0] >= this.a[j + 1];
			}
			if(matches) {
				return configs[i];
			}
		}
		return configs.length > 0 ? configs[0] : null;
	}
}
