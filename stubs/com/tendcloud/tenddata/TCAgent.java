// Stand-in for the TalkingData analytics service (not rebuilt): the called methods, doing nothing.
package com.tendcloud.tenddata;

import android.app.Activity;

/**
 * Analytics calls of the activity; they do nothing.
 */
public class TCAgent {

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
