// Stands in for the engine's sound manager.
package org.anddev.andengine.e.a;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the SoundPool the sounds are loaded into, and the master volume they play at.
 */
public final class d {
	private static final int MAX_STREAMS = 5;

	final SoundPool soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	float masterVolume = 1;

	/**
	 * Sets the master volume, from 0 to 1.
	 */
	public void a(final float volume) {
		this.masterVolume = volume;
	}
}
