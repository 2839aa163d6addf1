/*
 * Reacts to the camera checkbox by moving paletteSprite one way when checked and back when
 * unchecked.
 */
package uk.co.lanvozo.pinman;

import org.anddev.andengine.a.a.a.a;
import org.anddev.andengine.a.a.a.c;

final class CameraSettingListener implements SettingListener {
	private BasePinManActivity activity;

	CameraSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onChanged(boolean checked) {
		// Turning the setting on first unchecks the delete and pin buttons.
		if (checked) {
			activity.deleteButton.setChecked(false);
			activity.pinButton.setChecked(false);
			activity.paletteSprite.a(new org.anddev.andengine.d.c.i(1f, -activity.paletteSprite.c(), 0f, a.a()));
		} else {
			activity.paletteSprite.a(new org.anddev.andengine.d.c.i(.6f, 0, -activity.paletteSprite.c(), c.a()));
		}
	}
}
