/*
 * Keeps app-wide settings in the "app" SharedPreferences file, separate from the account file. It
 * holds a demo string, three boolean update flags, an order-state string and the last
 * version-check time. Setters commit synchronously. Boolean getters default to false, string
 * getters to null, and the time getter to 0. clear empties only this file, so the account data
 * stays.
 */
package com.rl.wjb.wy.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 该文件用来保存app相关设置
 */
public class AppShare {
	private static final String FILE_NAME = "app";

	/**
	 * Keys is private, so these names can only be reached through the methods below.
	 */
	private class Keys {

		private static final String DEMO = "demo";
		private static final String WX_UPDATE = "wx_update";
		private static final String DS_UPDATE = "ds_update";
		private static final String YZ_UPDATE = "yz_update";
		private static final String ORDER_STATE = "order_state";
		private static final String CHECK_VER_TIME = "check_ver_time";

	}

	public static void setDemo(Context context, String value) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Keys.DEMO, value);
		editor.commit();
	}

	public static String getDemo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);

		String value = preferences.getString(Keys.DEMO, null);

		return value;
	}

	/**
	 * After this call, the flags read false, the strings read null and the check time reads 0 on
	 * the next read.
	 */
	public static void clear(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();

		editor.clear();
		editor.commit();
	}

	/**
	 * The DS, WX and YZ flags use separate keys, so setting one leaves the other two unchanged.
	 */
	public static void setDsUpdate(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(Keys.DS_UPDATE, value);
		editor.commit();
	}

	/**
	 * The primitive read is boxed into a Boolean, so the result is never null.
	 */
	public static Boolean isWxUpdate(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);

		boolean value = preferences.getBoolean(Keys.WX_UPDATE, false);
		return value;
	}

	public static void setWxUpdate(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(Keys.WX_UPDATE, value);
		editor.commit();
	}

	public static Boolean isDsUpdate(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);

		boolean value = preferences.getBoolean(Keys.DS_UPDATE, false);
		return value;
	}

	public static void setYzUpdate(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(Keys.YZ_UPDATE, value);
		editor.commit();
	}

	public static Boolean isYzUpdate(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);

		boolean value = preferences.getBoolean(Keys.YZ_UPDATE, false);
		return value;
	}

    /**
     * When the update check last ran, in epoch milliseconds; 0 until setCheckVerTime stores it.
     */
    public static long getCheckVerTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        return preferences.getLong(Keys.CHECK_VER_TIME, 0);
    }

    /**
     * A stored 0 makes the current time minus the stored value equal to the whole current time,
     * which is larger than any interval a check might compare against.
     */
    public static void setCheckVerTime(Context context,
                                       long currentTimeMillis) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(Keys.CHECK_VER_TIME, currentTimeMillis);
        editor.commit();
    }

	/**
	 * The state is stored exactly as given. A null state removes the key, and getOrder then
	 * returns null.
	 */
	public static void setOrder(Context context, String state) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Keys.ORDER_STATE, state);
		editor.commit();
	}

	public static String getOrder(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);

		String value = preferences.getString(Keys.ORDER_STATE, null);

		return value;
	}

}
