// Stands in for the engine's colour background.
package org.anddev.andengine.d.a.a;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A background of one colour. Its scene updates it on every tick, and with it its modifiers.
 */
public class a implements org.anddev.andengine.c.b.a_2 {
	private final ArrayList modifiers = new ArrayList();

	public a(final float red, final float green, final float blue) {
	}

	/**
	 * Draws the background; the stand-in draws nothing.
	 */
	public void a(final GL10 gl, final org.anddev.andengine.c.a.b camera) {
	}

	public void a(final org.anddev.andengine.a.a.d modifier) {
		this.modifiers.add(modifier);
	}

	/**
	 * Advances the modifiers and drops those that have finished.
	 */
	public void a(final float secondsElapsed) {
		final Object[] modifiers = this.modifiers.toArray();
		for(int i = 0; i < modifiers.length; i++) {
			final org.anddev.andengine.a.a.d modifier = (org.anddev.andengine.a.a.d) modifiers[i];
			if(this.modifiers.contains(modifier) && modifier.update(secondsElapsed, this)) {
				this.modifiers.remove(modifier);
			}
		}
	}

	public void a_() {
	}
}
