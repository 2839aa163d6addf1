/*
 * Shows an alert, built on the owning chooser's activity, saying the device lacks some required
 * features and asking for feedback; the OK button's listener is given this task.
 */
package uk.co.lanvozo.pinman;

import android.app.AlertDialog;

final class DeviceWarningDialog implements Runnable {
      final ConfigChooser owner;

      DeviceWarningDialog(ConfigChooser configChooser) {
         this.owner = configChooser;
      }

      public void run() {
         AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.owner.context);
         alertBuilder.setTitle("Warning!");
         alertBuilder.setMessage("This device does not support all required features. Some effects have been disabled but performance may still be poor. \n\nPlease email us at feedback@mail.example and let us know what device you are using!");
         alertBuilder.setPositiveButton("OK", new DialogClickListener(this));
         alertBuilder.create().show();
      }
   }
