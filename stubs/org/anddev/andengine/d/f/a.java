// Stands in for the engine's sprite.
package org.anddev.andengine.d.f;

/**
 * A shape showing a texture region, at the region's size unless a size is given.
 */
public class a extends org.anddev.andengine.d.b.c {
	public a(final float x, final float y, final org.anddev.andengine.opengl.a.b.f region) {
		super(x, y, region.b(), region.c());
	}

	public a(final float x, final float y, final float width, final float height, final org.anddev.andengine.opengl.a.b.f region) {
		super(x, y, width, height);
	}
}
