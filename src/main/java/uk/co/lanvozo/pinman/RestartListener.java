/*
 * On callback, calls c on the physics scene's w() with the fade overlay and hides the bottom bar.
 */
package uk.co.lanvozo.pinman;

final class RestartListener implements org.anddev.andengine.d.c.d {
      private BasePinManActivity activity;

      RestartListener(BasePinManActivity pinManActivity) {
         this.activity = pinManActivity;
      }

      public void a(Object pObject) {
         this.activity.physicsScene.w().c(this.activity.fadeOverlay);

         this.activity.hideBottomBar();
      }
   }
