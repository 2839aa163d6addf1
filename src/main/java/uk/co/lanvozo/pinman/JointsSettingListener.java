package uk.co.lanvozo.pinman;

final class JointsSettingListener implements SettingListener {
	private BasePinManActivity activity;

	JointsSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	public final void onChanged(boolean checked) {
		// Turning this on closes the add and pin sliders; turning it off leaves them alone.
		if (checked) {
			activity.addButton.setChecked(false);
			activity.pinButton.setChecked(false);
		}
		activity.pinGrabHandler.setEnabled(checked);
	}
}
