/*
 * Keeps the list of Flipper objects, caps it at 20 and answers overlap checks against their
 * sprites. spawn builds each Flipper from the four public texture fields, so those must be
 * assigned before the first spawn. removeObject and clearAll both re-enable the activity's pin
 * button. collidesWith compares a given actor with every stored sprite except one that is that
 * same object.
 */
package uk.co.lanvozo.pinman;

import java.util.ArrayList;

import org.anddev.andengine.d.b.a;

public final class ObjectManager {
	public org.anddev.andengine.opengl.a.b.f firstTexture;
	public org.anddev.andengine.opengl.a.b.f shadowUpTexture;
	public org.anddev.andengine.opengl.a.b.f shadowDownTexture;
	public org.anddev.andengine.opengl.a.b.f crosshairTexture;

	private BasePinManActivity activity;
	/**
	 * Raw list that holds only Flipper instances, which every cast in this class assumes.
	 */
	private ArrayList objects = new ArrayList();

	public ObjectManager(BasePinManActivity activity) {
		this.activity = activity;
	}

	public void removeObject(Flipper object) {
		// The pin button is turned back on whenever any object goes, since the count is then
		// below the spawn limit.
		activity.getPinButton().setEnabled(true);
		// ArrayList.remove(Object) drops only the first equal entry and does nothing if the object
		// is not in the list.
		objects.remove(object);
	}
	
	public void clearAll() {
		for(int i = 0; i < objects.size(); i++) {
			((Flipper)objects.get(i)).removeFromScene(this.activity);
		}
		// The button is re-enabled once the loop has finished, even when the list was already
		// empty.
		activity.getPinButton().setEnabled(true);
		objects.clear();
	}

	public boolean collidesWith(a actor) {
		boolean collision = false;
		for(int i = 0; i < objects.size(); i++) {
			Flipper object = (Flipper)objects.get(i);
			OwnedSprite objectActor = object.getSprite();
			// Identity comparison, so an actor never collides with its own sprite.
			if(objectActor != actor) {
				final float ax1 = 10 + actor.p();
				final float ay1 = 4 + actor.q();
				// ax2 works out to p() + b(), so only the low edges are pulled in. For example,
				// p()=0 and b()=40 give ax1=10 and ax2=40.
				final float ax2 = ax1 + actor.b() - 10;
				final float ay2 = ay1 + actor.c() - 4;

				final float bx1 = 10 + objectActor.p();
				final float by1 = 4 + objectActor.q();
				final float bx2 = bx1 + objectActor.b() - 10;
				final float by2 = by1 + objectActor.c() - 4;

				// Strict comparisons, so boxes that only touch along an edge do not count as
				// colliding; the first overlap found ends the scan.
				if(ax1 < bx2 && bx1 < ax2 && ay1 < by2 && by1 < ay2) {
					collision = true;
					break;
				}
			}
		}
		return collision;
	}

	public int size() {
		return objects.size();
	}

	public Flipper spawn(final float x, final float y) {
		Flipper flipper = null;
		// Stop spawning once there are 20 objects
		if(objects.size() < 20) {
			flipper = new Flipper(this.activity, x, y, this.crosshairTexture, this.firstTexture, this.shadowUpTexture, this.shadowDownTexture);
			objects.add(flipper);
		}
		return flipper;
	}
}
