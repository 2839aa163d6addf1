// Stands in for the engine's timer callback.
package org.anddev.andengine.c.b.a;

public interface b {
	void a(a timer);
}
