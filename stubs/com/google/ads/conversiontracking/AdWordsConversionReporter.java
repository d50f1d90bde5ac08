// Stand-in for the AdWords conversion tracking SDK: logs the report instead of sending it.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {
	public static void reportWithConversionId(Context context, String conversionId, String label, String value,
			boolean isRepeatable) {
		Log.e("AdWordsConversionReporter",
				"id=" + conversionId + " tag=" + label + " value=" + value + " repeatable=" + isRepeatable);
	}
}
