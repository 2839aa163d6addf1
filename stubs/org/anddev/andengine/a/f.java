// Stands in for the engine's maths helpers.
package org.anddev.andengine.a;

public final class f {
	private f() {
	}

	/**
	 * Degrees to radians.
	 */
	public static float b(final float degrees) {
		return (float) Math.toRadians(degrees);
	}

	/**
	 * Radians to degrees.
	 */
	public static float a(final float radians) {
		return (float) Math.toDegrees(radians);
	}
}
