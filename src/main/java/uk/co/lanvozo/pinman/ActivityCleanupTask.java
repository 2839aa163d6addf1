/*
 * When run, removes the activity's spawnedPin, if any, from the object manager and the scene and
 * nulls the field, then always shows the bottom bar.
 */
package uk.co.lanvozo.pinman;

final class ActivityCleanupTask implements Runnable {
      private BasePinManActivity activity;

      ActivityCleanupTask(BasePinManActivity pinManActivity) {
         this.activity = pinManActivity;
      }

      public void run() {
         if(this.activity.spawnedPin != null) {
            this.activity.objectManager.removeObject(this.activity.spawnedPin);
            this.activity.spawnedPin.removeFromScene(this.activity);
            this.activity.spawnedPin = null;
         }

         this.activity.showBottomBar();
      }
   }
