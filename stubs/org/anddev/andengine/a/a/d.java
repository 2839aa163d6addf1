// Stands in for the engine's modifier interface.
package org.anddev.andengine.a.a;

/**
 * A change applied to an item over time; entities and backgrounds advance theirs on every tick.
 */
public interface d {
	/**
	 * Engine side: advances the modifier on the item and returns true once it has finished (its
	 * listener has then run).
	 */
	boolean update(float secondsElapsed, Object item);

	/**
	 * Engine side: starts the modifier over.
	 */
	void reset();
}
