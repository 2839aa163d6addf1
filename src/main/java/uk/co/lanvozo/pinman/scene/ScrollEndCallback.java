/*
 * Listener for the snap ScrollModifier: reloads the background tiles for the new scroll position
 * and clears snapping so GestureHandler accepts scrolls again.
 */
package uk.co.lanvozo.pinman.scene;

final class ScrollEndCallback implements org.anddev.andengine.a.a.f 
{

    private GestureHandler handler;

    ScrollEndCallback(GestureHandler theHandler) {
        this.handler = theHandler;
    }

    @Override
    public final void a(Object pItem) {
        handler.background.updateTiles();
        handler.snapping = false;
    }
}
