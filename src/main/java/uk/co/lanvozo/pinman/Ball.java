/*
 * Physics entity drawn from a texture region, adding no behaviour.
 */
package uk.co.lanvozo.pinman;

public final class Ball extends PhysicsEntity {
   public Ball(final float pX, final float pY, final org.anddev.andengine.opengl.a.b.f pTextureRegion) {
      super(pX, pY, pTextureRegion);
   }
}
