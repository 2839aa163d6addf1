package uk.co.lanvozo.pinman;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host side only, registered in robolectric.properties. Robolectric lists a folder that holds
 * folders as nested paths ("0_default/head.png"); a device lists the names in the folder
 * ("0_default"), as the game expects.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		// A null listing passes straight through. An empty folder gives an empty array.
		String[] list = ShadowArscAssetManager14.nativeList(ptr, path);
		if (list == null) {
			return null;
		}
		// Only the first path segment is kept, and repeats are dropped in first-seen order, so
		// "a/x.png" and "a/y.png" become one "a". An entry with no slash stays whole.
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (String entry : list) {
			names.add(entry.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
