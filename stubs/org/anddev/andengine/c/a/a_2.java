// Stands in for the engine's camera with zoom, HUD and chase entity.
package org.anddev.andengine.c.a;

/**
 * A camera that can follow an entity's centre and show a HUD over the scene; it never zooms.
 */
public class a_2 extends b {
	private float centerX;
	private float centerY;
	private org.anddev.andengine.d.b_2 chaseEntity = null;
	private org.anddev.andengine.c.a.a.a hud = null;

	a_2(final float width, final float height) {
		super(width, height);
		this.centerX = width / 2;
		this.centerY = height / 2;
	}

	/**
	 * Zoom factor.
	 */
	public float a() {
		return 1;
	}

	/**
	 * Follows the entity's centre from now on; null leaves the camera where it is.
	 */
	public void a(final org.anddev.andengine.d.b_2 entity) {
		this.centerX = this.h();
		this.centerY = this.i();
		this.chaseEntity = entity;
	}

	public void a(final org.anddev.andengine.c.a.a.a hud) {
		this.hud = hud;
	}

	public org.anddev.andengine.c.a.a.a j() {
		return this.hud;
	}

	/**
	 * Centre x, which is the chased entity's centre while there is one.
	 */
	public float h() {
		if(this.chaseEntity instanceof org.anddev.andengine.d.b.c) {
			return ((org.anddev.andengine.d.b.c) this.chaseEntity).o()[0];
		}
		return this.centerX;
	}

	public float i() {
		if(this.chaseEntity instanceof org.anddev.andengine.d.b.c) {
			return ((org.anddev.andengine.d.b.c) this.chaseEntity).o()[1];
		}
		return this.centerY;
	}
}
