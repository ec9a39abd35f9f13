/*
 * Reads and writes values in one private preferences file named "babybus", through the Director's
 * context unless a context is passed. Every write uses commit, which saves synchronously before
 * returning.
 */
package com.ralbetec.babybus.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

/**
 * The game's saved values, in the app's preferences. Without a context the Director's is used.
 */
public class SharedPreUtil {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("babybus", Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs() {
		return prefs(Director.getInstance().getContext());
	}

	public static int getValueInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static String getValue(String key) {
		// Null when the key is absent.
		return prefs().getString(key, null);
	}

	public static String getValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static long getValueLong(Context context, String key) {
		// Gives 0 when the key is absent. It takes a context so it works before or without the
		// Director.
		return prefs(context).getLong(key, 0);
	}

	public static void setValue(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static void setValue(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void setValue(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}
}
