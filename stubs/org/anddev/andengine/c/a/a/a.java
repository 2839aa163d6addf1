// Stands in for the engine's HUD.
package org.anddev.andengine.c.a.a;

/**
 * A scene shown over the game on the camera; it has no background and gets touches first.
 */
public final class a extends org.anddev.andengine.d.a.f {
	public a(final byte unused) {
	}
}
