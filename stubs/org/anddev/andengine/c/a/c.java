// Stands in for the engine's screen-sized camera.
package org.anddev.andengine.c.a;

public final class c extends a_2 {
	private float givenWidth;
	private float givenHeight;
	private boolean lCalled = false;

	public c(final float width, final float height) {
		super(width, height);
	}

	/**
	 * Meaning unknown: the values are kept and change nothing.
	 */
	public void b(final float width, final float height) {
		this.givenWidth = width;
		this.givenHeight = height;
	}

	/**
	 * Meaning unknown: the call is remembered and changes nothing.
	 */
	public void l() {
		this.lCalled = true;
	}
}
