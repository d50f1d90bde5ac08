/*
 * Declares every call that the game makes into a platform layer: SDK start-up, login and logout,
 * payment and order lists, sharing and invites, forwarding of each activity lifecycle and result
 * callback, numbered messages, and exit. Results reach the game partly as return values and partly
 * through the listener held by PlatformInterface.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The platform calls that the game makes. The game creates the platform's class as this type and
 * calls init first.
 */
public interface IThirdPlatform {
	void init(Activity context);

	void initThirdSdk();

	/**
	 * The tests expect 1 after the SDK started and 0 when start-up failed.
	 */
	int login();

	void GameToPlatformLogout();

	void pay(String payType, String itemID, String itemName, int itemCount, float moneyAmount, String extData);

	void getOrderList(String serverId, String roleId);

	String getPayList(boolean isStrange, String category);

	void payFeedback();

	String getChannelName();

	void share(String shareLink, String caption, String description, String pictureURL);

	int shareEx(String shareLink, String caption, String description, String pictureURL);

	void invite();

	void onStart();

	void onStop();

	void onDestroy();

	void onResume();

	void onPause();

	void onResart();

	void onNewIntent(Intent intent);

	void onBackPressed();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onSaveInstanceState(Bundle outState);

	void onConfigurationChanged(Configuration newConfig);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onAuthResult(String result);

	void DealMessage(int messageId, String args);

	int exitGame();

	boolean quickLogin();

	boolean supportSwitchAccount();

	void preventIndulge();

	String getStatisticsName();
}
