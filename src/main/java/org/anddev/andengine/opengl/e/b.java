/*
 * Keeps a list of glyph textures of type c and relays two calls to each, from last to first:
 * a(GL10) uploads each one's pending glyphs into its GL texture, and a() queues all of each one's
 * known glyphs again.
 */
package org.anddev.andengine.opengl.e;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class b {
   // ===========================================================
   // Fields
   // ===========================================================

   private final ArrayList a = new ArrayList();

   //===========================================================
   // Methods
   //===========================================================
   public final void a(GL10 gl) {
      ArrayList items = this.a;
      int size = items.size();

      if(size > 0) {
         for(int i = size - 1; i >= 0; i--) {
            ((c) items.get(i)).a(gl);
         }
      }
   }

   public final void a() {
      ArrayList items = this.a;
      for(int i = items.size() - 1; i >= 0; i--) {
         ((c) items.get(i)).a();
      }
   }
}
