// Stands in for the engine's accelerometer reading.
package org.anddev.andengine.sensor.a;

public final class a {
	private final float x;
	private final float y;

	public a(final float[] values) {
		this.x = values[0];
		this.y = values[1];
	}

	/**
	 * The sensor's x (values[0]), in m/s^2.
	 */
	public float a() {
		return this.x;
	}

	/**
	 * The sensor's y (values[1]), in m/s^2.
	 */
	public float b() {
		return this.y;
	}
}
