// Stands in for the engine's physics connector.
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Ties a shape to a body: after each step the shape's centre moves to the body's position and the
 * shape turns to the body's angle.
 */
public final class a {
	final org.anddev.andengine.d.b.c shape;
	final Body body;

	public a(final org.anddev.andengine.d.b.c shape, final Body body, final byte unused) {
		this.shape = shape;
		this.body = body;
	}

	void update() {
		final Vector2 position = this.body.getPosition();
		this.shape.d(position.x * c.PIXELS_PER_METRE - this.shape.b() / 2, position.y * c.PIXELS_PER_METRE - this.shape.c() / 2);
		this.shape.c(org.anddev.andengine.a.f.a(this.body.getAngle()));
	}
}
