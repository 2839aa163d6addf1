/*
 * Box2D query callback that tests each reported fixture against the stored point. On the first
 * fixture that contains it, the callback attaches the owner flipper to that fixture's body through
 * Flipper.attachToBody.
 */
package uk.co.lanvozo.pinman;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

final class BodyQueryCallback implements QueryCallback {
	private Flipper owner;
	private final Vector2 point;
	private final BasePinManActivity activity;
	private final float x;
	private final float y;
	private final boolean silent;

	BodyQueryCallback(Flipper owner, final Vector2 point, final BasePinManActivity activity, final float x, final float y, final boolean silent) {
		this.owner = owner;
		this.point = point;
		this.activity = activity;
		this.x = x;
		this.y = y;
		this.silent = silent;
	}

	@Override
	public boolean reportFixture(Fixture fixture) {
		boolean findNext = true;

		if(fixture.testPoint(point)) {
			Flipper.attachToBody(owner, this.activity, fixture.getBody(), this.x, this.y, point, this.silent);
			findNext = false;
		}

		// Box2D keeps querying while this returns true, so returning false after a hit means at
		// most one body is attached per query.
		return findNext;
	}
}
