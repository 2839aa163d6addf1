/*
 * When run, makes its ShowBallListener's activity attach the title sprites.
 */
package uk.co.lanvozo.pinman;

final class PauseTask implements Runnable {
      private ShowBallListener owner;

      PauseTask(ShowBallListener showBallListener) {
         this.owner = showBallListener;
      }

      public void run() {
         this.owner.activity.attachTitleSprites();
      }
   }
