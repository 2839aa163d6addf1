// Stands in for the engine's texture manager.
package org.anddev.andengine.opengl.a;

import java.util.HashSet;

/**
 * Keeps the loaded textures; loading one twice is harmless.
 */
public final class f {
	private final HashSet loaded = new HashSet();

	public void a(final a_2 texture) {
		this.loaded.add(texture);
	}

	public void b(final a_2 texture) {
		this.loaded.remove(texture);
	}
}
