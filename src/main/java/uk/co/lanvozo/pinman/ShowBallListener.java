/*
 * On callback, posts a PauseTask through activity.a; the task reads activity from this listener.
 */
package uk.co.lanvozo.pinman;

final class ShowBallListener implements org.anddev.andengine.d.c.d {
      final BasePinManActivity activity;

      ShowBallListener(BasePinManActivity activity) {
         this.activity = activity;
      }

      public void a(Object pObject) {
         activity.a(new PauseTask(this));
      }
   }
