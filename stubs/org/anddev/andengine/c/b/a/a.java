// Stands in for the engine's timer handler.
package org.anddev.andengine.c.b.a;

/**
 * Calls its callback once, when the given seconds have passed in ticks.
 */
public final class a implements org.anddev.andengine.c.b.a_2 {
	private final float seconds;
	private final b callback;
	private float elapsed = 0;
	private boolean fired = false;

	public a(final float seconds, final b callback, final byte unused) {
		this.seconds = seconds;
		this.callback = callback;
	}

	public void a(final float secondsElapsed) {
		if(!this.fired) {
			this.elapsed += secondsElapsed;
			if(this.elapsed >= this.seconds) {
				this.fired = true;
				this.callback.a(this);
			}
		}
	}

	public void a_() {
		this.elapsed = 0;
		this.fired = false;
	}
}
