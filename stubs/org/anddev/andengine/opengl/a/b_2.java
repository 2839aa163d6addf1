// Stands in for the engine's texture options.
package org.anddev.andengine.opengl.a;

public final class b_2 {
	/**
	 * The one preset the game uses.
	 */
	public static final b_2 a = new b_2();

	private b_2() {
	}
}
