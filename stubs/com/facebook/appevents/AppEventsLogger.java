// Stand-in for the Facebook SDK's app events: logs instead of sending.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.e("AppEventsLogger", "activateApp " + context.getPackageName());
	}
}
