// Stands in for the engine's sequence modifier.
package org.anddev.andengine.d.c;

/**
 * Runs its modifiers one after another; the listener runs once, after the last.
 */
public final class m implements org.anddev.andengine.a.a.d {
	private final d listener;
	private final org.anddev.andengine.a.a.d[] modifiers;
	private int current = 0;

	public m(final d listener, final org.anddev.andengine.a.a.d... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	public m(final org.anddev.andengine.a.a.d... modifiers) {
		this((d) null, modifiers);
	}

	public boolean update(final float secondsElapsed, final Object item) {
		if(this.current < this.modifiers.length && this.modifiers[this.current].update(secondsElapsed, item)) {
			this.current++;
			if(this.current == this.modifiers.length && this.listener != null) {
				this.listener.a(item);
			}
		}
		return this.current >= this.modifiers.length;
	}

	public void reset() {
		this.current = 0;
		for(int i = 0; i < this.modifiers.length; i++) {
			this.modifiers[i].reset();
		}
	}
}
