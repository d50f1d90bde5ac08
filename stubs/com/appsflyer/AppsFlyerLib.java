// Stand-in for the AppsFlyer SDK: logs each event instead of sending it.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static final AppsFlyerLib s_instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return s_instance;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.e("AppsFlyerLib", eventName + " " + eventValues);
	}
}
