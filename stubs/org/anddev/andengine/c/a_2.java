// Stands in for the engine made from the engine options.
package org.anddev.andengine.c;

public final class a_2 extends c_2 {
	public a_2(final org.anddev.andengine.c.c.c options) {
		super(options);
	}
}
