// Stands in for the engine's scale modifier.
package org.anddev.andengine.d.c;

/**
 * Scales a shape from one factor to another.
 */
public final class l extends org.anddev.andengine.a.a.g {
	/**
	 * The constructor gives no duration: each scaling takes half a second.
	 */
	private static final float DURATION = 0.5f;

	public l(final float from, final float to) {
		super(DURATION, from, to, null, null);
	}

	protected void a(final Object item, final float scale) {
		this.c(item, 0, scale);
	}

	protected void c(final Object item, final float p, final float scale) {
		((org.anddev.andengine.d.b.c) item).d(scale);
	}
}
