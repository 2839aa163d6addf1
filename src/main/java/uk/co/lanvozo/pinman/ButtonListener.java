/*
 * Callbacks a button fires on press, tap and release.
 */
package uk.co.lanvozo.pinman;

public interface ButtonListener {
   void onPressed();
   void onTap();
   void onReleased();
}
