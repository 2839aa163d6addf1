// Stands in for the engine's sound.
package org.anddev.andengine.e.a;

public final class b {
	private final d soundManager;
	private final int soundId;

	b(final d soundManager, final int soundId) {
		this.soundManager = soundManager;
		this.soundId = soundId;
	}

	/**
	 * Plays the sound once at the master volume.
	 */
	public void c() {
		final float volume = this.soundManager.masterVolume;
		this.soundManager.soundPool.play(this.soundId, volume, volume, 1, 0, 1);
	}
}
