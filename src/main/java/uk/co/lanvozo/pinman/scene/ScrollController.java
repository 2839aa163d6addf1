/*
 * Drags a ScrollingBackground by raw touch movement as a scene touch listener, and as an update
 * handler moves it by a damped velocity while no finger is down. Both paths go through setScroll,
 * so the background keeps the scroll within its bounds.
 */
package uk.co.lanvozo.pinman.scene;

import android.view.MotionEvent;

import org.anddev.andengine.c.b.a_2;

/**
 * Allows users to scroll around the game area
 * 
 * @see ScrollingBackground
 */
public final class ScrollController implements a_2, org.anddev.andengine.d.a.d
{
	private ScrollingBackground background;
	
	private float lastRawX;
	private float lastRawY;
	private float velocityX;
	private float velocityY;
	
	private boolean dragging = false;

	/**
	 * Constructor
	 * @param theBackground Scrolling background to control
	 */
	public ScrollController(ScrollingBackground theBackground) {
		this.background = theBackground;
	}
	
	public final ScrollingBackground getBackground() {
		return background;
	}

	@Override
	public final boolean a(org.anddev.andengine.d.a.f theCurrentScene, org.anddev.andengine.f.a.a_2 theTouchEvent) {
		MotionEvent event = theTouchEvent.i();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dragging = true;
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
			velocityX = 0.0f;
			velocityY = 0.0f;
		}
		
		if (dragging) {
			// Content follows the finger: a move from raw x 50 to 70 takes scrollX from 100 to 80;
			// on ACTION_DOWN the delta is zero because lastRawX was just set.
			float newScrollX = background.getScrollX() + (lastRawX - event.getRawX());
			float newScrollY = background.getScrollY() + (lastRawY - event.getRawY());
			background.setScroll(newScrollX, newScrollY);
			
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dragging = false;
		}
		
		// Returns false, not marking the event as handled.
		return false;
	}

	@Override
	public final void a_() {
	}
	
	@Override
	public final void a(float pSecondsElapsed) {
		// Inertia / scrolling damping
		if (!dragging && (velocityX != 0.0f || velocityY != 0.0f)) {
			float newScrollX = background.getScrollX() - (velocityX * pSecondsElapsed);
			float newScrollY = background.getScrollY() - (velocityY * pSecondsElapsed);
			background.setScroll(newScrollX, newScrollY);
			// Each update keeps 1 - 1.2 × elapsed seconds of the velocity: at 0.05 seconds, 100
			// becomes 94, and anything under 10 in size is zeroed.
			velocityX *= (1 - 1.2F * pSecondsElapsed);
			velocityY *= (1 -1.2F * pSecondsElapsed);
			if (velocityX < 10 && velocityX > -10) velocityX = 0;
			if (velocityY < 10 && velocityY > -10) velocityY = 0;
		}
	}
}
