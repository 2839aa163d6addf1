// Stands in for the engine's scene touch listener.
package org.anddev.andengine.d.a;

public interface d {
	/**
	 * Called for a touch that no touch area handled; true when handled.
	 */
	boolean a(f scene, org.anddev.andengine.f.a.a_2 event);
}
