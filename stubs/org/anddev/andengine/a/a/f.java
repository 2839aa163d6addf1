// Stands in for the engine's modifier listener.
package org.anddev.andengine.a.a;

public interface f {
	/**
	 * Called once when the modifier finishes, with the modified item.
	 */
	void a(Object item);
}
