/*
 * Checks for an update on a background thread. It fetches JSON from the server, compares its
 * version_code with the installed one and, when it is higher, posts a dialog to the UI thread
 * offering to open the given url. The network call and the dialog stay on separate threads, so the
 * game is never blocked and views are only touched on the UI thread.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.util.NetUtil;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.nodes.Director;

import org.json.JSONObject;

/**
 * Asks the box server for a newer version of the game.
 */
public class NetBo extends BoxBo {

	/**
	 * In the background fetches checkUpdate.php for this package; when the server's version_code
	 * is higher than the installed one, offers its url in a dialog. Any failure does nothing.
	 */
	public void checkSingleAppUpdate(SYLayer layer) {
		final Activity act = (Activity) Director.getInstance().getContext();
		final String key = act.getPackageName();
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(NetUtil.sendGetRequest(HOST
							+ "checkUpdate.php?key=" + key));
					// A missing field or malformed JSON throws JSONException, which is caught
					// below, so nothing is shown.
					int serverCode = json.getInt("version_code");
					final String url = json.getString("url");
					// The comparison is done as a long: server 12 against installed 11 shows the
					// dialog, while 11 against 11 does not.
					long code = act.getPackageManager().getPackageInfo(key, 0)
							.getLongVersionCode();
					if (serverCode > code) {
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showUpdateDialog(act, url);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void showUpdateDialog(final Activity act, final String url) {
		// The check may finish after the activity has closed, and a dialog cannot be shown on it
		// then, so the method returns.
		if (act.isFinishing() || act.isDestroyed()) {
			return;
		}
		new AlertDialog.Builder(act).setMessage(R.string.isupdate)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// ACTION_VIEW lets the system pick an app for the url. If none can
							// handle it, the exception is only logged.
							act.startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(url)));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				}).setNegativeButton(R.string.no, null).show();
	}
}
