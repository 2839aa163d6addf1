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
	 * The bounds, from 0 to width and 0 to height.
	 */
	public void b(final float width, final float height) {
		this.givenWidth = width;
		this.givenHeight = height;
	}

	/**
	 * Turns the bounds on: from then the centre stays where the camera fits inside them, so a
	 * camera the size of its bounds keeps its centre in the middle of them whatever it chases.
	 */
	public void l() {
		this.lCalled = true;
	}

	public float h() {
		return this.lCalled ? bound(super.h(), this.f(), this.givenWidth) : super.h();
	}

	public float i() {
		return this.lCalled ? bound(super.i(), this.g(), this.givenHeight) : super.i();
	}

	private static float bound(final float centre, final float size, final float limit) {
		return Math.max(size / 2, Math.min(limit - size / 2, centre));
	}
}
