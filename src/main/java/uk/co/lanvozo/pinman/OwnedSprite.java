package uk.co.lanvozo.pinman;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.opengl.a.b.f;

/**
 * Sprite that keeps a reference to the flipper it belongs to.
 */
public final class OwnedSprite extends a {
	/**
	 * Can be cleared by clearOwner, so getOwner may return null.
	 */
	private Flipper owner;
	
	public OwnedSprite(Flipper aOwner, f aTextureRegion) {
		super(0, 0, aTextureRegion);
		
		owner = aOwner;
	}
	
	
	public final void clearOwner() {
		owner = null;
	}
	
	
	public final Flipper getOwner() {
		return owner;
	}
}
