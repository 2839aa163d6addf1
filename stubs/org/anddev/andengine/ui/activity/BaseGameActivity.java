// Stands in for the engine's game activity.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * On create it makes the engine (l()), applies the options and sets the content view (b()). On the
 * first resume it loads the resources (g()) and the scene (m()), which becomes the engine's current
 * one; the engine ticks while the activity is resumed.
 */
public abstract class BaseGameActivity extends Activity {
	protected org.anddev.andengine.c.c_2 a_3;
	protected RenderSurfaceView b_3;

	private boolean loaded = false;
	private org.anddev.andengine.sensor.a.b accelerometerListener = null;
	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onSensorChanged(final SensorEvent event) {
			BaseGameActivity.this.accelerometerListener.a(new org.anddev.andengine.sensor.a.a(event.values));
		}

		public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
		}
	};

	public abstract org.anddev.andengine.c.c_2 l();

	public abstract void g();

	public abstract org.anddev.andengine.d.a.f m();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here the window is always landscape, full screen and untitled, whatever the engine's
		// options hold; AndEngine itself takes fullscreen and orientation from the options the
		// engine was made with.
		this.a_3 = this.l();
		// The options ask for landscape, with no title, in full screen.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!this.loaded) {
			this.loaded = true;
			this.g();
			this.a_3.setScene(this.m());
		} else if(this.accelerometerListener != null) {
			this.registerAccelerometer();
		}
		this.a_3.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.a_3.stop();
		((SensorManager) this.getSystemService(SENSOR_SERVICE)).unregisterListener(this.sensorListener);
	}

	/**
	 * Makes the render view for the engine into b_3 and sets it as the content view.
	 */
	protected void b() {
		this.b_3 = new RenderSurfaceView(this);
		this.b_3.a(this.a_3);
		this.setContentView(this.b_3, this.c());
	}

	/**
	 * Layout of the render view: centred in the window.
	 */
	protected ViewGroup.LayoutParams c() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/**
	 * Runs the runnable at the start of the engine's next tick.
	 */
	public void a(final Runnable runnable) {
		this.a_3.runOnUpdateThread(runnable);
	}

	public void runOnUpdateThread(final Runnable runnable) {
		this.a_3.runOnUpdateThread(runnable);
	}

	public org.anddev.andengine.c.c_2 a() {
		return this.a_3;
	}

	public org.anddev.andengine.c.c_2 getEngine() {
		return this.a_3;
	}

	/**
	 * Hands each accelerometer reading to the listener; false when there is no accelerometer.
	 */
	public boolean a(final org.anddev.andengine.sensor.a.b listener) {
		this.accelerometerListener = listener;
		return this.registerAccelerometer();
	}

	private boolean registerAccelerometer() {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		return accelerometer != null && sensorManager.registerListener(this.sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
