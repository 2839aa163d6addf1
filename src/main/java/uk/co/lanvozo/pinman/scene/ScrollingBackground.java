package uk.co.lanvozo.pinman.scene;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.a.a_2;
import org.anddev.andengine.opengl.a.b_2;

import uk.co.lanvozo.pinman.BasePinManActivity;

/**
 * Keeps at most three background tiles loaded: the one under the scroll position and its two
 * neighbours. Each tile is an asset image.
 */
public final class ScrollingBackground extends org.anddev.andengine.d.a.a.a 
{
	
	private org.anddev.andengine.opengl.a.b.f prevRegion;

	private org.anddev.andengine.opengl.a.b.f currentRegion;

	private org.anddev.andengine.opengl.a.b.f nextRegion;

	private BasePinManActivity activity;

	private org.anddev.andengine.opengl.a.f textureManager;

	/**
	 * Never read.
	 */
	private int cursor = 0;

	/**
	 * Width of the whole scrolling area
	 */
	private float totalWidth = 0.0f;

	/**
	 * Height of the whole scrolling area
	 */
	private float totalHeight = 0.0f;

	/**
	 * Current X scrolling position
	 */
	private float scrollX = 0.0f;

	/**
	 * Current Y scrolling position
	 */
	private float scrollY = 0.0f;

	/**
	 * Width of an individual tile
	 */
	private float tileWidth;

	/**
	 * Height of an individual tile
	 */
	private float tileHeight;

	private TiledBackdrop prevBackdrop;

	private TiledBackdrop currentBackdrop;

	private TiledBackdrop nextBackdrop;

	private a_2 prevSource;

	private a_2 currentSource;

	private a_2 nextSource;

	/**
	 * List of asset paths pointing to potential background images
	 */
	private ArrayList assetPaths;

	/**
	 * Index of the current background
	 */
	private int currentIndex;

	private final ArrayList spareList = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param theActivity
	 */
	public ScrollingBackground(BasePinManActivity theActivity, float theTileWidth, float theTileHeight) {
		// Clear colour of white.
		super(1f, 1f, 1f);
		this.tileWidth = theTileWidth;
		this.tileHeight = theTileHeight;
		// The scroll area is one tile high, so setScroll always pins scrollY to 0.
		this.totalHeight = theTileHeight;
		this.activity = theActivity;
		this.textureManager = theActivity.a().g();
		this.assetPaths = new ArrayList();

		// Each slot gets its own 256x256 texture, so reloading one slot never disturbs the other
		// two.
		prevSource = new a_2(256, 256, b_2.a, (byte) 0);
		currentSource = new a_2(256, 256, b_2.a, (byte) 0);
		nextSource = new a_2(256, 256, b_2.a, (byte) 0);
	}

	/**
	 * Loads the paths of all entries in the given asset directory. It
	 * also sets the total width for the scrolling background, based on the
	 * tileWidths and the number of entries.
	 * 
	 * @param theAssetPath
	 *            Asset path to the background directories
	 */
	public final void loadAssets(String theAssetPath) {
		// Get list of all background image directories
		try {
			String[] files = activity.getAssets().list(theAssetPath);
			// Make direct paths using asset path and the list of file names
			for (int i = 0; i < files.length; i++)
				assetPaths.add(theAssetPath + "/" + files[i]);

			// Set the total scrolling width
			totalWidth = tileWidth * assetPaths.size();
			// Resetting to -1 stops updateTiles from skipping index 0. If the directory is empty,
			// nothing is loaded and currentIndex stays -1, so getCurrentPath would throw.
			currentIndex = -1; // Forces updateTiles to reload the textures
			updateTiles();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Load a texture region into the specified texture and register the
	 * texture with the texture manager.
	 * 
	 * @param theIndex
	 *            Index of texture path
	 * @param theSource
	 *            Texture to load the region into
	 * @return New texture region
	 */
	private org.anddev.andengine.opengl.a.b.f loadTexture(int theIndex, a_2 theSource) {
		// Clears the texture before a new region is placed into it, so a slot only ever holds one
		// image.
		theSource.h();
		org.anddev.andengine.opengl.a.b.f texture;
		// Paths under external storage are read as files. All other paths are read as assets.
		if (((String) assetPaths.get(theIndex)).startsWith(Environment
				.getExternalStorageDirectory().getAbsolutePath())) {
			try {
				texture = org.anddev.andengine.opengl.a.b.a_2.a(theSource, new org.anddev.andengine.opengl.a.c.a(
						new File((String) assetPaths.get(theIndex))));
				textureManager.a(theSource);
			}
			/*
			 * Catch exceptions and fall back to the first background
			 */
			catch (Exception e) {
				// This message is built but never used. The fallback loads asset 0 as an asset, so
				// it fails too if entry 0 is itself a file path.
				String message = "Invalid texture "
						+ assetPaths.get(theIndex);
				texture = org.anddev.andengine.opengl.a.b.a_2.a(theSource, activity,
						(String) assetPaths.get(0));
				textureManager.a(theSource);
			}
		} else {
			texture = org.anddev.andengine.opengl.a.b.a_2.a(theSource, activity,
					(String) assetPaths.get(theIndex));
			textureManager.a(theSource);
		}
		return texture;
	}

	/**
	 * Get the asset path of the current background texture.
	 * 
	 * @return Path of the current background.
	 */
	public final String getCurrentPath() {
		// Throws if called before any tile has loaded, because currentIndex is still -1.
		return (String) assetPaths.get(currentIndex);
	}

	/***
	 * Update the tile textures when the user drags to a new tile.
	 */
	public final void updateTiles() {
		/**
		 * Find new tile index
		 */
		int newIndex = (int) Math.floor(scrollX / tileWidth);

		if (newIndex != currentIndex && newIndex >= 0
				&& newIndex < assetPaths.size()) {
			currentIndex = newIndex;

			int prevIndex = currentIndex - 1;
			int nextIndex = currentIndex + 1;

			// At the first or last tile, the neighbour backdrop on the missing side keeps whatever
			// it last held. It is not cleared.
			if (prevIndex >= 0) {
				prevRegion = loadTexture(prevIndex, prevSource);
				// Neighbours are placed one tile width left and right of the current tile. The
				// draw step shifts all three by currentIndex * tileWidth.
				prevBackdrop = new TiledBackdrop(-tileWidth, tileWidth,
						tileHeight, prevRegion);
			}

			if (nextIndex < assetPaths.size()) {
				nextRegion = loadTexture(nextIndex, nextSource);
				nextBackdrop = new TiledBackdrop(tileWidth, tileWidth,
						tileHeight, nextRegion);
			}

			currentRegion = loadTexture(currentIndex, currentSource);
			currentBackdrop = new TiledBackdrop(0.0f, tileWidth, tileHeight,
					currentRegion);

		}
	}

	/**
	 * Renders the tiles according to the scrolling position
	 * 
	 * @param theGlState
	 *            Current GL State
	 * @param theCamera
	 *            Current Camera
	 */
	@Override
	public final void a(GL10 theGlState, org.anddev.andengine.c.a.b theCamera) {
		super.a(theGlState, theCamera);

		theGlState.glPushMatrix();
		theGlState.glTranslatef(-scrollX, -scrollY, 0);

		// Backdrop positions are relative to the current tile, so this shift is needed to draw
		// them at their place in the scroll area.
		theGlState.glTranslatef(currentIndex * tileWidth, 0, 0);

		if (prevBackdrop != null)
			prevBackdrop.drawTiled(theGlState, scrollY, theCamera);

		if (currentBackdrop != null)
			currentBackdrop.drawTiled(theGlState, scrollY, theCamera);

		if (nextBackdrop != null)
			nextBackdrop.drawTiled(theGlState, scrollY, theCamera);

		theGlState.glPopMatrix();
	}

	/**
	 * Clamps the scroll so the view stays inside the total area. X runs from 0 to totalWidth -
	 * tileWidth. Below one tile of total width, X goes negative.
	 */
	public final void setScroll(float theScrollX, float theScrollY) {
		if (theScrollX < 0) {
			this.scrollX = 0;
		} else if (theScrollX + tileWidth > totalWidth) {
			this.scrollX = totalWidth - tileWidth;
		} else {
			this.scrollX = theScrollX;
		}

		if (theScrollY < 0) {
			this.scrollY = 0;
		} else if (theScrollY + tileHeight > totalHeight) {
			this.scrollY = totalHeight - tileHeight;
		} else {
			this.scrollY = theScrollY;
		}
	}

	public final float getScrollX() {
		return scrollX;
	}

	public final float getScrollY() {
		return scrollY;
	}

	public final float getTileWidth() {
		return tileWidth;
	}
}
