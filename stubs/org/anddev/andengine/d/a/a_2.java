// Stands in for the engine's touch area interface.
package org.anddev.andengine.d.a;

public interface a_2 {
	/**
	 * The area's own touch callback; true when it handled the touch.
	 */
	boolean a(org.anddev.andengine.f.a.a_2 event);
}
