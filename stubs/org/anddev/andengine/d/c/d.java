// Stands in for the engine's entity modifier listener.
package org.anddev.andengine.d.c;

/**
 * Called once, with the entity, when an entity modifier (or a whole sequence) finishes.
 */
public interface d extends org.anddev.andengine.a.a.f {
}
