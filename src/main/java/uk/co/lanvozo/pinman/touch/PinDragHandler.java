package uk.co.lanvozo.pinman.touch;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

import uk.co.lanvozo.pinman.BasePinManActivity;
import uk.co.lanvozo.pinman.Flipper;
import uk.co.lanvozo.pinman.OwnedSprite;

/**
 * Drags pins out of the store and back; it does nothing until enabled.
 */
public final class PinDragHandler
  implements org.anddev.andengine.d.a.c, org.anddev.andengine.d.a.d {
  BasePinManActivity activity;
  Flipper pin;
  private org.anddev.andengine.g.a.a.c physicsWorld;
  org.anddev.andengine.c.b.a.a holdTimer;
  private boolean enabled = false;

  public PinDragHandler(BasePinManActivity activity) {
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
    // A down on an owned sprite sends its flipper straight back to the store.
    if (enabled && (area instanceof OwnedSprite)) {
      if ((physicsWorld != null) &&
        (event.e() == MotionEvent.ACTION_DOWN)) {
        final Flipper flipper = ((OwnedSprite) area).getOwner();
        // Deactivated at once, while storing and scene removal wait for the update thread.
        flipper.deactivate();
        activity.runOnUpdateThread(new PinAddRunnable(this, flipper));

        return true;
      }
    }

    return false;
  }

  @Override
  public final boolean a(org.anddev.andengine.d.a.f scene,
                         a_2 event) {
    // When disabled, the scene touch is left for other listeners.
    if (!enabled) {
      return false;
    }

    if (physicsWorld != null) {
      // A down starts a pick from the store; other actions move a pin only if one was picked.
      if (event.e() == MotionEvent.ACTION_DOWN) {
        activity.runOnUpdateThread(new PinPressRunnable(this, event));

        return true;
      } else {
        // The pick may still be queued for the update thread; the move runnable skips a null pin.
        activity.runOnUpdateThread(new PinMoveRunnable(this, event));

        return true;
      }
    }

    // Once enabled, every scene touch is reported as handled, so later scene listeners never see
    // it.
    return true;
  }
}
