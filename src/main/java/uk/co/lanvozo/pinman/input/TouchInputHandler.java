package uk.co.lanvozo.pinman.input;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.anddev.andengine.d.a.d;
import org.anddev.andengine.f.a.a_2;

import uk.co.lanvozo.pinman.scene.GestureHandler;

/**
 * Feeds every scene touch to the Android gesture detector, then snaps the background when a scroll
 * ends.
 */
public final class TouchInputHandler implements d
{

    private GestureDetector detector;

    private GestureHandler gestures;

    public TouchInputHandler(GestureDetector theDetector, GestureHandler theGestures) {
        this.detector = theDetector;
        this.gestures = theGestures;
    }

    @Override
    public final boolean a(org.anddev.andengine.d.a.f pScene, a_2 pSceneTouchEvent) {
        detector.onTouchEvent(pSceneTouchEvent.i());

        /*
         * If the player is scrolling around and lifts their finger, snap the
         * background to the nearest tile.
         */
        if (gestures.isScrolling() && pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
            gestures.snapToGrid();
        }
        
        // Returning true stops the scene passing the touch on to any other handler.
        return true; // Consume all events
    }

}
