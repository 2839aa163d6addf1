// Stands in for the engine's touch event.
package org.anddev.andengine.f.a;

import android.view.MotionEvent;

/**
 * One touch, in camera coordinates, with MotionEvent's action codes (0 down, 1 up, 2 move, 3
 * cancel). A new one is made for every MotionEvent, so listeners may keep it.
 */
public final class a_2 {
	private final float x;
	private final float y;
	private final int action;
	private final MotionEvent motionEvent;

	/**
	 * AndEngine takes touch events from a pool and recycles them after handling, so keeping one is
	 * unsafe there.
	 */
	public a_2(final float x, final float y, final int action, final MotionEvent motionEvent) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.motionEvent = motionEvent;
	}

	public float b() {
		return this.x;
	}

	public float c() {
		return this.y;
	}

	public int e() {
		return this.action;
	}

	public boolean f() {
		return this.action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return this.action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return this.action == MotionEvent.ACTION_CANCEL;
	}

	/**
	 * The MotionEvent, valid while the touch is being handed out.
	 */
	public MotionEvent i() {
		return this.motionEvent;
	}
}
