/*
 * Keeps the signed-in user's profile and device details in one shared UserInfo, loaded from the
 * preferences file "user_info_preferences_file" through PreferenceUtils. getInstance stores the
 * given Context and rereads every field on each call, so callers get the latest stored values.
 * saveUserInfo writes server data and then rereads. logout clears the fields and the stored keys.
 * requestCookieKey turns the login state and live device details into a cookie string.
 */
package com.velvora.baselib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvora.baselib.util.AppInfoUtil;
import com.velvora.baselib.util.DeviceInfoUtil;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;

import java.util.Map;
import java.util.Set;

public class UserInfo {

	public static final String MY_FAVORITE = "my_favorite";
	public static final String MY_POSTS = "my_posts";
	public static final String MY_MESSAGE = "my_message";
	private static final UserInfo instance = new UserInfo();

	public int userId;
	public String nickName;
	public int sex;
	public String email;
	public String head_url;
	public String login_key;
	public String app_version;
	public String system_version;
	public String system;
	public String device_id; // 设备ID
	public String device;
	public String is_certified;
	private String mobile;
	/**
	 * Static and replaced on every readData call, so it holds the telephony service of the Context
	 * last passed to getInstance.
	 */
	public static TelephonyManager tm;

	/**
	 * These are keys in the user preferences file. saveUserInfo also matches incoming map keys
	 * against these exact strings, so the user id must arrive as "uid" and not as a field name.
	 */
	private final String USER_ID = "uid";
	private final String NICK_NAME = "nick_name";
	private final String EMAIL = "email";
	private final String SEX = "sex";
	private final String HEAD_URL = "head_url";
	private final String LOGIN_KEY = "login_key";
	private final String APP_VERSION = "app_version";
	private final String SYSTEM_VERSION = "system_version";
	private final String SYSTEM = "system";
	private final String DEVICE_ID = "device_id";
	private final String DEVICE = "device";
	private final String MOBILE = "mobile";
	private final String IS_CERTIFIED = "is_certified";

	private Context mContext;

	private UserInfo() {

	}

	/**
	 * Each call replaces the stored Context and reloads all fields, so the passed Context stays
	 * referenced until the next call.
	 */
	public static UserInfo getInstance(Context context) {
		instance.initUserData(context);
		return instance;
	}

	private void initUserData(Context context) {

		this.mContext = context;
		readData();

	}

	private void readData() {
		tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		userId = PreferenceUtils.getInt(mContext,
				"user_info_preferences_file", USER_ID);
		nickName = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", NICK_NAME, null);
		email = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", EMAIL, null);
		sex = PreferenceUtils.getInt(mContext,
				"user_info_preferences_file", SEX);
		head_url = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", HEAD_URL, null);
		// Null and "" are left as read; any other URL loses leading and trailing whitespace, so "
		// " becomes "".
		if (!TextUtils.isEmpty(head_url)) {
			head_url = head_url.trim();
		}

		login_key = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", LOGIN_KEY, null);
		mobile = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", MOBILE, null);

		// If getting or storing the app version throws, the trace is printed and app_version keeps
		// whatever it held from an earlier load.
		try {
			app_version = PreferenceUtils.storeValue(mContext,
					DeviceInfoUtil.getAppVersion(mContext), APP_VERSION);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These four fields pass a current device value and its key to PreferenceUtils.storeValue
		// and take its return, unlike the fields above, which are only read.
		system_version = PreferenceUtils.storeValue(mContext, Build.VERSION.RELEASE,
				SYSTEM_VERSION);

		system = PreferenceUtils.storeValue(mContext, "Android", SYSTEM);

		device_id = PreferenceUtils.storeValue(mContext, DeviceInfoUtil.getDeviceId(mContext),
				DEVICE_ID);

		device = PreferenceUtils.storeValue(mContext, DeviceInfoUtil.getDeviceModel(mContext), DEVICE);

		// Unlike the other strings, is_certified falls back to "0" when nothing is stored.
		is_certified = PreferenceUtils.getString(mContext,
				"user_info_preferences_file", IS_CERTIFIED, "0");
	}

	public boolean isLogin() {
		// Either check is enough: userId 0 with login_key "k" returns true, and only 0 together
		// with a null or "" key returns false.
		return userId != 0 || !TextUtils.isEmpty(login_key);
	}

	public void logout() {
		userId = 0;
		nickName = null;
		email = null;
		sex = 0;
		head_url = null;
		login_key = null;
		system = null;
		system_version = null;
		app_version = null;
		device = null;
		device_id = null;
		mobile = null;
		is_certified = null;

		// All thirteen keys go through one editor and a single commit. The fields above are
		// already cleared, so isLogin() returns false right away.
		String[] keys = new String[] { USER_ID, NICK_NAME, EMAIL, SEX, HEAD_URL,
				LOGIN_KEY, MOBILE, SYSTEM, SYSTEM_VERSION, APP_VERSION,
				DEVICE, DEVICE_ID, IS_CERTIFIED };
		SharedPreferences.Editor editor = PreferenceUtils.getPreferences(
				mContext, "user_info_preferences_file").edit();
		for (String key : keys) {
			if (!TextUtils.isEmpty(key)) {
				editor.remove(key);
			}
		}
		editor.commit();
	}

	public void saveUserInfo(Map<String, Object> userInfo, String loginKey,
			String isCertified) {

		// A null map throws here, before anything is written.
		Set<String> keySet = userInfo.keySet();

		// The login key and certification flag are written even when the map holds no profile
		// data.
		PreferenceUtils.putString(mContext,
				"user_info_preferences_file", LOGIN_KEY,
				loginKey);
		PreferenceUtils.putString(mContext,
				"user_info_preferences_file", IS_CERTIFIED,
				isCertified);
		for (String key : keySet) {
			Object obj = userInfo.get(key);
			// uid and sex values must be Integer and the others String, or the cast throws and the
			// readData call at the end is skipped. Map keys outside these six constants are
			// ignored.
			if (USER_ID.equals(key)) {
				PreferenceUtils.putInt(mContext,
						"user_info_preferences_file", USER_ID,
						(Integer) obj);
				continue;
			} else if (NICK_NAME.equals(key)) {
				PreferenceUtils.putString(mContext,
						"user_info_preferences_file", NICK_NAME,
						(String) obj);
				continue;
			} else if (EMAIL.equals(key)) {
				PreferenceUtils.putString(mContext,
						"user_info_preferences_file", EMAIL,
						(String) obj);
				continue;
			} else if (SEX.equals(key)) {
				PreferenceUtils.putInt(mContext,
						"user_info_preferences_file", SEX,
						(Integer) obj);
				continue;
			} else if (HEAD_URL.equals(key)) {
				// A null or empty URL is saved as ""; otherwise it is trimmed, so " a.png " is
				// stored as "a.png".
				String url = (String) obj;
				if (!TextUtils.isEmpty(url)) {
					PreferenceUtils.putString(mContext,
							"user_info_preferences_file",
							HEAD_URL, url.trim());
				} else {
					PreferenceUtils.putString(mContext,
							"user_info_preferences_file",
							HEAD_URL, "");
				}

				continue;
			} else if (MOBILE.equals(key)) {
				PreferenceUtils.putString(mContext,
						"user_info_preferences_file", MOBILE,
						(String) obj);
				continue;
			}

		}

		// Reloads every field so this object matches what was just saved.
		readData();

	}

	/**
	 * Builds name=value pairs joined by ";" with no trailing separator. When logged in, uid,
	 * login_key and mobile come first, followed by the ten pairs both branches share; when logged
	 * out the string starts at app_version. Version, device and locale values are fetched live,
	 * not taken from the stored fields.
	 */
	public String requestCookieKey() {
		StringBuilder cookieKey = new StringBuilder();
		// The app name depends only on whether the package is com.velvora.toelfzj.en.
		String appName = "com.velvora.toelfzj.en".equals(mContext
				.getPackageName()) ? "velvora.android.toelfzj.en"
				: "velvora.android.toelfzj";
		try{
	    	if (isLogin()) {
				cookieKey.append("uid=").append(userId);
				cookieKey.append(";").append("login_key=").append(login_key);
				cookieKey.append(";").append("mobile=").append(mobile);
				cookieKey.append(";").append("app_version=").append(DeviceInfoUtil.getAppVersion(mContext));
				cookieKey.append(";").append("version_code=").append(AppInfoUtil.getVersionCode(mContext));
				cookieKey.append(";").append("system_version=").append(android.os.Build.VERSION.RELEASE);
				cookieKey.append(";").append("system=").append("Android");
				cookieKey.append(";").append("device=").append(DeviceInfoUtil.getDeviceModel(mContext));
				cookieKey.append(";").append("device_id=").append(DeviceInfoUtil.getDeviceId(mContext));
				// nationality is the country code of the configured locale, which is empty for a
				// locale without a country.
				cookieKey.append(";").append("nationality=").append(mContext.getResources().getConfiguration().locale.getCountry());
				cookieKey.append(";").append("app_name=").append(appName);
				cookieKey.append(";").append("Accept-Language=").append(DeviceInfoUtil.getLanguage());
				cookieKey.append(";").append("package_name=").append(mContext.getPackageName());
			} else {
				cookieKey.append("app_version=").append(DeviceInfoUtil.getAppVersion(mContext));
				cookieKey.append(";").append("version_code=").append(AppInfoUtil.getVersionCode(mContext));
				cookieKey.append(";").append("system_version=").append(android.os.Build.VERSION.RELEASE);
				cookieKey.append(";").append("system=").append("Android");
				cookieKey.append(";").append("device=").append(DeviceInfoUtil.getDeviceModel(mContext));
				cookieKey.append(";").append("device_id=").append(DeviceInfoUtil.getDeviceId(mContext));
				cookieKey.append(";").append("nationality=").append(mContext.getResources().getConfiguration().locale.getCountry());
				cookieKey.append(";").append("app_name=").append(appName);
				cookieKey.append(";").append("Accept-Language=").append(DeviceInfoUtil.getLanguage());
				cookieKey.append(";").append("package_name=").append(mContext.getPackageName());
			}
			// login_key is masked so it never reaches the log
			LogUtil.log("cookie:" + cookieKey.toString().replace("login_key=" + login_key, "login_key=***"));
	     }catch (Exception e) {
	    	 // After an exception, the pairs appended so far are still returned, so the result can
	    	 // be a truncated cookie string.
	    	 e.printStackTrace();
	     }

		return cookieKey.toString();
	}

}
