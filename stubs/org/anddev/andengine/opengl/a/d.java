// Stands in for the engine's buildable (atlas) texture.
package org.anddev.andengine.opengl.a;

import java.util.ArrayList;

/**
 * A texture whose regions are packed together when it is built.
 */
public final class d extends a_2 {
	public d(final int width, final int height, final b_2 options) {
		super(width, height, options, (byte) 0);
	}

	/**
	 * Packs the regions placed so far, largest first, each into the smallest free space that holds
	 * it; throws when one does not fit.
	 */
	public void a(final org.anddev.andengine.opengl.a.a.f builder) throws org.anddev.andengine.opengl.a.a.e {
		final ArrayList<int[]> regions = new ArrayList<int[]>(this.regions);
		regions.sort((first, second) -> second[0] * second[1] - first[0] * first[1]);
		final ArrayList<int[]> spaces = new ArrayList<int[]>();
		spaces.add(new int[] {this.width, this.height});
		for(final int[] region : regions) {
			int[] best = null;
			for(final int[] space : spaces) {
				if(region[0] <= space[0] && region[1] <= space[1] && (best == null || space[0] * space[1] < best[0] * best[1])) {
					best = space;
				}
			}
			if(best == null) {
				throw new org.anddev.andengine.opengl.a.a.e();
			}
			// What is left of the space is the strip right of the region and the strip below it.
			spaces.remove(best);
			spaces.add(new int[] {best[0] - region[0], region[1]});
			spaces.add(new int[] {best[0], best[1] - region[1]});
		}
	}
}
