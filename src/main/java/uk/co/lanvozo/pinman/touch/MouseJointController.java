/*
 * Lets the user drag a physics shape with a Box2D mouse joint, with each step queued on the update
 * thread. A down on a shape queues MouseJointCreator, a move queues MouseTargetUpdater while a
 * joint exists, and an up or cancel queues MouseJointReleaser. These runnables share this object's
 * package-visible fields: mouseJoint marks a drag in progress, anchorBody is the body built for
 * the joint's other end, and grabbedBody is the dragged body. Nothing is handled until
 * setEnabled(true).
 */
package uk.co.lanvozo.pinman.touch;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import org.anddev.andengine.f.a.a_2;

import uk.co.lanvozo.pinman.BasePinManActivity;

public final class MouseJointController
  implements org.anddev.andengine.d.a.c, org.anddev.andengine.d.a.d {
  BasePinManActivity activity;
  org.anddev.andengine.g.a.a.c physicsWorld;
  /**
   * Null when no drag is active; the creator builds a joint only while this is null, so a second
   * down during a drag adds no joint.
   */
  MouseJoint mouseJoint = null;
  Body grabbedBody;
  Body anchorBody;
  private boolean enabled = false;

  public MouseJointController(BasePinManActivity activity) {
    this.activity = activity;
    this.physicsWorld = activity.getPhysicsWorld();
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final MouseJoint createMouseJoint(org.anddev.andengine.d.f.a touchedShape,
                                           float touchX,
                                           float touchY) {
    final Body body = physicsWorld.b().a(touchedShape);

    // Touch coordinates are divided by 32, so a touch at 320, 64 gives a target of 10, 2.
    final Vector2 target =
      new Vector2(touchX / 32f, touchY / 32f);

    final MouseJointDef mouseJointDef = new MouseJointDef();

    mouseJointDef.bodyA = anchorBody;
    mouseJointDef.bodyB = body;
    mouseJointDef.dampingRatio = 0.2f;
    mouseJointDef.frequencyHz = 100f;
    // Scaling by mass gives every body the same pull per unit of mass: a body of mass 2 gets a max
    // force of 6000.
    mouseJointDef.maxForce = (3000 * body.getMass());
    mouseJointDef.collideConnected = false;

    mouseJointDef.target.set(target);

    // Kept so the releaser can read this body's velocity and user data after the joint is
    // destroyed.
    this.grabbedBody = body;

    return (MouseJoint) physicsWorld.a(mouseJointDef);
  }

  @Override
  public final boolean a(a_2 event,
                         org.anddev.andengine.d.a.a_2 area,
                         float touchX, float touchY) {
    if (!enabled) {
      return false;
    }

    // Only a down on a shape can start a drag; whether it is a physics entity is checked later.
    if ((physicsWorld != null) &&
      (event.e() == MotionEvent.ACTION_DOWN) &&
      (area instanceof org.anddev.andengine.d.f.a)) {
      activity.runOnUpdateThread(new MouseJointCreator(this, area,
                                                       touchX, touchY));

      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean a(org.anddev.andengine.d.a.f scene,
                         a_2 event) {
    if (!enabled) {
      return false;
    }

    if (physicsWorld != null) {
      // A move moves the target only while a joint exists.
      if ((event.e() == MotionEvent.ACTION_MOVE) &&
        (mouseJoint != null)) {
        activity.runOnUpdateThread(new MouseTargetUpdater(this, event));

        return true;
      } else {
        // An up and a cancel both end the drag, also one whose joint is still queued for the update
        // thread; the releaser skips a null joint.
        if ((event.e() == MotionEvent.ACTION_UP) ||
          (event.e() == MotionEvent.ACTION_CANCEL)) {
          activity.runOnUpdateThread(new MouseJointReleaser(this));

          return true;
        }
      }
    }

    return false;
  }
}
