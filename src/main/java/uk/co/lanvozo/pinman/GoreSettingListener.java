/*
 * Shows or hides gore with the checkbox and saves the choice in the pinmansettings preferences.
 */
package uk.co.lanvozo.pinman;

import android.content.Context;
import android.content.SharedPreferences;

final class GoreSettingListener implements SettingListener {
	private BasePinManActivity activity;

	GoreSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onChanged(boolean checked) {
		// Both layers get the inverse of the box, so checked (gore disabled) passes false.
		activity.getBackgroundLayer().c(!checked);
		activity.getLayer2().c(!checked);
		
		SharedPreferences.Editor ed = activity.getSharedPreferences("pinmansettings", Context.MODE_PRIVATE).edit();
		ed.putBoolean("goreDisabled", checked);
		// commit() writes synchronously, so the saved flag is on disk before the method returns.
		ed.commit();
	}
}
