package uk.co.lanvozo.pinman;

final class LimbsSettingListener implements SettingListener {
	private BasePinManActivity activity;

	LimbsSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onChanged(boolean checked) {
		// Turning this on closes the delete and add sliders and turns the mouse joint off. Turning
		// it off only turns the mouse joint back on.
		if (checked) {
			activity.deleteButton.setChecked(false);
			activity.addButton.setChecked(false);
			activity.mouseJointController.setEnabled(false);
		} else {
			activity.mouseJointController.setEnabled(true);
		}
		activity.pinDragHandler.setEnabled(checked);
	}
}
