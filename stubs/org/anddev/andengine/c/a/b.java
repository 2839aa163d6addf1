// Stands in for the engine's camera base.
package org.anddev.andengine.c.a;

/**
 * The camera's size in scene units.
 */
public class b {
	private final float width;
	private final float height;

	b(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	public float f() {
		return this.width;
	}

	public float g() {
		return this.height;
	}
}
