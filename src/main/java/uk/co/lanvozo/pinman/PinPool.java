package uk.co.lanvozo.pinman;

import java.util.Iterator;
import java.util.LinkedList;

import org.anddev.andengine.a.b.a;

/**
 * Pool of Pin objects that also keeps its own LinkedList of the pins handed back to it, oldest
 * first. New pins take one position from 11..15 on a clone of the shared texture. When a() exceeds
 * 30 after a return, the oldest pins in the list are launched.
 */
public final class PinPool extends a {

	private LinkedList pins = new LinkedList();
	private int minPosition;
	private int maxPosition;
	private int pinCount;
	private org.anddev.andengine.opengl.a.b.e texture;
	private BasePinManActivity activity;
	private int maxActive;

	@Override
	protected void b(Object object) {
		Pin pin = (Pin)object;
		pin.a_();
		pin.c(true);
		pin.d(false);
		// offer appends, so the head of the list is the pin that was handed back earliest.
		pins.offer(pin);
		
		if(a() > maxActive) {
			// For example, a()=33 gives removeCount 3, so the first three pins are visited with
			// orders 0, 1 and 2. Already-launched pins are skipped but still use up a slot.
			int removeCount = a() - maxActive;
			int removed = 0;
			Iterator iterator = pins.iterator();
			while(removed < removeCount && iterator.hasNext()) {
				Pin p = (Pin)iterator.next();
				if(!p.isLaunched()) {
					p.launch(activity, removed);
				}
				removed++;
			}
		}
	}

	@Override
	protected void a(Object object) {
		Pin pin = (Pin)object;
		pin.c(false);
		pin.d(true);
		// Pins leave the list here, not when they are launched.
		pins.remove(pin);
	}

	public PinPool(BasePinManActivity activity, org.anddev.andengine.opengl.a.b.e texture) {
		super((byte) 0);
		this.texture = texture;
		this.minPosition = 11;
		this.maxPosition = 15;
		this.pinCount = 1;
		this.activity = activity;
		maxActive = 30;
	}
	
	@Override
	protected Object b() {
		return new Pin(this.texture.clone(), minPosition, maxPosition, pinCount);
	}
}
