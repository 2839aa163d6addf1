package uk.co.lanvozo.pinman;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.a.b;
import org.anddev.andengine.opengl.d.a;

public final class OrthoSceneRenderer extends org.anddev.andengine.d.a.f {
   public OrthoSceneRenderer() {
      // Nothing.
   }

   /**
    * Builds an orthographic projection that zooms about the middle of the camera area, then draws
    * the scene.
    */
   protected final void b(GL10 gl, b pScene) {
      org.anddev.andengine.c.a.a_2 camera = (org.anddev.andengine.c.a.a_2) pScene;

      final float cameraMinX;
      final float cameraMinY;
      final float cameraMaxX;
      final float cameraMaxY;

      final float zoomFactor = camera.a();

      final float halfWidth = 0.5f * camera.f();
      final float halfHeight = 0.5f * camera.g();

      // With width 480 and zoom 2, halfWidth is 240, so x runs from 120 to 360, a 240-unit window
      // centred on 240. A zoom of zero divides by zero.
      cameraMinX = halfWidth - halfWidth / zoomFactor;
      cameraMaxX = halfWidth + halfWidth / zoomFactor;
      cameraMinY = halfHeight - halfHeight / zoomFactor;
      cameraMaxY = halfHeight + halfHeight / zoomFactor;

      a.m(gl);

      // Bottom and top are swapped so that y grows downwards.
      GLU.gluOrtho2D(gl, cameraMinX, cameraMaxX, cameraMaxY, cameraMinY);

      a.n(gl);

      this.b().a(gl, pScene);

      this.c();

      // The projection is set before the superclass draws the scene, so the scene is drawn through
      // it.
      super.b(gl, pScene);
   }
}
