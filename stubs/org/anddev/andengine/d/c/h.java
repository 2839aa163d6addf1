// Stands in for the engine's delay modifier.
package org.anddev.andengine.d.c;

/**
 * Changes nothing; it only takes its duration.
 */
public final class h extends org.anddev.andengine.a.a.g {
	public h(final float duration) {
		super(duration, 0, 0, null, null);
	}

	protected void a(final Object item, final float value) {
	}

	protected void c(final Object item, final float p, final float value) {
	}
}
