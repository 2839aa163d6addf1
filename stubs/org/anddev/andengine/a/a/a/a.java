// Stands in for one of the engine's easing functions.
package org.anddev.andengine.a.a.a;

public final class a implements b {
	private static final a INSTANCE = new a();

	private a() {
	}

	public static a a() {
		return INSTANCE;
	}
}
