/*
 * Bridges the game's platform layer to outside SDKs: QuickGame handles init, login, logout,
 * payment, role updates, user center and sharing. AppsFlyer receives login, level, purchase,
 * tutorial and achievement events, Facebook activates the app, an AdWords conversion is reported,
 * and QuickGame customer service is launched. init must run first because it stores the Activity
 * in a static field, reads product codes from manifest meta-data and builds the SDK callback, and
 * most later calls use those. Login results come back through that callback to PlatformInterface.
 * pay caches a purchase event map that DealMessage message 18 later sends to AppsFlyer.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.galrodex.obb.ObbMgr;
import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.qk.plugin.customservice.CustomServiceBean;
import com.qk.plugin.customservice.QKCustomService;
import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform {
	/**
	 * Static so the static LaunchAppDetail can start activities; it is assigned only in init.
	 */
	private static Activity mContext;

	/**
	 * Filled from the manifest meta-data key AwardsConversionId; the tag below comes from
	 * AwardsConversionTag.
	 */
	private String m_adWordsConversionId = "";
	private String m_adWordsConversionTag = "";

	private String m_qkProductId = ""; // 正式包quickGame的产品code
	private String m_customServiceCode = ""; // 客服产品CODE
	private String m_adProductCode = ""; // 正式包广告产品Code
	/**
	 * Cleared by the first message 5, so the first level report causes no role update and no
	 * event.
	 */
	private boolean m_isFirstSetLv = true; // 首次设置等级时不上报
	/**
	 * Set only by onInitFinished; while it is false, login retries init instead of logging in.
	 */
	private boolean m_bInitSuccess = false;// 初始化是否成功

	private QuickGameManager m_sdkInstance;
	private QuickGameManager.SDKCallback m_sdkCallback;
	/**
	 * Replaced on each pay call, so message 18 reports the most recent order's values.
	 */
	private Map<String, Object> m_chargeEventValueMap;
	/**
	 * Created in init for the service launch, then filled with the current user and role each time
	 * ShowCustomService runs.
	 */
	private CustomServiceBean m_customServiceBean;

	public void init(Activity context) {
		Log.e("ThirdPlatform", "Begin Init third sdk");
		ThirdPlatform.mContext = context;

		// 初始化分包
		ObbMgr.Instance().OnCreate(context);

		// ---- 初始化Facebook SDK ----
		FacebookSdk.sdkInitialize(context);
		AppEventsLogger.activateApp(context);

		// ---- 初始化QuickGame Kefu SDK ----
		m_customServiceBean = new CustomServiceBean();
		QKCustomService.getInstance().launch(context, m_customServiceBean);

		// Android returns null from getString for a missing key. If any step here throws, the
		// exception is caught and fields not yet assigned keep their earlier values.
		try {
			final ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			final Bundle bundle = ai.metaData;
			m_adWordsConversionId = bundle.getString("AwardsConversionId");
			m_adWordsConversionTag = bundle.getString("AwardsConversionTag");
			m_qkProductId = bundle.getString("QkProductId");
			m_customServiceCode = bundle.getString("CustomServiceCode");
			m_adProductCode = bundle.getString("AdProductCode");
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		AdWordsConversionReporter.reportWithConversionId(context, m_adWordsConversionId, m_adWordsConversionTag, "0.00",
				false);

		// One callback object is passed to the QuickGame init here and reused by login's retry.
		m_sdkCallback = new QuickGameManager.SDKCallback() {
			@Override
			public void onInitFinished(boolean isSuccess) {
				if (isSuccess) {
					m_bInitSuccess = true;
					Log.e("ThirdPlatform", "on init third sdk Success");
				} else {
					m_bInitSuccess = false;
					Log.e("ThirdPlatform", "on init third sdk Failed");
				}
			}

			@Override
			public void onLoginFinished(QGUserData userData, QGUserHolder loginState) {
				// State code 1 counts as success and sends a JSON with token and userID. Any other
				// code reports a cancel with 0 and shows a toast.
				if (loginState.getStateCode() == 1) {
					final JSONObject jdata = new JSONObject();
					try {
						jdata.put("token", userData.getToken());
						jdata.put("userID", userData.getUid());
						final Map<String, Object> eventValue = new HashMap<String, Object>();
						// af_login is tracked with an empty value map.
						AppsFlyerLib.getInstance().trackEvent(FacebookSdk.getApplicationContext(), "af_login", eventValue);
					} catch (final Exception e) {
						e.printStackTrace();
					}
					// Runs even if building the JSON threw, passing whatever fields were put
					// before the failure.
					PlatformInterface.onLoginSuccess(jdata);
					Log.e("ThirdPlatform", "sdk login Success");
				} else {
					PlatformInterface.onLoginCancel(0);
					Log.e("ThirdPlatform", "sdk login Failed");

					Toast.makeText(mContext, "sdk login Failed", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onLogout() {
				PlatformInterface.PlatformToGameLogout();
				Log.e("ThirdPlatform", "Logout Success");
			}
		};

		// onCreate precedes init. The init result arrives later through onInitFinished, not as a
		// return value.
		m_sdkInstance = QuickGameManager.getInstance();
		m_sdkInstance.onCreate(context);
		m_sdkInstance.init(mContext, m_qkProductId, m_adProductCode, m_sdkCallback);
	}

	public void initThirdSdk() {
		Log.e("ThirdPlatform", "on init third sdk");
	}

	/**
	 * Returns 0 when init has not succeeded yet; it only starts init again, so the caller must
	 * call login later. Returns 1 once login is posted to the UI thread.
	 */
	public int login() {
		Log.e("ThirdPlatform", "SDK Login");
		if (!m_bInitSuccess) {
			m_sdkInstance.init(mContext, m_qkProductId, m_adProductCode, m_sdkCallback);
			return 0;
		} else {
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					m_sdkInstance.login(mContext);
				}
			});
		}
		return 1;
	}

	public void GameToPlatformLogout() {
		Log.e("ThirdPlatform", "SDK Logout");
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				m_sdkInstance.logout(mContext);
			}
		});
	}

	/**
	 * extData must be a JSON object whose orderID is a string; on a JSONException the order ID
	 * stays empty. moneyAmount is divided by 100 for AppsFlyer, so 499 is reported as 4.99 USD,
	 * while QuickGame receives the raw 499.
	 */
	public void pay(String payType, String itemID, String itemName, int itemCount, float moneyAmount, String extData) {
		String orderID = "";
		try {
			final JSONObject jdata = new JSONObject(extData);
			orderID = (String) jdata.get("orderID");
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		m_chargeEventValueMap = new HashMap<String, Object>();
		final float moneyAmountDollar = moneyAmount / 100.0f;
		m_chargeEventValueMap.put("af_revenue", moneyAmountDollar);
		m_chargeEventValueMap.put("af_content_type", itemName);
		m_chargeEventValueMap.put("af_content_id", itemID);
		m_chargeEventValueMap.put("af_price", moneyAmountDollar);
		m_chargeEventValueMap.put("af_quantity", itemCount);
		m_chargeEventValueMap.put("af_currency", "USD");
		m_chargeEventValueMap.put("af_order_id", orderID);

		final QGOrderInfo orderInfo = new QGOrderInfo();
		orderInfo.setOrderSubject(itemName);
		orderInfo.setProductOrderId(orderID);
		orderInfo.setExtrasParams(extData);
		// payType, not itemID, becomes the QuickGame goods ID.
		orderInfo.setGoodsId(payType);
		orderInfo.setAmount(moneyAmount);

		final QGRoleInfo roleInfo = new QGRoleInfo();
		roleInfo.setRoleId(PlatformInterface.getRoleID());
		roleInfo.setRoleName(PlatformInterface.getRoleName());
		String level = PlatformInterface.getLevel();
		// An empty level or VIP level is sent as "0".
		if (level.isEmpty()) {
			level = "0";
		}
		roleInfo.setRoleLevel(level);
		roleInfo.setServerName(PlatformInterface.getAreaName());
		String vipLv = PlatformInterface.getVipLv();
		if (vipLv.isEmpty()) {
			vipLv = "0";
		}
		roleInfo.setVipLevel(vipLv);

		// The payment outcomes are only logged here. The purchase event is sent separately,
		// through message 18.
		m_sdkInstance.pay(mContext, orderInfo, roleInfo, new QuickGameManager.QGPaymentCallback() {
			@Override
			public void onPaySuccess(String orderId, String extrasParams) {
				Log.e("ThirdPlatform", "sdk onPaySuccess");
			}

			@Override
			public void onPayFailed(String orderId, String errorMessage) {
				Log.e("ThirdPlatform", "sdk onPayFailed Msg::" + errorMessage);
			}

			@Override
			public void onPayCancel(String orderId, String errorMessage) {
				Log.e("ThirdPlatform", "sdk onPayCancel Msg:" + errorMessage);
			}
		});
	}

	public void getOrderList(String serverId, String roleId) {
	}

	public String getPayList(boolean isStrange, String category) {
		return null;
	}

	public void payFeedback() {
	}

	/**
	 * getStatisticsName returns this same value.
	 */
	public String getChannelName() {
		return PlatformInterface.getPlatformName();
	}

	/**
	 * All four arguments are ignored; QuickGame's Facebook share is opened with the current area
	 * ID and role ID.
	 */
	public void share(String shareLink, String caption, String description, String pictureURL) {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				m_sdkInstance.callFacebookShare(mContext, PlatformInterface.getAreaID(), PlatformInterface.getRoleID());
			}
		});
	}

	public int shareEx(String shareLink, String caption, String description, String pictureURL) {
		return 0;
	}

	public void invite() {
	}

	/**
	 * These lifecycle calls forward to the manager created in init, so they need init to have run
	 * first.
	 */
	public void onStart() {
		m_sdkInstance.onStart(mContext);
	}

	public void onStop() {
		m_sdkInstance.onStop(mContext);
	}

	public void onDestroy() {
		m_sdkInstance.onDestroy(mContext);
	}

	public void onResume() {
		m_sdkInstance.onResume(mContext);
	}

	public void onPause() {
		m_sdkInstance.onPause(mContext);
	}

	public void onResart() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onBackPressed() {
	}

	/**
	 * Activity results are handed to the QuickGame manager unchanged; permission results below are
	 * forwarded the same way.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		m_sdkInstance.onActivityResult(requestCode, resultCode, data);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		m_sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onAuthResult(String result) {

	}

	/**
	 * Dispatches game messages by ID: 1001 opens customer service and 1002 opens this app's store
	 * page. 5 reports a level change, 11 a new role and 12 entering the game. 13 opens the user
	 * center, 18 a purchase, 20 a finished tutorial and 21 an achievement. Unknown IDs do nothing.
	 */
	public void DealMessage(int messageId, String args) {
		switch (messageId) {
		case 1001:
			ShowCustomService();
			break;
		case 1002:
			LaunchAppDetail(mContext.getPackageName(), "");
			break;
		case 5:
			if (m_isFirstSetLv) {
				m_isFirstSetLv = false;
				break;
			}
			Log.e("ThirdPlatform", "sdk PDTSetRoleLevel:" + PlatformInterface.getLevel());
			UpdateRoleInfo(false);
			// 平台角色升级事件上报
			final String level = PlatformInterface.getLevel();
			// Exact string match, so only levels 30, 40 and 50 send af_level_achieved; level 45
			// sends nothing.
			if (level.equals("30") || level.equals("40") || level.equals("50")) {
				final Map<String, Object> eventValue = new HashMap<String, Object>();
				eventValue.put("af_level", level);
				eventValue.put("af_score", PlatformInterface.getGameGoldBalance());
				AppsFlyerLib.getInstance().trackEvent(FacebookSdk.getApplicationContext(), "af_level_achieved",
						eventValue);
			}

			break;
		case 11:
			// true marks the role as newly created; message 12 sends false.
			UpdateRoleInfo(true);
			break;
		case 12:
			Log.e("ThirdPlatform", "sdk PDTEnterGame");
			UpdateRoleInfo(false);
			break;
		case 13:
			m_sdkInstance.enterUserCenter(mContext);
			break;
		case 18:
			// 平台充值上报
			AppsFlyerLib.getInstance().trackEvent(FacebookSdk.getApplicationContext(),
					"af_purchase", m_chargeEventValueMap);
			break;
		case 20:
			// 平台完成新手引导事件上报
			final Map<String, Object> eventValue = new HashMap<String, Object>();
			// The success value is the string "true", and args becomes the content ID.
			eventValue.put("af_success", "true");
			eventValue.put("af_content_id", args);
			AppsFlyerLib.getInstance().trackEvent(FacebookSdk.getApplicationContext(),
					"af_tutorial_completion", eventValue);
			break;
		case 21:
			// 平台成就事件上报
			final Map<String, Object> eventValueAchievement = new HashMap<String, Object>();
			// args is sent unchanged as the achievement description.
			eventValueAchievement.put("af_description", args);
			AppsFlyerLib.getInstance().trackEvent(FacebookSdk.getApplicationContext(),
					"af_achievement_unlocked", eventValueAchievement);
			break;
		default:
			break;
		}

	}

	public int exitGame() {
		// Always reports the exit to the platform layer with true and returns 1.
		PlatformInterface.OnPlatformExit(true);
		return 1;
	}

	public boolean quickLogin() {
		return true;
	}

	public boolean supportSwitchAccount() {
		return true;
	}

	public void preventIndulge() {
	}

	public String getStatisticsName() {
		return getChannelName();
	}

	/**
	 * Builds a QuickGame role from PlatformInterface values. An empty balance or VIP level becomes
	 * "0", but unlike pay, the level is passed as it is.
	 */
	private void UpdateRoleInfo(Boolean isCreateRole) {
		final QGRoleInfo roleInfo = new QGRoleInfo();
		String rmbVal = PlatformInterface.getRMBVal();
		if (rmbVal.isEmpty()) {
			rmbVal = "0";
		}
		roleInfo.setRoleBalance(rmbVal);
		roleInfo.setRoleId(PlatformInterface.getRoleID());
		roleInfo.setRoleLevel(PlatformInterface.getLevel());
		roleInfo.setRoleName(PlatformInterface.getRoleName());
		roleInfo.setRolePartyName(PlatformInterface.getGameUnionName());
		// The area ID becomes the server ID, and the area name becomes the server name.
		roleInfo.setServerId(PlatformInterface.getAreaID());
		roleInfo.setServerName(PlatformInterface.getAreaName());
		String vipLv = PlatformInterface.getVipLv();
		if (vipLv.isEmpty()) {
			vipLv = "0";
		}
		roleInfo.setVipLevel(vipLv);
		m_sdkInstance.updateRoleInfo(isCreateRole, roleInfo);
	}

	/**
	 * Returns QuickGame's channel ID directly from the manager.
	 */
	private String GetChannelId() {
		return m_sdkInstance.getChannelId();
	}

	/**
	 * Runs on the UI thread. It reads the current QuickGame user, fills the shared bean with user
	 * and role values plus the meta-data product code, then shows the service screen.
	 */
	private void ShowCustomService() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				final QGUserData userData = m_sdkInstance.getUser();

				m_customServiceBean.setUid(userData.getUid());
				m_customServiceBean.setUsername(userData.getUserName());
				String rmbVal = PlatformInterface.getRMBVal();
				if (rmbVal.isEmpty()) {
					rmbVal = "0";
				}
				m_customServiceBean.setRoleBalance(rmbVal);

				m_customServiceBean.setRoleId(PlatformInterface.getRoleID());
				m_customServiceBean.setRoleName(PlatformInterface.getRoleName());
				m_customServiceBean.setRolePartyName(PlatformInterface.getGameUnionName());
				m_customServiceBean.setRoleServerName(PlatformInterface.getAreaName());
				m_customServiceBean.setProductCode(m_customServiceCode);
				QKCustomService.getInstance().showCustomService(mContext, m_customServiceBean);
			}
		});
	}

	public static void LaunchAppDetail(String appPkg, String marketPkg) {
		try {
			if (TextUtils.isEmpty(appPkg)) {
				return;
			}
			final Uri uri = Uri.parse("market://details?id=" + appPkg);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (!TextUtils.isEmpty(marketPkg)) {
				intent.setPackage(marketPkg);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the QuickGame singleton directly, so it does not depend on init's stored context.
	 */
	public static String GetCountryInfo() {
		return QuickGameManager.getInstance().getCountryInfo();
	}
}
