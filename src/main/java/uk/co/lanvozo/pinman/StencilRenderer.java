/*
 * Draws each child with its pins clipped to the child's own shape through the stencil buffer, and
 * draws nothing unless d is true and the surface has stencil bits. For each child it marks stencil
 * 1 under the shape's visible texels with colour and depth writes off, draws the child and its
 * pins where the stencil's low bit is 1, then draws the shape again inverting the stencil, so the
 * next child starts from a clear low bit.
 */
package uk.co.lanvozo.pinman;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.a.b;
import org.anddev.andengine.d.e.a;

public final class StencilRenderer extends a {
   public StencilRenderer() {
      // Nothing.
   }

   private IntBuffer stencilBits = IntBuffer.allocate(1);

   protected final void b(GL10 gl, b pScene) {
      gl.glGetIntegerv(GL10.GL_STENCIL_BITS, this.stencilBits);
      // Only draw when a stencil buffer is available
      if(this.d && this.stencilBits.get(0) > 0) {
         gl.glEnable(GL10.GL_STENCIL_TEST);
         gl.glClearStencil(0);
         gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);

         final int childCount = this.u();
         for(int i = 0; i < childCount; i++) {
            // Every child must be a PhysicsEntity, or this cast throws ClassCastException.
            PhysicsEntity pEntity = (PhysicsEntity) this.b(i);

            // Mark the entity's shape in the stencil buffer only
            gl.glColorMask(false, false, false, false);
            gl.glDepthMask(false);
            gl.glStencilFunc(GL10.GL_ALWAYS, 1, 1);
            gl.glStencilOp(GL10.GL_REPLACE, GL10.GL_REPLACE, GL10.GL_REPLACE);
            gl.glEnable(GL10.GL_ALPHA_TEST);
            // The alpha test keeps fully transparent texels out of the mark, so only the visible
            // shape clips the pins.
            gl.glAlphaFunc(GL10.GL_NOTEQUAL, 0.0f);

            pEntity.a(gl, pScene);

            // Draw the pins only inside the marked shape
            gl.glColorMask(true, true, true, true);
            gl.glDepthMask(true);
            gl.glStencilFunc(GL10.GL_EQUAL, 1, 1);
            gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
            gl.glPushMatrix();

            pEntity.drawSelf(gl);

            final ArrayList pins = pEntity.getPins();

            for(int j = 0; j < pins.size(); j++) {
               final Pin pin = (Pin)pins.get(j);
               pin.a(gl, pScene);
            }

            gl.glPopMatrix();

            // Invert the stencil over the shape again
            gl.glColorMask(false, false, false, false);
            gl.glDepthMask(false);

            gl.glStencilFunc(GL10.GL_ALWAYS, 1, 1);
            // With the default full write mask, INVERT turns 1 into a value whose low bit is 0,
            // which fails the later EQUAL test with mask 1.
            gl.glStencilOp(GL10.GL_INVERT, GL10.GL_INVERT, GL10.GL_INVERT);
            pEntity.a(gl, pScene);

            // Restore colour and depth writes
            gl.glColorMask(true, true, true, true);
            gl.glDepthMask(true);
         }

         gl.glDisable(GL10.GL_STENCIL_TEST);
      }
   }

   @Override
   protected final void b(float secondsElapsed) {
   }
}
