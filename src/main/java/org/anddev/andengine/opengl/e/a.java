package org.anddev.andengine.opengl.e;

/**
 * Glyph key for one character; hashCode and equals look only at c, so two instances for the same
 * char are equal whatever their texture positions.
 */
public final class a {
   // Horizontal texture position of the glyph, relative to the texture width.
   public float a;
   // Vertical texture position of the glyph, relative to the texture height.
   public float b;
   public char c;

   @Override
   public final int hashCode() {
      // Depends only on c, matching equals, so a and b never affect hash placement.
      return 31 + this.c;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equals;
      if(this == obj) {
         equals = true;
      } else if(obj == null) {
         equals = false;
      } else if(this.getClass() != obj.getClass()) {
         equals = false;
      } else {
         a other = (a) obj;
         if(this.c != other.c) {
            equals = false;
         } else {
            equals = true;
         }
      }
      return equals;
   }
}
