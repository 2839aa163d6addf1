// Stands in for the engine's physics world.
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * A Box2D world at 32 pixels a metre. Each update steps it, then moves every connected shape to its
 * body.
 */
public final class c implements org.anddev.andengine.c.b.a_2 {
	static final float PIXELS_PER_METRE = 32;
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	private final World world;
	private final b connectors = new b();

	public c(final Vector2 gravity, final byte unused) {
		Box2D.init();
		// This stub ignores the constructor's second argument and always lets bodies sleep,
		// whereas the engine's physics world passes its allow-sleep flag on to the Box2D World.
		this.world = new World(gravity, true);
	}

	public void a(final ContactListener listener) {
		this.world.setContactListener(listener);
	}

	public void a(final Vector2 gravity) {
		this.world.setGravity(gravity);
	}

	public Body a(final BodyDef definition) {
		return this.world.createBody(definition);
	}

	public Joint a(final JointDef definition) {
		return this.world.createJoint(definition);
	}

	public void a(final Joint joint) {
		this.world.destroyJoint(joint);
	}

	public void a(final Body body) {
		this.world.destroyBody(body);
	}

	public void a(final a connector) {
		this.connectors.list.add(connector);
	}

	public void b(final a connector) {
		this.connectors.list.remove(connector);
	}

	public b b() {
		return this.connectors;
	}

	/**
	 * A copy of the world's joints.
	 */
	public List c() {
		final Array<Joint> joints = new Array<Joint>();
		this.world.getJoints(joints);
		final List list = new ArrayList();
		for(int i = 0; i < joints.size; i++) {
			list.add(joints.get(i));
		}
		return list;
	}

	public void a(final QueryCallback callback, final float lowerX, final float lowerY, final float upperX, final float upperY) {
		this.world.QueryAABB(callback, lowerX, lowerY, upperX, upperY);
	}

	public void a(final float secondsElapsed) {
		this.world.step(secondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for(int i = 0; i < this.connectors.list.size(); i++) {
			((a) this.connectors.list.get(i)).update();
		}
	}

	public void a_() {
	}
}
