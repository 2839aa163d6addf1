// Stands in for the engine's layer, the base of all its entities.
package org.anddev.andengine.d.e;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.b_2;

/**
 * An entity holding children, which it updates in order. One entity may sit in several parents;
 * each parent that updates its children updates it.
 */
public class a implements b_2 {
	/**
	 * Visible.
	 */
	protected boolean d = true;

	private final ArrayList children = new ArrayList();

	public int u() {
		return this.children.size();
	}

	public b_2 b(final int index) {
		return (b_2) this.children.get(index);
	}

	public void b(final b_2 child) {
		this.children.add(child);
	}

	public void c(final b_2 child) {
		this.children.remove(child);
	}

	public void c(final boolean visible) {
		this.d = visible;
	}

	public void a(final float secondsElapsed) {
		this.b(secondsElapsed);
	}

	public void a_() {
		this.d = true;
	}

	/**
	 * Draws the entity when visible; the stand-in draws nothing, it only walks the children.
	 */
	public void a(final GL10 gl, final org.anddev.andengine.c.a.b camera) {
		if(this.d) {
			this.b(gl, camera);
		}
	}

	protected void b(final GL10 gl, final org.anddev.andengine.c.a.b camera) {
		for(int i = 0; i < this.children.size(); i++) {
			((a) this.children.get(i)).a(gl, camera);
		}
	}

	/**
	 * Updates the children; they may be attached or detached meanwhile.
	 */
	protected void b(final float secondsElapsed) {
		final Object[] children = this.children.toArray();
		for(int i = 0; i < children.length; i++) {
			((b_2) children[i]).a(secondsElapsed);
		}
	}
}
