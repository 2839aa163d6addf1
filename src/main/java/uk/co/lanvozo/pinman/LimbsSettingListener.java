package uk.co.lanvozo.pinman;

final class LimbsSettingListener implements SettingListener {
	private BasePinManActivity activity;

	LimbsSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onChanged(boolean checked) {
		// Turning this on closes the middle and left sliders and hides the left wall. Turning it
		// off only brings the left wall back.
		if (checked) {
			activity.middleSlider.b(false);
			activity.leftSlider.b(false);
			activity.leftWall.a(false);
		} else {
			activity.leftWall.a(true);
		}
		activity.rightWall.a(checked);
	}
}
