// Stands in for the engine's frame rate logger.
package org.anddev.andengine.d.g;

import android.util.Log;

/**
 * Logs the number of ticks per second, once a second.
 */
public final class c implements org.anddev.andengine.c.b.a_2 {
	private float elapsed = 0;
	private int ticks = 0;

	public void a(final float secondsElapsed) {
		this.elapsed += secondsElapsed;
		this.ticks++;
		if(this.elapsed >= 1) {
			Log.d("AndEngine", "FPS: " + this.ticks / this.elapsed);
			this.a_();
		}
	}

	public void a_() {
		this.elapsed = 0;
		this.ticks = 0;
	}
}
