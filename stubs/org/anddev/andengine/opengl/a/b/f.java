// Stands in for the engine's texture region.
package org.anddev.andengine.opengl.a.b;

public final class f {
	private final int width;
	private final int height;
	private boolean flipped = false;

	f(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public int b() {
		return this.width;
	}

	public int c() {
		return this.height;
	}

	/**
	 * Flips the region horizontally.
	 */
	public void g() {
		this.flipped = !this.flipped;
	}

	@Override
	public f clone() {
		final f copy = new f(this.width, this.height);
		copy.flipped = this.flipped;
		return copy;
	}
}
