// Stands in for the engine's physics connector list.
package org.anddev.andengine.g.a.a;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

/**
 * The physics world's connectors, found by their shape.
 */
public final class b {
	final ArrayList list = new ArrayList();

	/**
	 * The shape's connector, or null.
	 */
	public a b(final org.anddev.andengine.d.b.c shape) {
		for(int i = 0; i < this.list.size(); i++) {
			final a connector = (a) this.list.get(i);
			if(connector.shape == shape) {
				return connector;
			}
		}
		return null;
	}

	/**
	 * The body connected to the shape, or null.
	 */
	public Body a(final org.anddev.andengine.d.b.c shape) {
		final a connector = this.b(shape);
		return connector == null ? null : connector.body;
	}
}
