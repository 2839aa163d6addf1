// Stands in for the engine's loop modifier.
package org.anddev.andengine.d.c;

/**
 * Runs its modifier again and again; it never finishes, so only clearing the shape's modifiers
 * stops it.
 */
public final class g implements org.anddev.andengine.a.a.d {
	private final org.anddev.andengine.a.a.d modifier;

	public g(final org.anddev.andengine.a.a.d modifier) {
		this.modifier = modifier;
	}

	public boolean update(final float secondsElapsed, final Object item) {
		if(this.modifier.update(secondsElapsed, item)) {
			this.modifier.reset();
		}
		return false;
	}

	public void reset() {
		this.modifier.reset();
	}
}
