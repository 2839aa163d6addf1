package uk.co.lanvozo.pinman;

final class JointsSettingListener implements SettingListener {
	private BasePinManActivity activity;

	JointsSettingListener(BasePinManActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	public final void onChanged(boolean checked) {
		// Turning this on closes the left and right sliders; turning it off leaves them alone.
		if (checked) {
			activity.leftSlider.b(false);
			activity.rightSlider.b(false);
		}
		activity.topWall.a(checked);
	}
}
