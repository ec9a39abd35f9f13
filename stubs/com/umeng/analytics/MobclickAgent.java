// Stand-in for the Umeng analytics service (not rebuilt): the called methods, doing nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics calls of the activity; they do nothing.
 */
public class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
