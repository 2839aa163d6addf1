package uk.co.lanvozo.pinman;

import android.content.Intent;

/**
 * The share button offers the help URL as plain text to any app that can send it.
 */
final class ShareButtonListener implements ButtonListener {
	private BasePinManActivity activity;

	ShareButtonListener(BasePinManActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPressed() {
	}

	/**
	 * Only a completed tap shares; press and release do nothing. The chooser makes the user pick
	 * an app every time, with no default.
	 */
	@Override
	public final void onTap() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, activity.helpUrl);
		activity.startActivity(Intent.createChooser(i, "Share"));
	}

	@Override
	public final void onReleased() {
	}
}
