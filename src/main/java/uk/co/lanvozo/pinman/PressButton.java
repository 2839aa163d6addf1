/*
 * Sprite whose touch handler calls a(1) when the event's f() holds and a(0) when g() or h() holds,
 * tracking pressed so that onReleased and onTap fire only for a g() event after an f() event.
 */
package uk.co.lanvozo.pinman;

import org.anddev.andengine.d.f.c;

/**
 * PressButton sprite calls the listener callbacks
 *
 */
public class PressButton extends c {

   protected ButtonListener listener = null;
   protected boolean pressed = false; 
   
   public PressButton(float pX, float pY, org.anddev.andengine.opengl.a.b.e pTextureRegion) {
      super(pX, pY, pTextureRegion);
   }

   public final void setListener(ButtonListener listener) { this.listener = listener; }

   
   @Override
   public boolean a(org.anddev.andengine.f.a.a_2 aPointerEvent) {
      if( aPointerEvent.f() ) {
         a(1);
         pressed = true;
         if ( listener != null )
            listener.onPressed();
      }
         
      if ( aPointerEvent.g() ||
            aPointerEvent.h() ) {
         a(0);
         // onReleased fires before onTap; an h() event only resets pressed.
         if ( aPointerEvent.g() && 
               pressed ) {
            if ( listener != null ) { 
               listener.onReleased();
               listener.onTap();
            }
         }
         pressed = false;
      }
      // Every event is reported as handled.
      return true;
   }

}
