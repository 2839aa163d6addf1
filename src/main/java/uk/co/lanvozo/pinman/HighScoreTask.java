/*
 * Holds the FinishCallback and the activity; run passes the blood field reached through
 * owner.owner to the background layer's c.
 */
package uk.co.lanvozo.pinman;

/**
 * Removes the finishing pin's blood from the background layer.
 */
final class HighScoreTask implements Runnable {
      private FinishCallback owner;
      private final BasePinManActivity activity;

      HighScoreTask(FinishCallback finishCallback, BasePinManActivity activity) {
         this.owner = finishCallback;

         this.activity = activity;
      }

      public void run() {
         this.activity.getBackgroundLayer().c(this.owner.owner.blood);
      }
   }
