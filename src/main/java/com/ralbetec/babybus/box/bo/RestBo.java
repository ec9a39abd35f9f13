/*
 * Times play with a main-thread Handler. startCountTime posts REST after REST_TIME, and REST
 * pauses the Director and shows a non-cancelable dialog with the rest picture. Dismissing the
 * dialog resumes the Director and starts a new count, so the notice comes back after every
 * REST_TIME of play.
 */
package com.ralbetec.babybus.box.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxConst;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts play time; when BoxConst.REST_TIME is up the game pauses behind a rest notice.
 */
public class RestBo {

	/**
	 * Static so every RestBo shares one count; startCountTime replaces it.
	 */
	private static Handler handler;

	private static final Runnable REST = new Runnable() {
		@Override
		public void run() {
			showRest();
		}
	};

	/** Starts the count from now; a count already running is dropped. */
	public void startCountTime() {
		if (handler != null) {
			// Removing the pending REST first keeps two counts from both firing.
			handler.removeCallbacks(REST);
		}
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(REST, BoxConst.REST_TIME);
	}

	private static void showRest() {
		Activity act = (Activity) Director.getInstance().getContext();
		if (act == null || act.isFinishing() || act.isDestroyed()) {
			return;
		}
		Director.getInstance().pause();
		ImageView image = new ImageView(act);
		try (InputStream is = act.getAssets().open(
				Texture2DUtil.reconfigPath("box/rest.png"))) {
			image.setImageBitmap(BitmapFactory.decodeStream(is));
		} catch (IOException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(act).setView(image).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						Director.getInstance().resume();
						new RestBo().startCountTime();
					}
				}).show();
	}
}
