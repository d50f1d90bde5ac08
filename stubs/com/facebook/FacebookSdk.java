// Stand-in for the Facebook SDK: keeps the application context, and nothing more.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context s_applicationContext;

	public static void sdkInitialize(Context context) {
		s_applicationContext = context.getApplicationContext();
	}

	public static Context getApplicationContext() {
		return s_applicationContext;
	}
}
