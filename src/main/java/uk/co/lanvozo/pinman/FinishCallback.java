/*
 * Each call to a builds a HighScoreTask from this callback and the activity, then passes it to
 * activity.a; the argument is ignored.
 */
package uk.co.lanvozo.pinman;

final class FinishCallback implements org.anddev.andengine.d.c.d {
	final Flipper owner;
	private final BasePinManActivity activity;

	FinishCallback(Flipper owner, BasePinManActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void a(final Object pCallbackObject) {
		final HighScoreTask task = new HighScoreTask(this, this.activity);
		this.activity.a(task);
	}
}
