// Stands in for the engine's area touch listener.
package org.anddev.andengine.d.a;

public interface c {
	/**
	 * Called for a touch on a touch area, with the touch's scene coordinates; true when handled.
	 */
	boolean a(org.anddev.andengine.f.a.a_2 event, a_2 area, float x, float y);
}
