// Stands in for the engine's file texture source.
package org.anddev.andengine.opengl.a.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image file, such as a PNG on external storage.
 */
public final class a {
	private final File file;

	public a(final File file) {
		this.file = file;
	}

	/**
	 * Engine side: opens the file.
	 */
	public InputStream open() throws IOException {
		return new FileInputStream(this.file);
	}
}
