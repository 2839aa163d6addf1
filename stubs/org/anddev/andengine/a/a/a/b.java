// Stands in for the engine's easing function type.
package org.anddev.andengine.a.a.a;

/**
 * The easing curve handed to a modifier; the stand-in's modifiers all change linearly.
 */
public interface b {
}
