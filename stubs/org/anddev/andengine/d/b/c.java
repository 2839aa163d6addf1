// Stands in for the engine's shape.
package org.anddev.andengine.d.b;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.b_2;

/**
 * An entity with a position (its top left), an unscaled size, a scale and a rotation (in degrees)
 * about its centre, an alpha and modifiers; it is also a touch area. A shape attached to another
 * shape is placed in that shape's local coordinates.
 */
public abstract class c extends org.anddev.andengine.d.e.a implements a, org.anddev.andengine.d.a.a_2 {
	private float x;
	private float y;
	private final float width;
	private final float height;
	private float rotation = 0;
	private float scaleX = 1;
	private float scaleY = 1;
	private float alpha = 1;
	private boolean ignoreUpdate = false;
	private final ArrayList modifiers = new ArrayList();
	// The shape this one is a child of, if any.
	private c parent = null;

	protected c(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float p() {
		return this.x;
	}

	public float q() {
		return this.y;
	}

	/**
	 * Unscaled width.
	 */
	public float b() {
		return this.width;
	}

	/**
	 * Unscaled height.
	 */
	public float c() {
		return this.height;
	}

	/**
	 * Scaled width.
	 */
	public float f() {
		return this.width * this.scaleX;
	}

	/**
	 * Scaled height.
	 */
	public float g() {
		return this.height * this.scaleY;
	}

	/**
	 * Rotation in degrees.
	 */
	public float r() {
		return this.rotation;
	}

	/**
	 * Alpha.
	 */
	public float s() {
		return this.alpha;
	}

	/**
	 * The centre in scene coordinates.
	 */
	public float[] o() {
		return this.toScene(this.width / 2, this.height / 2);
	}

	/**
	 * Scene coordinates to local ones, the inverse of the shape's placement.
	 */
	public float[] b(final float sceneX, final float sceneY) {
		final float[] point = this.parent == null ? new float[] {sceneX, sceneY} : this.parent.b(sceneX, sceneY);
		final float halfWidth = this.width / 2;
		final float halfHeight = this.height / 2;
		final float dx = point[0] - this.x - halfWidth;
		final float dy = point[1] - this.y - halfHeight;
		final double angle = Math.toRadians(this.rotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		point[0] = halfWidth + (dx * cos + dy * sin) / this.scaleX;
		point[1] = halfHeight + (dy * cos - dx * sin) / this.scaleY;
		return point;
	}

	private float[] toScene(final float localX, final float localY) {
		final float halfWidth = this.width / 2;
		final float halfHeight = this.height / 2;
		final float dx = (localX - halfWidth) * this.scaleX;
		final float dy = (localY - halfHeight) * this.scaleY;
		final double angle = Math.toRadians(this.rotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float parentX = this.x + halfWidth + dx * cos - dy * sin;
		final float parentY = this.y + halfHeight + dx * sin + dy * cos;
		return this.parent == null ? new float[] {parentX, parentY} : this.parent.toScene(parentX, parentY);
	}

	public void d(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public void c(final float rotation) {
		this.rotation = rotation;
	}

	public void d(final float scale) {
		this.e(scale, scale);
	}

	public void e(final float scaleX, final float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void e(final float alpha) {
		this.alpha = alpha;
	}

	/**
	 * While true, updates pass the shape by.
	 */
	public void d(final boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	/**
	 * Adds a modifier; it runs on the following ticks and is dropped when it finishes.
	 */
	public void a(final org.anddev.andengine.a.a.d modifier) {
		this.modifiers.add(modifier);
	}

	/**
	 * Drops all modifiers.
	 */
	public void x() {
		this.modifiers.clear();
	}

	/**
	 * Meaning unknown: does nothing.
	 */
	public void h() {
	}

	public boolean a(final org.anddev.andengine.f.a.a_2 event) {
		return false;
	}

	public void b(final b_2 child) {
		super.b(child);
		if(child instanceof c) {
			((c) child).parent = this;
		}
	}

	public void c(final b_2 child) {
		super.c(child);
		if(child instanceof c && ((c) child).parent == this) {
			((c) child).parent = null;
		}
	}

	public void a(final float secondsElapsed) {
		if(!this.ignoreUpdate) {
			super.a(secondsElapsed);
		}
	}

	/**
	 * Resets the shape for reuse: visible, updated, unrotated, unscaled, opaque, with no modifiers.
	 */
	public void a_() {
		super.a_();
		this.ignoreUpdate = false;
		this.rotation = 0;
		this.scaleX = 1;
		this.scaleY = 1;
		this.alpha = 1;
		this.modifiers.clear();
	}

	/**
	 * Advances the modifiers, dropping those that have finished, then updates the children.
	 */
	protected void b(final float secondsElapsed) {
		final Object[] modifiers = this.modifiers.toArray();
		for(int i = 0; i < modifiers.length; i++) {
			final org.anddev.andengine.a.a.d modifier = (org.anddev.andengine.a.a.d) modifiers[i];
			if(this.modifiers.contains(modifier) && modifier.update(secondsElapsed, this)) {
				this.modifiers.remove(modifier);
			}
		}
		super.b(secondsElapsed);
	}

	// Drawing: the stand-in draws nothing, so these keep only the order of the steps.

	protected void b(final GL10 gl, final org.anddev.andengine.c.a.b camera) {
		this.c(gl);
		this.b(gl);
		super.b(gl, camera);
	}

	/**
	 * Draws the shape itself.
	 */
	protected void b(final GL10 gl) {
		this.a(gl);
		this.i(gl);
		this.e(gl);
	}

	/**
	 * Applies the placement: translation, rotation, scale.
	 */
	protected void c(final GL10 gl) {
		this.f(gl);
		this.g(gl);
		this.h(gl);
	}

	protected void a(final GL10 gl) {
	}

	protected void i(final GL10 gl) {
	}

	protected void e(final GL10 gl) {
	}

	protected void f(final GL10 gl) {
	}

	protected void g(final GL10 gl) {
	}

	protected void h(final GL10 gl) {
	}
}
