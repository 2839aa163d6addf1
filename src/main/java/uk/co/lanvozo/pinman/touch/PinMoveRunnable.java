package uk.co.lanvozo.pinman.touch;

import android.util.TypedValue;
import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

/**
 * Follows a picked pin while the finger moves, and places or returns it on release.
 */
final class PinMoveRunnable implements Runnable {
  private final a_2 event;
  private PinDragHandler owner;

  PinMoveRunnable(PinDragHandler owner, a_2 event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    if (owner.pin != null) {
      // Only an up or a move can move the pin.
      if ((event.e() == MotionEvent.ACTION_MOVE) ||
        (event.e() == MotionEvent.ACTION_UP)) {
        // If the move is more than 10 on either axis, consider this a drag
        float newX = event.b();
        float newY = event.c();
        float oldX = owner.pin.getCenterX();
        float oldY = owner.pin.getCenterY();
        // Moves of 10 or less on both axes keep the pin still, so a small jitter neither moves it
        // nor cancels the hold timer.
        if ((Math.abs(oldX - newX) > 10f) || (Math
          .abs(oldY - newY) > 10f)) {
          // Offsets are given in dp, e.g. 54 dp at density 2 is 108 px.
          final float offsetX =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                      54f,
                                      owner.activity.getResources()
                                        .getDisplayMetrics());
          final float offsetY =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                      7f,
                                      owner.activity.getResources()
                                        .getDisplayMetrics());

          owner.pin.moveTo(newX - offsetX,
                           newY - offsetY);
          owner.pin.updateSprites(1f);
          // A real drag cancels the hold timer so the timer cannot move the pin again.
          if (owner.holdTimer != null) {
            owner.activity.getEngine().b(owner.holdTimer);
            owner.holdTimer = null;
          }
        }
      }

      // An up ends the gesture: the timer is cancelled and pin is always cleared.
      if (event.e() == MotionEvent.ACTION_UP) {
        if (owner.holdTimer != null) {
          owner.activity.getEngine().b(owner.holdTimer);
          owner.holdTimer = null;
        }

        owner.pin.resetToCenter();

        // A pin dropped over another pin is returned to the store
        if (owner.activity.getObjectManager().collidesWith(owner.pin.getSprite())) {
          owner.pin.removeFromScene(owner.activity);
          owner.activity.getObjectManager().removeObject(owner.pin);
          owner.pin = null;
        } else {
          owner.pin.setupTouch(owner.activity, false);
          owner.pin.updateSprites(1f);
          owner.pin = null;
          owner.activity.getPinButton().setChecked(false);

          // At a count of 20 the pin button is closed and made inactive.
          if (owner.activity.getObjectManager().size() == 20) {
            owner.activity.getPinButton().setChecked(false);
            owner.activity.getPinButton().setEnabled(false);
          }
        }
      }
    }
  }
}
