/*
 * Restarts the pin when a down touch lands on a part of the ragdoll, handing the restart to the
 * update thread through SceneRefresher. Nothing is handled until enable() is called, and scene
 * touches are always passed on.
 */
package uk.co.lanvozo.pinman.touch;

import android.view.MotionEvent;

import org.anddev.andengine.f.a.a_2;

import uk.co.lanvozo.pinman.BasePinManActivity;
import uk.co.lanvozo.pinman.PhysicsEntity;

public final class LaunchTouchHandler
  implements org.anddev.andengine.d.a.c, org.anddev.andengine.d.a.d {
  BasePinManActivity activity;
  private org.anddev.andengine.g.a.a.c physicsWorld;
  /**
   * Starts false, so every area touch goes unhandled until enable() runs; nothing here sets it
   * back to false.
   */
  private boolean enabled = false;

  public LaunchTouchHandler(BasePinManActivity activity) {
    this.activity = activity;
    this.physicsWorld = activity.getPhysicsWorld();
  }

  public final void enable() {
    enabled = true;
  }

  @Override
  public final boolean a(a_2 event,
                         org.anddev.andengine.d.a.a_2 area,
                         float touchX,
                         float touchY) {
    if (!enabled) {
      return false;
    }

    if ((physicsWorld != null) &&
      (event.e() == MotionEvent.ACTION_DOWN) &&
      (area instanceof PhysicsEntity)) {
      // Touching a part of the ragdoll restarts the pin
      if (activity.getRagdoll().containsSprite((PhysicsEntity) area)) {
        activity.runOnUpdateThread(new SceneRefresher(this));
      }

      return true;
    }

    // While enabled, every area touch that reaches this point counts as handled, so a dispatcher
    // that stops at the first true, such as TouchDispatcher, never passes it to later listeners.
    return true;
  }

  @Override
  public final boolean a(org.anddev.andengine.d.a.f scene,
                         a_2 event) {
    return false;
  }
}
