/*
 * Static store of display size and density, filled by initialize and read by the other methods.
 * initialize must run first; before that every value is 0, so getDensityName gives "ldpi" and
 * getAspectRatio gives NaN.
 */
package uk.co.lanvozo.pinman;

import android.util.DisplayMetrics;
import android.view.Display;

public final class ScreenUtils {
	private static float width;
	private static float height;
	private static float density;
	private static float scaledDensity;
	private static int densityDpi;
	
	public static void initialize(Display display) {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);	
		width = display.getWidth();
		height = display.getHeight();
		density = displayMetrics.density;
		scaledDensity = displayMetrics.scaledDensity;
		densityDpi = displayMetrics.densityDpi;
	}
	
	public static String getDensityName() {
		String densityName = "hdpi";
		// A screen of at least 1280x700 counts as hdpi whatever its density.
		if(width >= 1280 && height >= 700) {
			densityName = "hdpi";
		} else if(density > 1.0f) {
			densityName = "hdpi";
		} else if(density == 1.0f) {
			densityName = "mdpi";
		} else if(density < 1.0f){
			densityName = "ldpi";
		} else {
			// Reached only when density is NaN, since every comparison with NaN is false.
			densityName = "mdpi";	
		}
		return densityName;
	}
	
	public static float dpToPixels(float dp) {
		return density * dp;
	}
	
	public static float getScaleFactor() {
		if(width >= 1280 && height >= 700) {
			// Large screens get a fixed 1.5; all other screens use the raw density, for example
			// 1.0 on an mdpi screen.
			return 1.5f;
		}
		return density;
	}
	
	public static float getAspectRatio() {
		// For example, 1280x720 gives about 1.78.
		return width / height;
	}
	
	public static float getScreenWidth() {
		return width;
	}
	
	public static float getScreenHeight() {
		return height;
	}
}
