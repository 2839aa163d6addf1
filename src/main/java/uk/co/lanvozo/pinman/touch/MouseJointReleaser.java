/*
 * Ends a drag on the update thread. It removes the joint and the anchor body through the physics
 * world, unselects the dragged entity, clears the controller's three drag fields and passes the
 * ragdoll head to the camera. With no joint, it does nothing.
 */
package uk.co.lanvozo.pinman.touch;

import com.badlogic.gdx.math.Vector2;

import uk.co.lanvozo.pinman.PhysicsEntity;

final class MouseJointReleaser implements Runnable {
  private MouseJointController controller;

  MouseJointReleaser(MouseJointController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (controller.mouseJoint != null) {
      controller.physicsWorld.a(controller.mouseJoint);
      controller.physicsWorld.a(controller.anchorBody);

      Vector2 velocity =
        controller.grabbedBody.getLinearVelocity();
      ((PhysicsEntity) controller.grabbedBody.getUserData()).setSelected(false);
      // Cap the speed of the released body
      float speed = velocity.len();
      // A velocity of 30, 40 has speed 50 and is kept as it is; a velocity of 60, 80 has speed 100
      // and is scaled by 0.5.
      if (speed > 50f) {
        controller.grabbedBody.setLinearVelocity(velocity.scl(50f / speed));
      }

      controller.grabbedBody.setLinearVelocity(velocity);
      controller.anchorBody = null;
      controller.mouseJoint = null;
      controller.grabbedBody = null;

      PhysicsEntity head =
        controller.activity.getRagdoll().getPart("head");
      controller.activity.getCamera().a(head);
    }
  }
}
