// Stands in for the engine's entity interface.
package org.anddev.andengine.d;

public interface b_2 extends org.anddev.andengine.c.b.a_2 {
	/**
	 * Attaches a child, which this entity then updates and draws.
	 */
	void b(b_2 child);

	/**
	 * Detaches a child; nothing happens when it is not one.
	 */
	void c(b_2 child);

	/**
	 * Shows or hides the entity.
	 */
	void c(boolean visible);
}
