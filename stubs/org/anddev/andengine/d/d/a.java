// Stands in for the engine's rectangle.
package org.anddev.andengine.d.d;

public final class a extends org.anddev.andengine.d.b.c {
	public a(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}

	/**
	 * Meaning unknown: does nothing.
	 */
	public void t() {
	}
}
