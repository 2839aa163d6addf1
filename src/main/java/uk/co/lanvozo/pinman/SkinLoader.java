/*
 * Loads body-part texture regions for a ragdoll skin into a 256x256 atlas and builds Ragdoll
 * objects from them. loadSkins fills a list of skin folders from the assets, and nextSkin cycles
 * through that list while createSkin loads any folder it is given. Each load replaces the previous
 * atlas and all eight region fields. For a folder on external storage, each part comes from the
 * file when it exists and otherwise from the assets through resolvePath. For any other folder,
 * every part comes from the assets.
 */
package uk.co.lanvozo.pinman;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.a.c;
import org.anddev.andengine.opengl.a.c.a;

public final class SkinLoader {
	private BasePinManActivity activity;
	private ArrayList skinPaths;
	private int index;
	private org.anddev.andengine.opengl.a.d atlas;
	private org.anddev.andengine.opengl.a.b.f head;
	private org.anddev.andengine.opengl.a.b.f torsoTop;
	private org.anddev.andengine.opengl.a.b.f torsoMiddle;
	private org.anddev.andengine.opengl.a.b.f torsoBottom;
	private org.anddev.andengine.opengl.a.b.f armUpper;
	private org.anddev.andengine.opengl.a.b.f armLower;
	private org.anddev.andengine.opengl.a.b.f legUpper;
	private org.anddev.andengine.opengl.a.b.f legLower;
	private String defaultPath;

	public SkinLoader(BasePinManActivity activity) {
		this.activity = activity;
		skinPaths = new ArrayList();
	}

	public void setDefaultPath(String defaultPath) {
		this.defaultPath = defaultPath;
	}

	public String currentPath() {
		// Throws IndexOutOfBoundsException while no skins have been listed.
		return (String)skinPaths.get(index);
	}

	public void loadSkins(String directory) {
		try {
			String[] names = activity.getAssets().list(directory);
			for(int i = 0; i < names.length; i++) {
				// Entries are appended, so calling loadSkins twice adds duplicates. On an
				// IOException the list and index are left as they were.
				skinPaths.add(directory + "/" + names[i]);
			}
			index = 0;
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	private void loadSkin(String path) {
		org.anddev.andengine.opengl.a.f textureManager = activity.a().g();
		// The previous atlas goes to textureManager.b and atlas.h before the reference is dropped,
		// so only one skin atlas is held at a time.
		if(atlas != null) {
			textureManager.b(atlas);
			atlas.h();
			atlas = null;
		}

		atlas = new org.anddev.andengine.opengl.a.d(256, 256, org.anddev.andengine.opengl.a.b_2.a);
		atlas.h();

		final String exStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// A plain prefix match, so any path under the external storage directory takes the file
		// branch.
		if(path.startsWith(exStoragePath)) {
			File headFile = new File(path, "head.png");
			if(!headFile.exists()) {
				head = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "head.png"));
			} else {
				head = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(headFile));
			}

			File torsoTopFile = new File(path, "torso_top.png");
			if(!torsoTopFile.exists()) {
				torsoTop = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_top.png"));
			} else {
				torsoTop = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(torsoTopFile));
			}

			File torsoMiddleFile = new File(path, "torso_middle.png");
			if(!torsoMiddleFile.exists()) {
				torsoMiddle = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_middle.png"));
			} else {
				torsoMiddle = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(torsoMiddleFile));
			}
			
			File torsoBottomFile = new File(path, "torso_bottom.png");
			if(!torsoBottomFile.exists()) {
				torsoBottom = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_bottom.png"));
			} else {
				torsoBottom = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(torsoBottomFile));
			}
			
			File armUpperFile = new File(path, "arm_upper.png");
			if(!armUpperFile.exists()) {
				armUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "arm_upper.png"));
			} else {
				armUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(armUpperFile));
			}

			File armLowerFile = new File(path, "arm_lower.png");
			if(!armLowerFile.exists()) {
				armLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "arm_lower.png"));
			} else {
				armLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(armLowerFile));
			}

			File legUpperFile = new File(path, "leg_upper.png");
			if(!legUpperFile.exists()) {
				legUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "leg_upper.png"));
			} else {
				legUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(legUpperFile));
			}

			File legLowerFile = new File(path, "leg_lower.png");
			if(!legLowerFile.exists()) {
				legLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "leg_lower.png"));
			} else {
				legLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, new a(legLowerFile));
			}
		} else {
			head = org.anddev.andengine.opengl.a.b.a_2.a(atlas, this.activity, resolvePath(path, "head.png"));

			torsoTop = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_top.png"));
			torsoMiddle = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_middle.png"));
			torsoBottom = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "torso_bottom.png"));
			
			armUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "arm_upper.png"));
			armLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "arm_lower.png"));
			
			legUpper = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "leg_upper.png"));
			legLower = org.anddev.andengine.opengl.a.b.a_2.a(atlas, activity, resolvePath(path, "leg_lower.png"));
		}
		try {
			atlas.a(new org.anddev.andengine.opengl.a.a.f());
		} catch(org.anddev.andengine.opengl.a.a.e error) {
			c.a(error);
		}
		textureManager.a(atlas);
	}
	
	private String resolvePath(String path, String filename) {
		final AssetManager assetManager = activity.getAssets();
		String assetPath = path + "/" + filename;
		try {
			// The stream opened for this check is closed at once.
			assetManager.open(assetPath).close();
		} catch (IOException e) {
			e.printStackTrace();
			assetPath = defaultPath + "/" + filename;
		}
		return assetPath;
	}

	public Ragdoll nextSkin(Ragdoll newSkin) {
		index++;
		// Wraps around; with three paths, index 2 moves to 3 and is reset to 0. With an empty
		// list, index is also reset to 0, and the get below throws.
		if(index >= skinPaths.size()) {
			index = 0;
		}

		String path = (String)skinPaths.get(index);
		this.loadSkin(path);
		return new Ragdoll(activity, newSkin, head, torsoTop, torsoMiddle, torsoBottom, armUpper, armLower, legUpper, legLower);
	}

	public Ragdoll createSkin(float x, float y, String skin) {
		// Loads the given path directly and leaves index unchanged, so a later nextSkin still
		// steps from the old position.
		this.loadSkin(skin);
		return new Ragdoll(activity, x, y, head, torsoTop, torsoMiddle, torsoBottom, armUpper, armLower, legUpper, legLower);
	}
}
