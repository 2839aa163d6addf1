// Stands in for the engine's texture builder.
package org.anddev.andengine.opengl.a.a;

/**
 * Handed to a buildable texture, which packs its regions itself.
 */
public final class f {
}
