// Stands in for the engine's texture region factory.
package org.anddev.andengine.opengl.a.b;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes regions of PNG images, from the assets or from files, and places them in a texture. A
 * region knows its size at once: it is read from the image when the region is made.
 */
public final class a_2 {
	/**
	 * The tiled region made without a count (the blood sheet) is cut into four by four tiles.
	 */
	private static final int GRID = 4;

	private static String basePath = "";

	private a_2() {
	}

	/**
	 * Sets the asset folder that image paths are resolved under.
	 */
	public static void a(final String path) {
		basePath = path;
	}

	public static f a(final org.anddev.andengine.opengl.a.a_2 texture, final Context context, final String path) {
		final int[] size = place(texture, context, path);
		return new f(size[0], size[1]);
	}

	/**
	 * A region of count tiles in one row.
	 */
	public static e a(final org.anddev.andengine.opengl.a.a_2 texture, final Context context, final String path, final int count) {
		final int[] size = place(texture, context, path);
		return new e(size[0], size[1], count, 1);
	}

	public static e b(final org.anddev.andengine.opengl.a.a_2 texture, final Context context, final String path) {
		final int[] size = place(texture, context, path);
		return new e(size[0], size[1], GRID, GRID);
	}

	public static f a(final org.anddev.andengine.opengl.a.a_2 texture, final org.anddev.andengine.opengl.a.c.a source) {
		try {
			final int[] size = place(texture, source.open());
			return new f(size[0], size[1]);
		} catch(final IOException e) {
			throw new IllegalArgumentException("Unreadable image", e);
		}
	}

	private static int[] place(final org.anddev.andengine.opengl.a.a_2 texture, final Context context, final String path) {
		try {
			return place(texture, context.getAssets().open(basePath + path));
		} catch(final IOException e) {
			// This throws at once. AndEngine's asset source logs the read failure instead and
			// leaves the region sized zero.
			throw new IllegalArgumentException("Unreadable image asset " + basePath + path, e);
		}
	}

	/**
	 * Reads the image's size and places a region of that size in the texture.
	 */
	private static int[] place(final org.anddev.andengine.opengl.a.a_2 texture, final InputStream in) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if(options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image");
		}
		texture.addRegion(options.outWidth, options.outHeight);
		return new int[] {options.outWidth, options.outHeight};
	}
}
