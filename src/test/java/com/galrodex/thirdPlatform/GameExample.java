/*
 * Drives one game session through the platform under Robolectric and prints what the game's
 * listener and the SDKs' log lines receive, asserting nothing.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the game's part: `mvn -q test -Dtest=GameExample` prints what the game and the SDKs hear. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() {
		// Sends android.util.Log output to standard output, where the SDK calls show up.
		ShadowLog.stream = System.out;
		// Registered before any call that reports back, since PlatformInterface passes each result
		// straight to this listener.
		PlatformInterface.setGameListener(new PlatformInterface.IGameListener() {
			public void onLoginSuccess(JSONObject data) {
				System.out.println("game hears login " + data);
			}

			public void onLoginCancel(int code) {
				System.out.println("game hears login cancel " + code);
			}

			public void onLogout() {
				System.out.println("game hears logout");
			}

			public void onExit(boolean exit) {
				System.out.println("game hears exit " + exit);
			}
		});
		// org.json's parser accepts the unquoted keys and single quotes; the role values must be
		// set before pay and the messages read them.
		PlatformInterface.setGameInfo("{PlatformName:'quick', AreaID:'7', AreaName:'S7', RoleID:'r1', RoleName:'Ann',"
				+ " Level:'12', VipLv:'2', RMBVal:'60', GameGoldBalance:'900', GameUnionName:'Guild'}");
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final IThirdPlatform platform = new ThirdPlatform();
		platform.init(activity);
		platform.login();
		platform.pay("gem60", "g60", "60 gems", 1, 499, "{\"orderID\":\"order-1\"}");
		platform.DealMessage(18, "");
		platform.DealMessage(12, "");
		platform.exitGame();
	}
}
