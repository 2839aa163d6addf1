/*
 * On callback, resets the activity's sliders; the object passed in is ignored.
 */
package uk.co.lanvozo.pinman;

final class PauseListener implements org.anddev.andengine.d.c.d {
      private BasePinManActivity activity;

      PauseListener(BasePinManActivity pinManActivity) {
         this.activity = pinManActivity;
      }

      public void a(Object pObject) {
         this.activity.resetSliders();
      }
   }
