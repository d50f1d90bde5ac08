/*
 * Tests the platform class against the SDK classes of this build, which log what they receive or
 * show a dialog, toast or intent. Each test reads those back through Robolectric's shadows and
 * through heard, which records in order what the game's listener is told. setUp registers the
 * listener and a role before init, so every test starts after init with its log lines already
 * present.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrodex.platform.PlatformInterface;
import com.quickgame.android.sdk.QuickGameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformTest {
	/**
	 * Left open so a test can add keys and then close it; a repeated key replaces the earlier
	 * value, so ROLE + ",Level:'31'}" reads Level as 31.
	 */
	private static final String ROLE = "{PlatformName:'quick',AreaID:'7',AreaName:'S7',RoleID:'r1',RoleName:'Ann',"
			+ "Level:'30',VipLv:'2',RMBVal:'60',GameGoldBalance:'900',GameUnionName:'Guild'";
	/**
	 * Holds listener calls in order: the JSONObject of a login, then strings such as "cancel 0",
	 * "logout" or "exit true".
	 */
	private final List<Object> heard = new ArrayList<>();
	private Activity activity;
	private ThirdPlatform platform;

	@Before
	public void setUp() {
		PlatformInterface.setGameListener(new PlatformInterface.IGameListener() {
			public void onLoginSuccess(JSONObject data) {
				heard.add(data);
			}

			public void onLoginCancel(int code) {
				heard.add("cancel " + code);
			}

			public void onLogout() {
				heard.add("logout");
			}

			public void onExit(boolean exit) {
				heard.add("exit " + exit);
			}
		});
		PlatformInterface.setGameInfo(ROLE + "}");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		platform = new ThirdPlatform();
		platform.init(activity);
	}

	/**
	 * Joins every message logged under the tag, one per line, and gives an empty string when there
	 * is none.
	 */
	private static String log(String tag) {
		final StringBuilder lines = new StringBuilder();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	@Test
	public void initReadsTheManifestAndStartsTheSdks() {
		assertTrue(log("ObbMgr").contains("Android/obb/com.galrodex.thirdPlatform/main.1.com.galrodex.thirdPlatform.obb"));
		assertTrue(log("AppEventsLogger").contains("activateApp"));
		// The exact string shows that init reported the value 0.00 once, not repeatable; the
		// lifecycle calls below only have to run without throwing.
		assertEquals("id=example-conversion-id tag=example-conversion-tag value=0.00 repeatable=false\n",
				log("AdWordsConversionReporter"));
		assertEquals(1, platform.login());
		platform.onStart();
		platform.onResume();
		platform.onPause();
		platform.onStop();
		platform.onActivityResult(1, 0, null);
		platform.onRequestPermissionsResult(1, new String[0], new int[0]);
		platform.onDestroy();
	}

	@Test
	public void withoutProductCodeInitFailsAndLoginRepeatsIt() {
		// Removing QkProductId leaves init with no product code, and QuickGameManager.init then
		// reports failure; a fresh object and a new init pick up the change.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("QkProductId");
		platform = new ThirdPlatform();
		platform.init(activity);
		assertEquals(0, platform.login());
		assertTrue(heard.isEmpty());
		assertTrue(log("ThirdPlatform").contains("on init third sdk Failed"));
	}

	@Test
	public void loginHandsTheUserToTheGameAndLogoutTellsIt() throws Exception {
		platform.login();
		final JSONObject data = (JSONObject) heard.get(0);
		// Each login makes a new random uid, so the only possible check is equality with the user
		// QuickGameManager now holds.
		assertEquals(QuickGameManager.getInstance().getUser().getUid(), data.getString("userID"));
		assertFalse(data.getString("token").isEmpty());
		assertTrue(log("AppsFlyerLib").contains("af_login"));
		platform.GameToPlatformLogout();
		assertEquals("logout", heard.get(1));
	}

	@Test
	public void failedLoginTellsCancelAndShowsToast() {
		// A state code other than 1 fails the login; the finally restores the static field so that
		// later tests log in normally.
		QuickGameManager.loginStateCode = 2;
		try {
			platform.login();
		} finally {
			QuickGameManager.loginStateCode = 1;
		}
		assertEquals("[cancel 0]", heard.toString());
		assertEquals("sdk login Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payHandsTheOrderAndRoleAndPurchaseReportsDollars() {
		// Level and VipLv are emptied and expected to reach the SDK as 0.
		PlatformInterface.setGameInfo(ROLE + ",Level:'',VipLv:''}");
		platform.pay("gem60", "g60", "60 gems", 1, 499, "{\"orderID\":\"order-1\"}");
		final String pay = log("QuickGameManager");
		assertTrue(pay, pay.contains("productOrderId=order-1 goodsId=gem60 amount=499.0"));
		assertTrue(pay, pay.contains("roleId=r1 roleName=Ann roleLevel=0 vipLevel=0"));
		// QuickGameManager fails every payment, so the failure branch runs.
		assertTrue(log("ThirdPlatform").contains("sdk onPayFailed"));
		platform.DealMessage(18, "");
		final String purchase = log("AppsFlyerLib");
		assertTrue(purchase, purchase.startsWith("af_purchase"));
		// The 499 passed as moneyAmount is expected as 4.99, that is, divided by 100.
		assertTrue(purchase, purchase.contains("af_revenue=4.99") && purchase.contains("af_price=4.99"));
		assertTrue(purchase, purchase.contains("af_order_id=order-1") && purchase.contains("af_content_id=g60"));
	}

	@Test
	public void payWithExtDataNotJsonSendsAnEmptyOrderId() {
		platform.pay("gem60", "g60", "60 gems", 1, 499, "not json");
		// When extData does not parse as JSON, the order id is expected to be empty rather than an
		// error.
		assertTrue(log("QuickGameManager").contains("pay productOrderId= goodsId=gem60"));
	}

	@Test
	public void levelChangeSkipsTheFirstAndReportsOnlyMarkedLevels() {
		// The first level change after init reports nothing to either SDK.
		platform.DealMessage(5, "");
		assertEquals("", log("QuickGameManager") + log("AppsFlyerLib"));
		platform.DealMessage(5, "");
		assertTrue(log("QuickGameManager").contains("updateRoleInfo create=false roleId=r1 roleName=Ann roleLevel=30"));
		final String events = log("AppsFlyerLib");
		// af_score takes GameGoldBalance, 900 here.
		assertTrue(events, events.startsWith("af_level_achieved") && events.contains("af_level=30")
				&& events.contains("af_score=900"));
		PlatformInterface.setGameInfo(ROLE + ",Level:'31'}");
		platform.DealMessage(5, "");
		// Split with limit -1 keeps trailing empty parts, so pieces minus one counts the
		// occurrences; the count stays 1 after level 31.
		assertEquals(1, log("AppsFlyerLib").split("af_level_achieved", -1).length - 1);
	}

	@Test
	public void createAndEnterUpdateTheRoleWithTheirFlag() {
		PlatformInterface.setGameInfo(ROLE + ",RMBVal:''}");
		platform.DealMessage(11, "");
		platform.DealMessage(12, "");
		final String update = log("QuickGameManager");
		// An emptied RMBVal shows as balance 0; message 11 sends create=true, then 12 sends
		// create=false, and the server reads AreaID/AreaName, 7/S7.
		assertTrue(update, update.contains("create=true roleId=r1 roleName=Ann roleLevel=30 vipLevel=2 roleBalance=0 "
				+ "party=Guild server=7/S7\nupdateRoleInfo create=false"));
	}

	@Test
	public void messagesHandOnTheirValues() {
		platform.DealMessage(13, "");
		platform.DealMessage(20, "step3");
		platform.DealMessage(21, "boss");
		platform.share("", "", "", "");
		// The share log carries only AreaID and RoleID from the game info, whatever strings are
		// passed.
		assertEquals("enterUserCenter\ncallFacebookShare serverId=7 roleId=r1\n", log("QuickGameManager"));
		final String events = log("AppsFlyerLib");
		assertTrue(events, events.contains("af_tutorial_completion {af_success=true, af_content_id=step3}"));
		assertTrue(events, events.contains("af_achievement_unlocked {af_description=boss}"));
		assertEquals(1, platform.exitGame());
		assertEquals("[exit true]", heard.toString());
		// Both names equal PlatformName, quick.
		assertEquals("quick", platform.getChannelName());
		assertEquals("quick", platform.getStatisticsName());
		assertEquals(Locale.getDefault().getCountry(), ThirdPlatform.GetCountryInfo());
	}

	@Test
	public void customServiceShowsTheUserAndServiceCode() {
		// Logs in first so that the panel has a uid; the panel shows RMBVal, not GameGoldBalance,
		// as the balance.
		platform.login();
		platform.DealMessage(1001, "");
		final String panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(panel, panel.contains("product: example-service-code\nuid: "
				+ QuickGameManager.getInstance().getUser().getUid()));
		assertTrue(panel, panel.contains("role: r1 Ann\nparty: Guild\nserver: S7\nbalance: 60"));
	}

	@Test
	public void storePageOpensInANewTaskForTheGivenMarket() {
		platform.DealMessage(1002, "");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.galrodex.thirdPlatform", intent.getDataString());
		// Only the NEW_TASK bit is checked; with no package set, any market app may answer.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertNull(intent.getPackage());
		ThirdPlatform.LaunchAppDetail("com.example.game", "com.android.vending");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", intent.getDataString());
		assertEquals("com.android.vending", intent.getPackage());
		// An empty app package starts nothing.
		ThirdPlatform.LaunchAppDetail("", "com.android.vending");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
