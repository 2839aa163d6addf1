/*
 * Removes a touched shape from play on the update thread. A ball that is not part of the ragdoll
 * is detached and dropped from the ball manager. A shape owned by a flipper has that flipper
 * deactivated, removed from the object manager and taken out of the scene.
 */
package uk.co.lanvozo.pinman.touch;

import org.anddev.andengine.d.a.a_2;

import uk.co.lanvozo.pinman.Ball;
import uk.co.lanvozo.pinman.Flipper;
import uk.co.lanvozo.pinman.OwnedSprite;

final class ReleaseActionRunnable implements Runnable {
  private final a_2 area;
  private PinGrabHandler controller;

  ReleaseActionRunnable(PinGrabHandler controller, a_2 area) {
    this.controller = controller;
    this.area = area;
  }

  @Override
  public final void run() {
    final org.anddev.andengine.d.f.a shape =
      (org.anddev.andengine.d.f.a) area;

    // Balls are checked first, so a shape that is both a Ball and an OwnedSprite takes this
    // branch.
    if ((shape instanceof Ball)) {
      // Parts of the ragdoll stay where they are.
      if (!controller.activity.getRagdoll().containsSprite((Ball) shape)) {
        ((Ball) shape).detach(controller.activity);
        controller.activity.getBallManager().removeBall((Ball) shape);
      }
    } else if ((this.area instanceof OwnedSprite)) {
      final Flipper flipper =
        ((OwnedSprite) this.area).getOwner();
      flipper.deactivate();
      controller.activity.getObjectManager().removeObject(flipper);
      flipper.removeFromScene(controller.activity);
    }
  }
}
