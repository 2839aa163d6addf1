// Stands in for the engine's texture.
package org.anddev.andengine.opengl.a;

import java.util.ArrayList;

/**
 * A texture of a given size and the regions placed in it; nothing is uploaded to a GPU.
 */
public class a_2 {
	final int width;
	final int height;
	// Sizes, as {width, height}, of the regions placed in the texture.
	final ArrayList<int[]> regions = new ArrayList<int[]>();

	public a_2(final int width, final int height, final b_2 options, final byte unused) {
		this.width = width;
		this.height = height;
	}

	/**
	 * The GL texture name; with nothing uploaded there is none.
	 */
	public int a() {
		return -1;
	}

	/**
	 * Removes the regions placed in the texture.
	 */
	public void h() {
		this.regions.clear();
	}

	/**
	 * Engine side: records a region that the region factory placed in the texture.
	 */
	public void addRegion(final int width, final int height) {
		this.regions.add(new int[] {width, height});
	}
}
