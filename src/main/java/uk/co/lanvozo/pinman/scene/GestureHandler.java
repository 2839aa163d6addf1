/*
 * Turns gesture callbacks into horizontal tile paging: onScroll moves the ScrollingBackground by
 * the finger's distance and notes where the drag began, and snapToGrid, called by
 * TouchInputHandler when a scrolling finger lifts, starts a one second ScrollModifier to a tile
 * boundary. The snapping flag blocks onScroll until ScrollEndCallback clears it.
 */
package uk.co.lanvozo.pinman.scene;

import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.lanvozo.pinman.BasePinManActivity;

/**
 * Deals with gestures
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
{
	private boolean scrolling = false;

	boolean snapping = false;

	private float startX = 0.0f;

	private float startY = 0.0f;

	private BasePinManActivity activity;

	ScrollingBackground background;

	private ScrollController controller;
	
	public GestureHandler(ScrollController theController, BasePinManActivity theActivity) {
		this.controller = theController;
		this.background = controller.getBackground();
		this.activity = theActivity;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Ignore all velocity based scroll actions
		return false;
	}
	
	/**
	 * Is the scene currently scrolling?
	 */
	public final boolean isScrolling() {
		return scrolling;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent pEvent) {
		return super.onSingleTapConfirmed(pEvent);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent pEvent) {
		// Any single tap up is reported to the activity as a won game before the default handling.
		activity.onGameWon();
		return super.onSingleTapUp(pEvent);
	}

	/**
	 * Snap scrolling to the nearest tile in the direction of the scroll.
	 */
	public final void snapToGrid() {
		float newScrollX;

		// Scrolling right takes the boundary above once a third of a tile is passed: with 300
		// pixel tiles from 0, scrollX 120 gives floor((120 + 300 - 100) / 300) * 300 = 300, while
		// 90 gives 0.
		if (background.getScrollX() > startX) {
			newScrollX = ((int) Math.floor((background.getScrollX()
					+ background.getTileWidth() - background.getTileWidth()
					/ 3.0f)
					/ background.getTileWidth()))
					* background.getTileWidth();
		} else {
			// Scrolling left takes the lower boundary once a third is passed: from 300, scrollX
			// 180 gives floor((180 + 100) / 300) * 300 = 0.
			newScrollX = ((int) Math.floor((background.getScrollX() + background
					.getTileWidth()
					/ 3.0f)
					/ background.getTileWidth()))
					* background.getTileWidth();
		}

		background.a(new ScrollModifier(1, background.getScrollX(), newScrollX, new ScrollEndCallback(this), org.anddev.andengine.a.a.a.a.a()));
		snapping = true;
		scrolling = false;
	}

	@Override
	public final boolean onScroll(MotionEvent pEvent1, MotionEvent pEvent2, float pDistanceX,
			float pDistanceY) {
		if (!snapping) {
			// startX is taken only on the first scroll event of a drag, so snapToGrid can tell the
			// direction.
			if (!scrolling) {
				startX = background.getScrollX();
				startY = background.getScrollY();
			}

			background.setScroll(background.getScrollX() + pDistanceX,
					background.getScrollY() + pDistanceY);
			
			scrolling = true;
		}
		return true;
	}
}
