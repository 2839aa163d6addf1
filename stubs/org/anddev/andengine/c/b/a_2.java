// Stands in for the engine's update handler interface.
package org.anddev.andengine.c.b;

public interface a_2 {
	/**
	 * Called on every tick with the seconds since the last one.
	 */
	void a(float secondsElapsed);

	/**
	 * Resets the handler.
	 */
	void a_();
}
