package uk.co.lanvozo.pinman;

final class SkinSpawner implements ButtonListener {
	Ball skin;
	final BasePinManActivity hostActivity;
	String skinPath;
	BasePinManActivity gameActivity;

	public SkinSpawner(BasePinManActivity gameActivity, BasePinManActivity hostActivity, String skinPath) {
		// The constructor arguments are swapped: hostActivity holds the first argument and
		// gameActivity the second.
		this.hostActivity = gameActivity;
		this.skinPath = skinPath;
		this.gameActivity = hostActivity;
	}

	public void onTap() {
	}

	public void onPressed() {
		float spawnX = gameActivity.screenWidth / 2.0f;
		float spawnY = gameActivity.screenHeight / 2.0f;
		skin = this.hostActivity.ballManager.addBall(spawnX, spawnY, this.skinPath );
		gameActivity.hudMenuScene.b((org.anddev.andengine.d.b_2) skin);
		// Scale is 4/6 of the screen factor, e.g. 1.0 at factor 1.5; the pulse goes 0.5x to 2x to
		// 0.3x to 0.5x.
		float xx = 4.0f / 6.0f * ScreenUtils.getScaleFactor();
		skin.d(0.5f * xx);
		skin.a(new org.anddev.andengine.d.c.g(new org.anddev.andengine.d.c.m(new org.anddev.andengine.d.c.l(0.5f * xx, 2 * xx),
				new org.anddev.andengine.d.c.l(2 * xx, 0.3f * xx), new org.anddev.andengine.d.c.l(0.3f * xx, 0.5f * xx))));
	}

	public void onReleased() {
		// Assumes onPressed has already set skin; otherwise this throws.
		this.skin.x();
		this.gameActivity.getAddButton().setChecked(false);
		// At 10 loaded shapes the palette is turned off for good, until something enables it
		// again.
		if(this.hostActivity.ballManager.getBallCount() >= 10) {
			this.gameActivity.getAddButton().setChecked(false);
			this.gameActivity.getAddButton().setEnabled(false);
		}
		gameActivity.a(new SyncBodyTask(this));
	}
}
