/*
 * When run, calls c on the physics scene's w() with the fade overlay, clears all objects and
 * balls, then shows the title scene.
 */
package uk.co.lanvozo.pinman;

final class GameStartTask implements Runnable {
      private GameStartListener owner;

      GameStartTask(GameStartListener gameStartListener) {
         this.owner = gameStartListener;
      }

      public void run() {
         this.owner.activity.physicsScene.w().c(this.owner.activity.fadeOverlay);
         this.owner.activity.objectManager.clearAll();
         this.owner.activity.ballManager.removeAllBalls();

         this.owner.activity.showTitleScene();
      }
   }
