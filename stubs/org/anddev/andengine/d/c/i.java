// Stands in for the engine's move-along-y modifier.
package org.anddev.andengine.d.c;

/**
 * Moves a shape's y from one value to another.
 */
public final class i extends org.anddev.andengine.a.a.g {
	public i(final float duration, final float fromY, final float toY, final org.anddev.andengine.a.a.a.b ease) {
		this(duration, fromY, toY, null, ease);
	}

	public i(final float duration, final float fromY, final float toY, final d listener, final org.anddev.andengine.a.a.a.b ease) {
		super(duration, fromY, toY, listener, ease);
	}

	protected void a(final Object item, final float y) {
		this.c(item, 0, y);
	}

	protected void c(final Object item, final float p, final float y) {
		final org.anddev.andengine.d.b.c shape = (org.anddev.andengine.d.b.c) item;
		shape.d(shape.p(), y);
	}
}
