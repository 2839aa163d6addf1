/*
 * On callback, hands a new GameStartTask built from this listener to activity.a.
 */
package uk.co.lanvozo.pinman;

final class GameStartListener implements org.anddev.andengine.d.c.d {
      final BasePinManActivity activity;

      GameStartListener(BasePinManActivity activity) {
         this.activity = activity;
      }

      public void a(Object pObject) {
         activity.a(new GameStartTask(this));
      }
   }
