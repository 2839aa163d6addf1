/*
 * Calls the activity's restartPin on the update thread, as queued by LaunchTouchHandler.
 */
package uk.co.lanvozo.pinman.touch;

final class SceneRefresher implements Runnable {
  private LaunchTouchHandler controller;

  SceneRefresher(LaunchTouchHandler controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    controller.activity.restartPin();
  }
}
