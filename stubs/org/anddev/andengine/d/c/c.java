// Stands in for the engine's move-along-x modifier.
package org.anddev.andengine.d.c;

/**
 * Moves a shape's x from one value to another.
 */
public final class c extends org.anddev.andengine.a.a.g {
	/**
	 * The constructors give no duration: the slides take one second.
	 */
	private static final float DURATION = 1;

	public c(final float fromX, final float toX, final org.anddev.andengine.a.a.a.b ease) {
		this(fromX, toX, null, ease);
	}

	public c(final float fromX, final float toX, final d listener, final org.anddev.andengine.a.a.a.b ease) {
		super(DURATION, fromX, toX, listener, ease);
	}

	protected void a(final Object item, final float x) {
		this.c(item, 0, x);
	}

	protected void c(final Object item, final float p, final float x) {
		final org.anddev.andengine.d.b.c shape = (org.anddev.andengine.d.b.c) item;
		shape.d(x, shape.q());
	}
}
