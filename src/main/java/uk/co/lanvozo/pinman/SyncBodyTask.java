package uk.co.lanvozo.pinman;

/**
 * Takes the ball off the menu HUD, moves it to the camera's centre, and then creates its physics
 * body.
 */
final class SyncBodyTask implements Runnable {
      private SkinSpawner owner;

      SyncBodyTask(SkinSpawner spawner) {
         this.owner = spawner;
      }

      public void run() {
         // Runs before body creation, so the body starts from the ball's updated position.
         this.owner.gameActivity.hudMenuScene.c(this.owner.ball);
         this.owner.ball.d(this.owner.gameActivity.camera.h(), this.owner.gameActivity.camera.i());
         this.owner.hostActivity.ballManager.createBody(this.owner.ball, this.owner.gameActivity.physicsScene, this.owner.shapeName);
      }
   }
