package uk.co.lanvozo.pinman;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	private DeviceWarningDialog owner;

	DialogClickListener(DeviceWarningDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Any button dismisses the dialog and calls the activity's resume hook.
		this.owner.owner.context.onResumeGame();
	}
}
