package com.galrodex.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's side of the platform. The game hands in its current role values with setGameInfo and
 * hears the platform's results through the listener that it registers with setGameListener.
 */
public class PlatformInterface {
	public interface IGameListener {
		void onLoginSuccess(JSONObject data);

		void onLoginCancel(int code);

		void onLogout();

		void onExit(boolean exit);
	}

	private static IGameListener s_listener;
	private static JSONObject s_gameInfo = new JSONObject();

	public static void setGameListener(IGameListener listener) {
		s_listener = listener;
	}

	/**
	 * The keys are the getter names less "get", for example {"RoleID":"1001","Level":"30"}. A key
	 * that is not given reads as "".
	 */
	public static void setGameInfo(String json) {
		try {
			s_gameInfo = new JSONObject(json);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getPlatformName() {
		return s_gameInfo.optString("PlatformName");
	}

	public static String getAreaID() {
		return s_gameInfo.optString("AreaID");
	}

	public static String getAreaName() {
		return s_gameInfo.optString("AreaName");
	}

	public static String getRoleID() {
		return s_gameInfo.optString("RoleID");
	}

	public static String getRoleName() {
		return s_gameInfo.optString("RoleName");
	}

	public static String getLevel() {
		return s_gameInfo.optString("Level");
	}

	public static String getVipLv() {
		return s_gameInfo.optString("VipLv");
	}

	public static String getRMBVal() {
		return s_gameInfo.optString("RMBVal");
	}

	public static String getGameGoldBalance() {
		return s_gameInfo.optString("GameGoldBalance");
	}

	public static String getGameUnionName() {
		return s_gameInfo.optString("GameUnionName");
	}

	public static void onLoginSuccess(JSONObject data) {
		s_listener.onLoginSuccess(data);
	}

	public static void onLoginCancel(int code) {
		s_listener.onLoginCancel(code);
	}

	public static void PlatformToGameLogout() {
		s_listener.onLogout();
	}

	public static void OnPlatformExit(boolean exit) {
		s_listener.onExit(exit);
	}
}
