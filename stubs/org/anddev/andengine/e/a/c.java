// Stands in for the engine's sound factory.
package org.anddev.andengine.e.a;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class c {
	private static String basePath = "";

	private c() {
	}

	/**
	 * Sets the asset folder that sound file names are resolved under.
	 */
	public static void a(final String path) {
		basePath = path;
	}

	/**
	 * Loads the asset into the sound manager's SoundPool; a missing asset throws.
	 */
	public static b a(final d soundManager, final Context context, final String file) throws IOException {
		final AssetFileDescriptor descriptor = context.getAssets().openFd(basePath + file);
		try {
			return new b(soundManager, soundManager.soundPool.load(descriptor, 1));
		} finally {
			descriptor.close();
		}
	}
}
