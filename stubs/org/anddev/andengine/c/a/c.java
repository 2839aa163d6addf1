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
	 * The bounds' width and height, from 0; they hold the centre once l() has turned them on.
	 */
	public void b(final float width, final float height) {
		this.givenWidth = width;
		this.givenHeight = height;
	}

	/**
	 * Turns the bounds on.
	 */
	public void l() {
		this.lCalled = true;
	}

	/**
	 * Centre x, within the bounds: a camera as big as its bounds stays at their middle.
	 */
	public float h() {
		return this.lCalled ? Math.max(this.f() / 2, Math.min(super.h(), this.givenWidth - this.f() / 2)) : super.h();
	}

	public float i() {
		return this.lCalled ? Math.max(this.g() / 2, Math.min(super.i(), this.givenHeight - this.g() / 2)) : super.i();
	}
}
