/*
 * Picks the EGL frame buffer config. It first counts the configs matching the inherited spec a. If
 * there are none, it shows a warning dialog on the UI thread once, records that in shared
 * preferences, and falls back to a 5-6-5 colour spec with no alpha, depth or stencil. Matching
 * configs are then fetched with the chosen spec and narrowed by the inherited three-argument a,
 * and an exception is thrown if either step yields nothing.
 */
package uk.co.lanvozo.pinman;

import android.content.Context;
import android.content.SharedPreferences;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class ConfigChooser extends org.anddev.andengine.opengl.view.e {
   BasePinManActivity context;
   private BasePinManActivity activity;

   public ConfigChooser(BasePinManActivity activity, BasePinManActivity context) {
      super(5, 6, 5, 0, 1);

      this.activity = activity;
      this.context = context;
   }

   public EGLConfig a(EGL10 egl, EGLDisplay display) {
      int[] num_config = new int[1];
      // Passing a null config array of size 0 only counts the matches into num_config[0].
      egl.eglChooseConfig(display, a, null, 0, num_config);

      int numConfigs = num_config[0];

      if(numConfigs <= 0) {
         SharedPreferences settings = this.context.getSharedPreferences("pinmansettings", Context.MODE_PRIVATE);

         // The flag is written right after the dialog is posted, so the warning shows at most once
         // unless the preferences are cleared.
         if(!settings.getBoolean("beenWarned", false)) {
            this.context.runOnUiThread(new DeviceWarningDialog(this));

            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("beenWarned", true);
            editor.commit();
         }

         // Fall back to the RGB565 spec
         egl.eglChooseConfig(display, this.rgb565Spec, null, 0, num_config);

         numConfigs = num_config[0];

         if(numConfigs > 0) {
            this.chosenSpec = this.rgb565Spec;
         } else {
            throw new IllegalArgumentException("No configs match configSpec");
         }
      } else {
         this.chosenSpec = a;
      }

      EGLConfig[] configs = new EGLConfig[numConfigs];
      egl.eglChooseConfig(display, this.chosenSpec, configs, numConfigs, num_config);
      EGLConfig config = a(egl, display, configs);
      if(config == null) {
         throw new IllegalArgumentException("No config chosen");
      }
      return config;
   }

   private final int[] rgb565Spec = {EGL10.EGL_RED_SIZE, 5,
       EGL10.EGL_GREEN_SIZE, 6,
       EGL10.EGL_BLUE_SIZE, 5,
       EGL10.EGL_ALPHA_SIZE, 0,
       EGL10.EGL_DEPTH_SIZE, 0,
       EGL10.EGL_STENCIL_SIZE, 0,
       EGL10.EGL_NONE};

   private final int[] rgb444Spec = {EGL10.EGL_RED_SIZE, 4,
         EGL10.EGL_GREEN_SIZE, 4,
         EGL10.EGL_BLUE_SIZE, 4,
         EGL10.EGL_ALPHA_SIZE, 0,
         EGL10.EGL_DEPTH_SIZE, 0,
         EGL10.EGL_STENCIL_SIZE, 0,
         EGL10.EGL_NONE};



   private int[] chosenSpec;
}
