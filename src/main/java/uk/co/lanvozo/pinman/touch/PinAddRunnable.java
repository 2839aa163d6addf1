/*
 * Runs on the update thread, as queued by PinDragHandler. It takes the flipper out of the object
 * manager and then out of the scene.
 */
package uk.co.lanvozo.pinman.touch;

import uk.co.lanvozo.pinman.Flipper;

final class PinAddRunnable implements Runnable {
  private final Flipper pin;
  private PinDragHandler owner;

  PinAddRunnable(PinDragHandler owner, Flipper pin) {
    this.owner = owner;
    this.pin = pin;
  }

  @Override
  public final void run() {
    owner.activity.getObjectManager().removeObject(pin);
    pin.removeFromScene(owner.activity);
  }
}
