/*
 * Spawns a pin at the touch point on the update thread. If the object manager returns one, it
 * registers a hold timer with the engine whose listener lifts the pin. PinMoveRunnable cancels
 * that timer if the touch moves far enough or lifts.
 */
package uk.co.lanvozo.pinman.touch;

import org.anddev.andengine.f.a.a_2;

final class PinPressRunnable implements Runnable {
  final PinDragHandler owner;
  private final a_2 event;

  PinPressRunnable(PinDragHandler owner, a_2 event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public final void run() {
    owner.pin =
      owner.activity.getObjectManager().spawn(event.b(), event.c());

    // spawn can return null; then no timer starts and later moves find no pin.
    if (owner.pin != null) {
      owner.pin.updateSprites(0f);

      // After half a second of holding, lift the pin to the touch point
      owner.holdTimer =
        new org.anddev.andengine.c.b.a.a(0.5f,
                                         new PressTimerListener(this, event),
                                         (byte) 0);
      owner.activity.getEngine().a(owner.holdTimer);
    }
  }
}
