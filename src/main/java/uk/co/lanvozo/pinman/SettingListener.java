/*
 * Callback that receives a setting checkbox's new checked state each time it changes.
 */
package uk.co.lanvozo.pinman;

public interface SettingListener {
	public abstract void onChanged(boolean checked);
}
