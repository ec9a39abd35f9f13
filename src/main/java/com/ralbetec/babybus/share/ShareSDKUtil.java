/*
 * Registers a receiver for OnekeyShare.ACTION_CHOSEN that forwards each intent to
 * OnekeyShare.onChosen; destroy unregisters it. Calls must pair, init and then destroy on the same
 * activity, because only the last receiver is kept.
 */
package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Ties the share kit to the activity: while it lives, the share sheet's report of the chosen
 * target reaches OnekeyShare.
 */
public class ShareSDKUtil {

	private static BroadcastReceiver receiver;

	public static void init(Activity activity) {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				OnekeyShare.onChosen(intent);
			}
		};
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside the app.
		activity.registerReceiver(receiver, new IntentFilter(
				OnekeyShare.ACTION_CHOSEN), Context.RECEIVER_NOT_EXPORTED);
	}

	public static void destroy(Activity activity) {
		activity.unregisterReceiver(receiver);
	}
}
