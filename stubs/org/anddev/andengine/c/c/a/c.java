// Stands in for the engine's ratio resolution policy.
package org.anddev.andengine.c.c.a;

/**
 * Asks for a view of the width to height ratio given; the render view takes the same ratio from
 * the camera.
 */
public final class c {
	public c(final float width, final float height) {
	}
}
