// Stands in for one of the engine's easing functions.
package org.anddev.andengine.a.a.a;

public final class c implements b {
	private static final c INSTANCE = new c();

	private c() {
	}

	public static c a() {
		return INSTANCE;
	}
}
