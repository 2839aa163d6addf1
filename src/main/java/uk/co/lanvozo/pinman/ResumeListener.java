/*
 * On callback, posts a PinReleaseRunnable through activity.a, which releases the pin this listener
 * was built for.
 */
package uk.co.lanvozo.pinman;

final class ResumeListener implements org.anddev.andengine.d.c.d {
      final Pin owner;
      private BasePinManActivity activity;

      ResumeListener(Pin pin, BasePinManActivity activity) {
         this.owner = pin;
         this.activity = activity;
      }

      public void a(Object pObject) {
         activity.a(new PinReleaseRunnable(this, activity));
      }
   }
