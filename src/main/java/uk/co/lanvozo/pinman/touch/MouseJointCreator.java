/*
 * Starts a drag on the update thread. It builds an anchor body at the touch point and asks the
 * controller for a mouse joint whose target is the centre of the touched shape. It then marks the
 * shape selected and passes null to the camera; MouseJointReleaser later passes the ragdoll head
 * to the same call.
 */
package uk.co.lanvozo.pinman.touch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.d.a.a_2;
import org.anddev.andengine.d.b_2;

import uk.co.lanvozo.pinman.PhysicsEntity;

final class MouseJointCreator implements Runnable {
  private final float touchY;
  private final float touchX;
  private final a_2 area;
  private MouseJointController controller;

  MouseJointCreator(MouseJointController controller, a_2 area,
                    float touchX, float touchY) {
    this.controller = controller;
    this.area = area;
    this.touchX = touchX;
    this.touchY = touchY;
  }

  @Override
  public final void run() {
    final org.anddev.andengine.d.f.a shape =
      (org.anddev.andengine.d.f.a) area;

    // A queued down does nothing if a joint already exists or if the shape is not a PhysicsEntity.
    if ((controller.mouseJoint == null) &&
      (shape instanceof PhysicsEntity)) {
      Vector2 anchorPosition =
        new Vector2(touchX / 32f, touchY / 32f);
      BodyDef anchorDef = new BodyDef();
      anchorDef.position.set(anchorPosition);
      controller.anchorBody = controller.physicsWorld.a(anchorDef);
      // The joint's target starts at the centre of the touched shape
      float[] center = shape.o();
      controller.mouseJoint =
        controller.createMouseJoint(shape, center[0], center[1]);
      controller.activity.getCamera().a((b_2) null);
      ((PhysicsEntity) shape).setSelected(true);
    }
  }
}
