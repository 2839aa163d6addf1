package uk.co.lanvozo.pinman;

/**
 * Moves the skin into the HUD scene, positions it from the camera values, and then creates its
 * physics body.
 */
final class SyncBodyTask implements Runnable {
      private SkinSpawner owner;

      SyncBodyTask(SkinSpawner spawner) {
         this.owner = spawner;
      }

      public void run() {
         // Runs before body creation, so the body starts from the skin's updated position.
         this.owner.gameActivity.hudMenuScene.c(this.owner.skin);
         this.owner.skin.d(this.owner.gameActivity.camera.h(), this.owner.gameActivity.camera.i());
         this.owner.hostActivity.ballManager.createBody(this.owner.skin, this.owner.gameActivity.physicsScene, this.owner.skinPath);
      }
   }
