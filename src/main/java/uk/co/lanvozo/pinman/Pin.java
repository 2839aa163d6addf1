/*
 * A tiled sprite that stores several tile positions, each picked at random within a range, and
 * repeats its draw steps once per position. It records its owning PhysicsEntity so release can
 * take it off that entity's list. launch marks it and starts a timed sequence, and a_ rerolls the
 * positions and clears the launched flag for reuse.
 */
package uk.co.lanvozo.pinman;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.f.c;

public final class Pin extends c {
	private int[] positions = new int[3];
	private int minPosition = 0;
	private int maxPosition = 0;
	private PhysicsEntity owner = null;
	private boolean launched = false;
	
	public Pin(float pX, float pY, org.anddev.andengine.opengl.a.b.e pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.minPosition = 0;
		// Positions range over every tile, from 0 to j()-1; this constructor keeps three of them.
		this.maxPosition = pTiledTextureRegion.j() - 1;
		final Random random = new Random();
		for(int i = 0; i < positions.length; i++) {
			// nextInt(max-min+1) gives 0..max-min, so the range is inclusive. With 0..4, for
			// example, values 0 through 4 can appear. max below min makes the bound non-positive
			// and nextInt throws.
			this.positions[i] = this.minPosition + random.nextInt(this.maxPosition - this.minPosition + 1);
		}
	}

	public Pin(org.anddev.andengine.opengl.a.b.e pTiledTextureRegion, final int pMinPosition, final int pMaxPosition, final int pCount) {
		super(0, 0, pTiledTextureRegion);
		this.positions = new int[pCount];
		this.minPosition = pMinPosition;
		this.maxPosition = pMaxPosition;

		final Random random = new Random();

		for(int i = 0; i < this.positions.length; i++) {
			this.positions[i] = pMinPosition + random.nextInt(pMaxPosition - pMinPosition + 1);
		}
	}	
	
	public void a_() {
		super.a_();
		final Random random = new Random();
		for(int i = 0; i < this.positions.length; i++) {
			this.positions[i] = this.minPosition + random.nextInt(this.maxPosition - this.minPosition + 1);
		}
		// Clearing the flag makes the pin eligible for launch again in PinPool.
		this.launched = false;
	}
	
	public void setOwner(PhysicsEntity entity) {
		owner = entity;
	}
	
	public boolean isLaunched() {
		return this.launched;
	}
	
	public void release(BasePinManActivity activity) {
		activity.getBackgroundLayer().c(this);
		activity.getBloodEmitter().c(this);
		// Throws NullPointerException if no owner was ever set through addPin or setOwner.
		owner.removePin(this);
	}
	
	public void launch(BasePinManActivity activity, final int order) {
		this.launched = true;
		x();
		final float alpha = s();
		// The middle step's value grows by 0.25 per order, so order 2 gives 0.5. The last step
		// runs from the s() value captured above down to 0 over 2.0.
		a(new org.anddev.andengine.d.c.m(new ResumeListener(this, activity), new org.anddev.andengine.d.c.h(order * .25f),
				new org.anddev.andengine.d.c.e(2.0f, alpha, 0.0f)));
	}
	
	protected void b(final GL10 pGL) {
		a(pGL);
		i(pGL);
		// Repeats the a(position), a_6.a and e sequence once for each stored position.
		for(int i = 0; i < this.positions.length; i++) {
			a(this.positions[i]);
			this.a_6.a(pGL);
			this.e(pGL);
		}
	}

	protected void c(final GL10 pGL) {
		f(pGL);
		g(pGL);
		h(pGL);
	}
}
