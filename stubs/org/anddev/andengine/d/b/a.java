// Stands in for the engine's shape interface.
package org.anddev.andengine.d.b;

public interface a {
	float p();

	float q();

	float b();

	float c();
}
