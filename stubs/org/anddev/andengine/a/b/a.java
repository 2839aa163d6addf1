// Stands in for the engine's object pool.
package org.anddev.andengine.a.b;

import java.util.ArrayList;

/**
 * Hands out items made by b() and takes them back for reuse, calling the obtain and recycle hooks.
 */
public abstract class a {
	private final ArrayList available = new ArrayList();
	private int unrecycled = 0;

	protected a(final byte unused) {
	}

	/**
	 * Makes a new item when no free one is left.
	 */
	protected abstract Object b();

	/**
	 * Called on every item that d() hands out.
	 */
	protected void b(final Object item) {
	}

	/**
	 * Called on every item given back through c(Object).
	 */
	protected void a(final Object item) {
	}

	/**
	 * Number of items handed out and not given back; the obtain hook runs before its item is
	 * counted.
	 */
	public int a() {
		return this.unrecycled;
	}

	public Object d() {
		final Object item = this.available.isEmpty() ? this.b() : this.available.remove(this.available.size() - 1);
		this.b(item);
		this.unrecycled++;
		return item;
	}

	public void c(final Object item) {
		this.a(item);
		this.available.add(item);
		this.unrecycled--;
	}

	/**
	 * Makes count items ahead of time.
	 */
	public void preallocate(final int count) {
		for(int i = 0; i < count; i++) {
			this.available.add(this.b());
		}
	}
}
