/*
 * Adapter whose a() resets the activity's sliders, ignoring the object it receives.
 */
package uk.co.lanvozo.pinman;

final class ActivityCallback implements org.anddev.andengine.d.c.d {
	private BasePinManActivity activity;

	ActivityCallback(BasePinManActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a(Object callback) {
		// The callback argument is never read.
		activity.resetSliders();
	}
}
