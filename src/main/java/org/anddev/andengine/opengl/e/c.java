package org.anddev.andengine.opengl.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLUtils;
import android.util.SparseArray;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.a.a_2;

/**
 * Renders characters one at a time into bitmaps and copies them into a GL texture at each glyph's
 * stored position.
 */
public final class c {
   // ===========================================================
   // Fields
   // ===========================================================

   // Canvas used to draw single glyphs into a bitmap.
   private Canvas k;

   // Paint for the glyph text.
   private Paint f;
   // Paint for the glyph background.
   private Paint g;

   private Rect j;
   private Paint.FontMetrics h;

   private a_2 a_3;

   // Glyphs waiting to be drawn into the texture.
   private ArrayList e;

   // All known glyphs.
   private SparseArray d;

   private float b;
   private float c;

   // Height of a glyph bitmap.
   private int i;

   // ===========================================================
   // Methods
   // ===========================================================
   public final synchronized void a() {
      ArrayList pendingGlyphs = this.e;
      SparseArray glyphsByChar = this.d;


      for(int i = (glyphsByChar.size() - 1); i >= 0; i--) {
         pendingGlyphs.add(glyphsByChar.valueAt(i));
      }
   }

   /**
    * Uploads all pending glyphs into the texture on the GL thread, then empties the queue; does
    * nothing when the queue is empty.
    */
   public final synchronized void a(GL10 gl) {
      ArrayList pendingGlyphs = this.e;

      if(pendingGlyphs.size() > 0) {
         int textureID = this.a_3.a();
         float textureWidth = this.b;
         float textureHeight = this.c;

         for(int i = (pendingGlyphs.size() - 1); i >= 0; i--) {
            a charKey = (a) pendingGlyphs.get(i);

            // Measure the glyph, draw it into a bitmap and upload it into the texture.
            char symbol = charKey.c;
            Rect bounds = this.j;

            String text = String.valueOf(symbol);
            this.f.getTextBounds(text, 0, 1, bounds);

            Bitmap symbolBitmap;
            int height = this.i;
            // A zero-width glyph such as a space still gets a 1-pixel-wide bitmap, because
            // createBitmap rejects a width of zero.
            if(bounds.width() == 0) {
               symbolBitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888);
            } else {
               // Ten extra pixels of width leave room for parts of the glyph that fall outside the
               // measured bounds.
               symbolBitmap = Bitmap.createBitmap(bounds.width() + 10, height, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = this.k;
            canvas.setBitmap(symbolBitmap);

            canvas.drawRect(0, 0, bounds.width() + 10, height, this.g);
            // The baseline is placed at minus the ascent, so the tallest glyphs start at the top
            // row of the bitmap.
            canvas.drawText(text, 0, -this.h.ascent, this.f);

            // The texture has to be bound before texSubImage2D, which writes into the currently
            // bound texture.
            org.anddev.andengine.opengl.d.a.a(gl, textureID);
            // Stored positions are fractions of the texture size; for example 0.25 in a 512-wide
            // texture gives pixel column 128.
            GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, (int) (charKey.a * textureWidth), (int) (charKey.b * textureHeight), symbolBitmap);

            // The bitmap is only needed for the copy and is released right after it.
            symbolBitmap.recycle();
         }

         pendingGlyphs.clear();
         System.gc(); // Hint to the VM, since we created many Bitmaps
         return;
      }
   }
}
