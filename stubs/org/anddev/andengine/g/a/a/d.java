// Stands in for the engine's physics factory.
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Makes fixture definitions, and bodies placed at a shape's centre and turned to its rotation.
 */
public final class d {
	private d() {
	}

	public static FixtureDef a(final float density, final float friction, final float restitution) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.friction = friction;
		fixtureDef.restitution = restitution;
		return fixtureDef;
	}

	/**
	 * A box of the shape's scaled size.
	 */
	public static Body a(final c world, final org.anddev.andengine.d.b.c shape, final BodyType type, final FixtureDef fixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(shape.f() / 2 / c.PIXELS_PER_METRE, shape.g() / 2 / c.PIXELS_PER_METRE);
		return body(world, shape, type, fixtureDef, box);
	}

	/**
	 * A polygon of the given vertices, in metres from the shape's centre.
	 */
	public static Body a(final c world, final org.anddev.andengine.d.b.c shape, final Vector2[] vertices, final BodyType type, final FixtureDef fixtureDef) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		return body(world, shape, type, fixtureDef, polygon);
	}

	private static Body body(final c world, final org.anddev.andengine.d.b.c shape, final BodyType type, final FixtureDef fixtureDef, final PolygonShape outline) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		final float[] centre = shape.o();
		bodyDef.position.set(centre[0] / c.PIXELS_PER_METRE, centre[1] / c.PIXELS_PER_METRE);
		bodyDef.angle = org.anddev.andengine.a.f.b(shape.r());
		final Body body = world.a(bodyDef);
		fixtureDef.shape = outline;
		body.createFixture(fixtureDef);
		outline.dispose();
		return body;
	}
}
