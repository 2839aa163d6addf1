/*
 * Button listener that adds a ball at the centre of the screen when pressed and finishes it when
 * released. The host activity supplies the ball manager, and the game activity supplies the screen
 * size, HUD scene and add button. onPressed must run before onReleased, because only onPressed
 * sets the ball.
 */
package uk.co.lanvozo.pinman;

final class SkinSpawner implements ButtonListener {
	Ball ball;
	final BasePinManActivity hostActivity;
	String shapeName;
	BasePinManActivity gameActivity;

	public SkinSpawner(BasePinManActivity hostActivity, BasePinManActivity gameActivity, String shapeName) {
		this.hostActivity = hostActivity;
		this.shapeName = shapeName;
		this.gameActivity = gameActivity;
	}

	public void onTap() {
	}

	public void onPressed() {
		float spawnX = gameActivity.screenWidth / 2.0f;
		float spawnY = gameActivity.screenHeight / 2.0f;
		ball = this.hostActivity.ballManager.addBall(spawnX, spawnY, this.shapeName );
		gameActivity.hudMenuScene.b((org.anddev.andengine.d.b_2) ball);
		// For example, a scale factor of 1.5 gives scale 1.0, so the sequence runs 0.5 to 2, 2 to
		// 0.3, then 0.3 back to 0.5, starting from the 0.5 set here.
		float scale = 4.0f / 6.0f * ScreenUtils.getScaleFactor();
		ball.d(0.5f * scale);
		ball.a(new org.anddev.andengine.d.c.g(new org.anddev.andengine.d.c.m(new org.anddev.andengine.d.c.l(0.5f * scale, 2 * scale),
				new org.anddev.andengine.d.c.l(2 * scale, 0.3f * scale), new org.anddev.andengine.d.c.l(0.3f * scale, 0.5f * scale))));
	}

	public void onReleased() {
		// Assumes onPressed has already set ball; otherwise this throws.
		this.ball.x();
		// The add button is unchecked on every release. From ten balls upward it is also disabled,
		// and ToggleSprite only notifies its listener when the state actually changes.
		this.gameActivity.getAddButton().setChecked(false);
		if(this.hostActivity.ballManager.getBallCount() >= 10) {
			this.gameActivity.getAddButton().setChecked(false);
			this.gameActivity.getAddButton().setEnabled(false);
		}
		gameActivity.a(new SyncBodyTask(this));
	}
}
