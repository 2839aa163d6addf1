// Stands in for the engine options.
package org.anddev.andengine.c.c;

/**
 * The options the engine is made from. The activity always applies landscape, the only orientation
 * there is; the render view keeps the camera's aspect ratio, which is the resolution policy's too.
 */
public final class c {
	private final org.anddev.andengine.c.a.a_2 camera;

	public c(final a_2 orientation, final org.anddev.andengine.c.c.a.c resolutionPolicy, final org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public c j() {
		return this;
	}

	/**
	 * Engine side: the camera.
	 */
	public org.anddev.andengine.c.a.a_2 getCamera() {
		return this.camera;
	}
}
