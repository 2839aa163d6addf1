/*
 * A scene entity tied to one Box2D body that also owns a list of Pin objects, remembers a start
 * position and carries a selected flag. setBody links the body back to this entity through its
 * user data. The per-frame b call forwards the elapsed time to every pin. detach tears everything
 * down in a fixed order: pins, then flippers jointed to the body, then the connector found for
 * this entity, then the body, and finally the scene and layer entries.
 */
package uk.co.lanvozo.pinman;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.f.a;
import org.anddev.andengine.g.a.a.c;

public class PhysicsEntity extends a {
	private Body body;
	private boolean selected = false;
	private ArrayList pins = new ArrayList();
	private float startX;
	private float startY;
	
	public PhysicsEntity(float pX, float pY, final org.anddev.andengine.opengl.a.b.f pTextureRegion) {
		super(pX, pY, pTextureRegion);
		startX = pX;
		startY = pY;
	}

	public final ArrayList getPins() {
		return this.pins;
	}
	
	public final void setSelected(final boolean newSelected) {
		this.selected = newSelected;
	}
	
	public final boolean isSelected() {
		return this.selected;
	}
	
	public final void setBody(Body newBody) {
		body = newBody;
		// The body points back to this entity, so physics callbacks can reach it; detach clears
		// this link again.
		body.setUserData(this);
	}
	
	public final Body getBody() {
		return body;
	}

	public final void drawSelf(GL10 gl) {
		this.c(gl);
	}

	public final void addPin(Pin pin, float rotation) {
		this.pins.add(pin);
		pin.c(rotation);
		// The pin needs its owner set, because Pin.release calls owner.removePin.
		pin.setOwner(this);
	}
	
	public final void removePin(Pin pin) {
		this.pins.remove(pin);
	}

	public final float l() {
		return startX;
	}

	public final float m() {
		return startY;
	}
	
	// Centres the entity on the given point
	public final void setPosition(final float pX, final float pY) {
		// Passes the top-left corner for a centred placement. For example, b()=40, c()=20 and
		// (100, 50) give (80, 40), which then becomes the stored start position.
		super.d(pX - b() / 2, pY - c() / 2);
		startX = p();
		startY = q();
	}
	
	protected final void b(final float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		for(int i = 0; i < pins.size(); i++) {
			((Pin)pins.get(i)).a(pSecondsElapsed);
		}
	}

	/**
	 * Release and detach this PhysicsEntity, its pins, the body it contains
	 * and any flippers jointed to that body from the game.
	 * 
	 * @param activity
	 */
	public final void detach(final BasePinManActivity activity) {
		/*
		 * Release any pins owned by this entity
		 */
		for(int i = pins.size() - 1; i >= 0; i--) {
			// Walks backwards because release calls removePin on this same list, so the indexes
			// still to be visited stay valid.
			Pin pin = ((Pin)pins.get(i));
			pin.release(activity);
		}
		pins.clear();

		/*
		 * Remove from the physics world
		 */
		if(this.body != null) {
			final c physicsWorld = activity.getPhysicsWorld();
			Iterator iterator = physicsWorld.c().iterator();
			// Flippers are gathered first, so the walk over physicsWorld.c() finishes before any
			// detachJoint call. A flipper joined by two joints appears twice here.
			ArrayList flippers = new ArrayList();
			while(iterator.hasNext()) {
				Joint joint = (Joint)iterator.next();
				// Only the body at the other end of a joint with this body is taken, and only when
				// its user data is a Flipper.
				if(joint.getBodyA() == this.body && joint.getBodyB().getUserData() instanceof Flipper) {
					flippers.add((Flipper)joint.getBodyB().getUserData());
				} else if(joint.getBodyB() == this.body && joint.getBodyA().getUserData() instanceof Flipper) {
					flippers.add((Flipper)joint.getBodyA().getUserData());
				}
			}

			for(int i = 0; i < flippers.size(); i++) {
				Flipper flipper = (Flipper)flippers.get(i);
				flipper.detachJoint(activity);
			}
			flippers.clear();

			org.anddev.andengine.g.a.a.a jointConnector = physicsWorld.b().b(this);
			if(jointConnector != null) {
				physicsWorld.b(jointConnector);
			}

			// The back-link is cleared and the field is nulled, so a second detach skips this
			// whole block but still runs the scene removal below.
			this.body.setUserData(null);
			physicsWorld.a(this.body);
			this.body = null;
		}
		/*
		 * Remove from the scene
		 */
		activity.getPhysicsScene().b((org.anddev.andengine.d.a.a_2) this);
		activity.getLayer1().c(this);
		activity.getLayer2().c(this);
	}
}
