// Stands in for the engine's accelerometer listener.
package org.anddev.andengine.sensor.a;

public interface b {
	void a(a reading);
}
