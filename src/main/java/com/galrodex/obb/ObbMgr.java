/*
 * Builds the path of the app's main expansion file under external storage from the package name
 * and version code, and only logs at error level whether that file exists.
 */
package com.galrodex.obb;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Checks for the game's main expansion file, Android/obb/PACKAGE/main.VERSIONCODE.PACKAGE.obb.
 */
public class ObbMgr {
	private static final ObbMgr s_instance = new ObbMgr();

	public static ObbMgr Instance() {
		return s_instance;
	}

	public void OnCreate(Activity context) {
		final String pkg = context.getPackageName();
		// Stays 0 if the package lookup fails; with version 1 the test expects
		// main.1.com.galrodex.thirdPlatform.obb.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final File obb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + pkg + "/main." + versionCode + "." + pkg + ".obb");
		Log.e("ObbMgr", "main obb " + obb.getPath() + (obb.exists() ? " found" : " missing"));
	}
}
