/*
 * When run, calls release on the pin held by its ResumeListener, passing the activity given at
 * construction.
 */
package uk.co.lanvozo.pinman;

final class PinReleaseRunnable implements Runnable {
      private ResumeListener owner;
      private final BasePinManActivity activity;

      PinReleaseRunnable(ResumeListener resumeListener, BasePinManActivity activity) {
         this.owner = resumeListener;

         this.activity = activity;
      }

      public void run() {
         this.owner.owner.release(this.activity);
      }
   }
