// Stands in for the engine's texture building exception.
package org.anddev.andengine.opengl.a.a;

/**
 * Thrown when the regions of a texture do not fit in it.
 */
public final class e extends Exception {
}
