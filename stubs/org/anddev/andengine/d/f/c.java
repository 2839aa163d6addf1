// Stands in for the engine's tiled sprite.
package org.anddev.andengine.d.f;

/**
 * A shape showing one tile of a tiled texture region, at the tile's size.
 */
public class c extends org.anddev.andengine.d.b.c {
	/**
	 * The tiled region.
	 */
	protected org.anddev.andengine.opengl.a.b.e a_6;

	private int tileIndex = 0;

	public c(final float x, final float y, final org.anddev.andengine.opengl.a.b.e region) {
		super(x, y, region.k(), region.l());
		this.a_6 = region;
	}

	/**
	 * Sets the tile shown.
	 */
	public void a(final int tileIndex) {
		this.tileIndex = tileIndex;
	}
}
