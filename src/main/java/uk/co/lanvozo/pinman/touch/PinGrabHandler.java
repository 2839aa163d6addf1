/*
 * Each accepted down queues ReleaseActionRunnable for the touched shape on the update thread, then
 * unchecks the delete button. Nothing is handled until setEnabled(true).
 */
package uk.co.lanvozo.pinman.touch;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

import uk.co.lanvozo.pinman.BasePinManActivity;

/**
 * Removes a touched shape from play with a down touch; it ignores scene touches.
 */
public final class PinGrabHandler
  implements org.anddev.andengine.d.a.c, org.anddev.andengine.d.a.d {
  BasePinManActivity activity;
  private org.anddev.andengine.g.a.a.c physicsWorld;
  /**
   * Starts false, so every area touch goes unhandled until setEnabled(true).
   */
  private boolean enabled = false;

  public PinGrabHandler(BasePinManActivity activity) {
    this.activity = activity;
    this.physicsWorld = activity.getPhysicsWorld();
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final boolean a(a_2 event,
                         org.anddev.andengine.d.a.a_2 area,
                         float touchX, float touchY) {
    if (!enabled) {
      return false;
    }

    if ((physicsWorld != null) &&
      (event.e() == MotionEvent.ACTION_DOWN) &&
      (area instanceof org.anddev.andengine.d.f.a)) {
      activity.runOnUpdateThread(new ReleaseActionRunnable(this, area));
      // This runs at once on the calling thread, so it happens before the queued removal.
      activity.getDeleteButton().setChecked(false);

      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean a(org.anddev.andengine.d.a.f scene,
                         a_2 event) {
    return false;
  }
}
