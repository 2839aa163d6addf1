/*
 * Sets the volume from the mute checkbox and saves the state in the pinmansettings preferences.
 */
package uk.co.lanvozo.pinman;

import android.content.Context;
import android.content.SharedPreferences;

final class MuteSettingListener implements SettingListener {
	private BasePinManActivity activity;

	MuteSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(boolean checked) {
		// Checked gives 0 and unchecked gives 1, with no value in between.
		float volume = (checked) ? 0 : 1;
		activity.a().e().a(volume);
		
		SharedPreferences.Editor ed = activity.getSharedPreferences("pinmansettings", Context.MODE_PRIVATE).edit();
		// Saved under "muted" so the state can be read back from the same private preferences
		// file.
		ed.putBoolean("muted", checked);
		ed.commit();
	}
}
