// Stand-in for the QuickGame customer-service SDK: no service behind it; the panel is a dialog that
// lists what it was given.
package com.qk.plugin.customservice;

import android.app.Activity;
import android.app.AlertDialog;

public class QKCustomService {
	private static final QKCustomService s_instance = new QKCustomService();

	public static QKCustomService getInstance() {
		return s_instance;
	}

	public void launch(Activity activity, CustomServiceBean bean) {
	}

	public void showCustomService(Activity activity, CustomServiceBean bean) {
		new AlertDialog.Builder(activity).setTitle("Customer service").setMessage(bean.toString())
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
