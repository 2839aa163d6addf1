/*
 * Moves the active joint's target to the event's b() and c() values divided by 32. If the drag was
 * released before this runs, the null check skips it.
 */
package uk.co.lanvozo.pinman.touch;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.f.a.a_2;

final class MouseTargetUpdater implements Runnable {
  private final a_2 event;
  private MouseJointController controller;

  MouseTargetUpdater(MouseJointController controller, a_2 event) {
    this.controller = controller;
    this.event = event;
  }

  @Override
  public final void run() {
    if (this.controller.mouseJoint != null) {
      Vector2 target =
        new Vector2(event.b() / 32f, event.c() / 32f);
      controller.mouseJoint.setTarget(target);
    }
  }
}
