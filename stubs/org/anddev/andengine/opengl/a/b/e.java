// Stands in for the engine's tiled texture region.
package org.anddev.andengine.opengl.a.b;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image cut into a grid of equal tiles.
 */
public final class e {
	private final int width;
	private final int height;
	private final int columns;
	private final int rows;

	e(final int width, final int height, final int columns, final int rows) {
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * Number of tiles.
	 */
	public int j() {
		return this.columns * this.rows;
	}

	/**
	 * Tile width.
	 */
	public int k() {
		return this.width / this.columns;
	}

	/**
	 * Tile height.
	 */
	public int l() {
		return this.height / this.rows;
	}

	@Override
	public e clone() {
		return new e(this.width, this.height, this.columns, this.rows);
	}

	/**
	 * Binds the texture for the current tile; the stand-in draws nothing.
	 */
	public void a(final GL10 gl) {
	}
}
