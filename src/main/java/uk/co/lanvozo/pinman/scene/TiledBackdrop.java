/*
 * Sprite that fills the camera area by repeating its texture: drawTiled draws column after column,
 * each stacked by texHeight until past maxY, stepping right by texWidth until past maxX, all
 * inside one pushed matrix.
 */
package uk.co.lanvozo.pinman.scene;

import javax.microedition.khronos.opengles.GL10;

public final class TiledBackdrop extends org.anddev.andengine.d.f.a 
{

    /**
     * Width of the tiles
     */
    private float tileWidth;
    
    /**
     * Height of the tiles
     */
    private float tileHeight;
    
    public TiledBackdrop(float x, float tileWidth, float tileHeight, org.anddev.andengine.opengl.a.b.f textureRegion) {
        super(x, 0f, textureRegion);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }
    
	public final void drawTiled(GL10 theGlState, float offsetY, org.anddev.andengine.c.a.b theCamera) {
		theGlState.glPushMatrix();

		float maxX = theCamera.f();

		float texWidth = this.f();
		float texHeight = this.g();

		float maxY = theCamera.g() + offsetY;

		float xPos = 0.0f;

		do {
			a(theGlState, theCamera);
			float yPos = 0.0f;
			// Every column gets at least two draws: with texHeight 256 and maxY 600, copies land
			// at 0, 256, 512 and 768.
			do {
                theGlState.glTranslatef(0.0f, texHeight, 0.0f);
                yPos = yPos + texHeight;
				a(theGlState, theCamera);
			} while (yPos < maxY);
			// Undoing the column's height returns to its first row before the step right.
			theGlState.glTranslatef(0.0f, -yPos, 0.0f);
            theGlState.glTranslatef(texWidth, 0.0f, 0.0f);
            xPos = xPos + texWidth;
		} while (xPos < maxX);
		theGlState.glPopMatrix();
	}
}
