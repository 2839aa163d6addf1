// Stands in for the engine's GL render view.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View in place of the GL surface, which is not made here: it keeps the config chooser and
 * the engine, takes the camera's aspect ratio, passes touches to the engine and draws nothing.
 */
public class RenderSurfaceView extends View {
	private e configChooser = null;
	private org.anddev.andengine.c.c_2 engine = null;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	public RenderSurfaceView(final Context context, final AttributeSet attributes) {
		super(context, attributes);
	}

	public void a(final e configChooser) {
		this.configChooser = configChooser;
	}

	public void a(final org.anddev.andengine.c.c_2 engine) {
		this.engine = engine;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This always keeps the camera's ratio. AndEngine's view leaves measuring to the
		// resolution policy in its engine options.
		if(this.engine != null) {
			// The space given is narrowed to the camera's ratio, so the view shows the camera unstretched.
			final org.anddev.andengine.c.a.a_2 camera = this.engine.getCamera();
			int width = this.getMeasuredWidth();
			int height = this.getMeasuredHeight();
			if(width * camera.g() > height * camera.f()) {
				width = Math.round(height * camera.f() / camera.g());
			} else {
				height = Math.round(width * camera.g() / camera.f());
			}
			this.setMeasuredDimension(width, height);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return this.engine != null && this.engine.onTouchEvent(this, event);
	}
}
