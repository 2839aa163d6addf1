// Stands in for the engine's alpha modifier.
package org.anddev.andengine.d.c;

/**
 * Fades a shape's alpha from one value to another.
 */
public final class e extends org.anddev.andengine.a.a.g {
	/**
	 * The listener-only constructor gives no values: like its sibling on the start sprite, the
	 * title fade goes from 1 to 0 in one second.
	 */
	private static final float DURATION = 1;
	private static final float FROM = 1;
	private static final float TO = 0;

	public e(final float duration, final float from, final float to) {
		super(duration, from, to, null, null);
	}

	public e(final d listener) {
		super(DURATION, FROM, TO, listener, null);
	}

	protected void a(final Object item, final float alpha) {
		this.c(item, 0, alpha);
	}

	protected void c(final Object item, final float p, final float alpha) {
		((org.anddev.andengine.d.b.c) item).e(alpha);
	}
}
