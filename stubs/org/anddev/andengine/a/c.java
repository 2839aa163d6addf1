// Stands in for the engine's debug log.
package org.anddev.andengine.a;

import android.util.Log;

public final class c {
	private static final String TAG = "AndEngine";

	private c() {
	}

	public static void a(final Throwable throwable) {
		Log.e(TAG, "", throwable);
	}

	public static void a(final String message, final Throwable throwable) {
		Log.e(TAG, message, throwable);
	}
}
