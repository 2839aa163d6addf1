// Stands in for the engine's scene.
package org.anddev.andengine.d.a;

import java.util.ArrayList;

import org.anddev.andengine.d.b_2;

/**
 * An entity whose children are layers; it starts with one. It also holds touch areas, update
 * handlers, a background and the area and scene touch listeners.
 */
public class f extends org.anddev.andengine.d.e.a {
	private final ArrayList touchAreas = new ArrayList();
	private final ArrayList updateHandlers = new ArrayList();
	private org.anddev.andengine.d.a.a.a background = null;
	private c areaTouchListener = null;
	private d sceneTouchListener = null;

	public f() {
		this.b(new org.anddev.andengine.d.e.a());
	}

	public void a(final a_2 touchArea) {
		this.touchAreas.add(touchArea);
	}

	public void b(final a_2 touchArea) {
		this.touchAreas.remove(touchArea);
	}

	public void a(final org.anddev.andengine.c.b.a_2 updateHandler) {
		this.updateHandlers.add(updateHandler);
	}

	public void b(final org.anddev.andengine.c.b.a_2 updateHandler) {
		this.updateHandlers.remove(updateHandler);
	}

	public void a(final c listener) {
		this.areaTouchListener = listener;
	}

	public void a(final d listener) {
		this.sceneTouchListener = listener;
	}

	public void a(final org.anddev.andengine.d.a.a.a background) {
		this.background = background;
	}

	public org.anddev.andengine.d.a.a.a b() {
		return this.background;
	}

	/**
	 * Meaning unknown: does nothing.
	 */
	public void c() {
	}

	/**
	 * Meaning unknown: does nothing.
	 */
	public void d() {
	}

	/**
	 * Meaning unknown: does nothing.
	 */
	public void e() {
	}

	/**
	 * The first layer.
	 */
	public b_2 v() {
		return this.b(0);
	}

	/**
	 * The last layer.
	 */
	public b_2 w() {
		return this.b(this.u() - 1);
	}

	/**
	 * Update handlers first, then the background, then the layers.
	 */
	protected void b(final float secondsElapsed) {
		final Object[] updateHandlers = this.updateHandlers.toArray();
		for(int i = 0; i < updateHandlers.length; i++) {
			((org.anddev.andengine.c.b.a_2) updateHandlers[i]).a(secondsElapsed);
		}
		if(this.background != null) {
			this.background.a(secondsElapsed);
		}
		super.b(secondsElapsed);
	}

	/**
	 * Engine side: offers the touch to the touch areas under it, last registered first (each area's
	 * own callback, then the area listener), then to the scene listener; the first true ends it.
	 */
	public boolean onSceneTouchEvent(final org.anddev.andengine.f.a.a_2 event) {
		final float x = event.b();
		final float y = event.c();
		final Object[] touchAreas = this.touchAreas.toArray();
		for(int i = touchAreas.length - 1; i >= 0; i--) {
			final a_2 touchArea = (a_2) touchAreas[i];
			if(contains(touchArea, x, y) && (touchArea.a(event)
					|| this.areaTouchListener != null && this.areaTouchListener.a(event, touchArea, x, y))) {
				return true;
			}
		}
		return this.sceneTouchListener != null && this.sceneTouchListener.a(this, event);
	}

	private static boolean contains(final a_2 touchArea, final float x, final float y) {
		if(touchArea instanceof org.anddev.andengine.d.b.c) {
			final org.anddev.andengine.d.b.c shape = (org.anddev.andengine.d.b.c) touchArea;
			final float[] local = shape.b(x, y);
			return local[0] >= 0 && local[1] >= 0 && local[0] < shape.b() && local[1] < shape.c();
		}
		return false;
	}
}
