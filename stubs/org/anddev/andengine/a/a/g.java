// Stands in for the engine's single-value span modifier.
package org.anddev.andengine.a.a;

/**
 * Takes one value from a start to an end over a duration, then calls its listener once. The value
 * changes linearly; the easing function is not applied.
 */
public abstract class g implements d {
	private final float duration;
	private final float from;
	private final float to;
	private final f listener;
	private float elapsed = 0;
	private boolean started = false;
	private boolean finished = false;

	public g(final float duration, final float from, final float to, final f listener, final org.anddev.andengine.a.a.a.b ease) {
		this.duration = duration;
		this.from = from;
		this.to = to;
		this.listener = listener;
	}

	/**
	 * Sets the start value on the item when the modifier first runs.
	 */
	protected abstract void a(Object item, float value);

	/**
	 * Sets the value reached after the fraction p of the duration; the last call passes exactly the
	 * end value.
	 */
	protected abstract void c(Object item, float p, float value);

	public float b() {
		return this.duration;
	}

	public f g() {
		return this.listener;
	}

	public boolean update(final float secondsElapsed, final Object item) {
		if(!this.finished) {
			if(!this.started) {
				this.started = true;
				this.a(item, this.from);
			}
			this.elapsed += secondsElapsed;
			if(this.elapsed < this.duration) {
				final float p = this.elapsed / this.duration;
				this.c(item, p, this.from + (this.to - this.from) * p);
			} else {
				this.finished = true;
				this.c(item, 1, this.to);
				if(this.listener != null) {
					this.listener.a(item);
				}
			}
		}
		return this.finished;
	}

	public void reset() {
		this.elapsed = 0;
		this.started = false;
		this.finished = false;
	}
}
