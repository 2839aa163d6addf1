// Stands in for the engine itself.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Ticks on the main Looper at 60 Hz with the seconds since the last tick: queued runnables first
 * (work queued during a tick runs on the next), then the update handlers, the current scene and the
 * camera's HUD. Touches go to the HUD first, then to the scene.
 */
public class c_2 {
	private static final int TICKS_PER_SECOND = 60;

	private final org.anddev.andengine.c.a.a_2 camera;
	private final org.anddev.andengine.opengl.a.f textureManager = new org.anddev.andengine.opengl.a.f();
	private final org.anddev.andengine.e.a.d soundManager = new org.anddev.andengine.e.a.d();
	private final ArrayList updateHandlers = new ArrayList();
	private ArrayList queued = new ArrayList();
	private org.anddev.andengine.d.a.f scene = null;
	/**
	 * Ticks run on the main thread here, unlike AndEngine, which runs updates on its own update
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running = false;
	private long startTime;
	private long lastTime;
	private long ticks;

	private final Runnable tick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - c_2.this.lastTime) / 1000f;
			c_2.this.lastTime = now;
			c_2.this.onUpdate(secondsElapsed);
			c_2.this.schedule();
		}
	};

	protected c_2(final org.anddev.andengine.c.c.c options) {
		this.camera = options.getCamera();
	}

	public org.anddev.andengine.opengl.a.f g() {
		return this.textureManager;
	}

	public org.anddev.andengine.e.a.d e() {
		return this.soundManager;
	}

	public void a(final org.anddev.andengine.c.b.a_2 updateHandler) {
		this.updateHandlers.add(updateHandler);
	}

	public void b(final org.anddev.andengine.c.b.a_2 updateHandler) {
		this.updateHandlers.remove(updateHandler);
	}

	/**
	 * The current scene.
	 */
	public org.anddev.andengine.d.a.f c() {
		return this.scene;
	}

	/**
	 * Engine side: makes the scene the current one.
	 */
	public void setScene(final org.anddev.andengine.d.a.f scene) {
		this.scene = scene;
	}

	/**
	 * Engine side: starts ticking.
	 */
	public void start() {
		if(!this.running) {
			this.running = true;
			this.startTime = this.lastTime = SystemClock.uptimeMillis();
			this.ticks = 0;
			this.schedule();
		}
	}

	/**
	 * Engine side: stops ticking until the next start().
	 */
	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this.tick);
	}

	/**
	 * Engine side: runs the runnable at the start of the next tick.
	 */
	public void runOnUpdateThread(final Runnable runnable) {
		this.queued.add(runnable);
	}

	/**
	 * Engine side: the camera given in the options.
	 */
	public org.anddev.andengine.c.a.a_2 getCamera() {
		return this.camera;
	}

	/**
	 * Engine side: hands a touch on the view to the HUD and then to the scene, as a new touch event
	 * in camera coordinates.
	 */
	public boolean onTouchEvent(final View view, final MotionEvent event) {
		if(this.scene != null) {
			final float x = view.getWidth() > 0 ? event.getX() * this.camera.f() / view.getWidth() : event.getX();
			final float y = view.getHeight() > 0 ? event.getY() * this.camera.g() / view.getHeight() : event.getY();
			final org.anddev.andengine.f.a.a_2 touchEvent = new org.anddev.andengine.f.a.a_2(x, y, event.getActionMasked(), event);
			final org.anddev.andengine.c.a.a.a hud = this.camera.j();
			if(hud == null || !hud.onSceneTouchEvent(touchEvent)) {
				this.scene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}

	private void schedule() {
		if(this.running) {
			// Ticks are timed from the start, so there are exactly 60 in every second.
			this.ticks++;
			this.handler.postAtTime(this.tick, this.startTime + this.ticks * 1000 / TICKS_PER_SECOND);
		}
	}

	private void onUpdate(final float secondsElapsed) {
		final ArrayList runnables = this.queued;
		this.queued = new ArrayList();
		for(int i = 0; i < runnables.size(); i++) {
			((Runnable) runnables.get(i)).run();
		}

		final Object[] updateHandlers = this.updateHandlers.toArray();
		for(int i = 0; i < updateHandlers.length; i++) {
			((org.anddev.andengine.c.b.a_2) updateHandlers[i]).a(secondsElapsed);
		}

		if(this.scene != null) {
			this.scene.a(secondsElapsed);
		}

		// The camera follows its entity by itself; its HUD is updated after the scene.
		final org.anddev.andengine.c.a.a.a hud = this.camera.j();
		if(hud != null) {
			hud.a(secondsElapsed);
		}
	}
}
