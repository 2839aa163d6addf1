/*
 * Runs when the hold timer from PinPressRunnable expires. It moves the picked pin to the position
 * of the original down, minus fixed dp offsets, and makes the pin's sprites fully visible.
 */
package uk.co.lanvozo.pinman.touch;

import android.util.TypedValue;

import org.anddev.andengine.f.a.a_2;

final class PressTimerListener implements org.anddev.andengine.c.b.a.b {
  private final a_2 event;
  private PinPressRunnable owner;

  PressTimerListener(PinPressRunnable owner, a_2 event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void a(org.anddev.andengine.c.b.a.a timer) {
    // Skipped once the pin has been dropped and cleared.
    if (owner.owner.pin != null) {
      final float offsetX =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                  54f,
                                  owner.owner.activity.getResources()
                                    .getDisplayMetrics());
      // The offsets scale with screen density: at density 2 they are 108 and 14 pixels.
      final float offsetY =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                  7f,
                                  owner.owner.activity.getResources()
                                    .getDisplayMetrics());
      owner.owner.pin.updateSprites(1f);
      // Uses the stored down event, not the latest move, so the pin goes to where the press began.
      owner.owner.pin.moveTo(event.b() - offsetX,
                             event.c() - offsetY);
      // The spent timer leaves the engine, and clearing it tells the move handler there is
      // nothing left to cancel.
      owner.owner.activity.getEngine().b(timer);
      owner.owner.holdTimer = null;
    }
  }
}
