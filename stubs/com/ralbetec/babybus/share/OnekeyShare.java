// Stand-in for the social-share UI kit (not available): hands the share to Android's share sheet.
// Only the share sheet's report of a chosen target counts as a completed share.
package com.ralbetec.babybus.share;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * One share: set its parts, then show it.
 */
public class OnekeyShare {

	/** The broadcast the share sheet sends when a target was chosen. */
	public static final String ACTION_CHOSEN = "com.ralbetec.babybus.share.CHOSEN";

	/** Hears a completed share. */
	public interface Callback {
		void onComplete(String target);
	}

	private static Callback pending;

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imagePath;
	private Callback callback;

	/** The kit's progress notification; the share sheet has none. */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** The kit sends this to web targets; the share sheet sends the local file. */
	public void setImageUrl(String imageUrl) {
	}

	/** The share sheet always asks for the target. */
	public void setSilent(boolean silent) {
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Opens the share sheet; the callback of the last show hears the chosen target. */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, join(text, url,
				titleUrl != null && !titleUrl.equals(url) ? titleUrl : null));
		if (imagePath != null && imagePath.length() > 0) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			send.setType("image/*");
		} else {
			send.setType("text/plain");
		}
		PendingIntent chosen = PendingIntent.getBroadcast(context, 0, new Intent(
				ACTION_CHOSEN).setPackage(context.getPackageName()),
				PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		pending = callback;
		context.startActivity(Intent.createChooser(send, title, chosen.getIntentSender()));
	}

	/** Called with the share sheet's broadcast: a chosen target completes the share, once. */
	public static void onChosen(Intent intent) {
		ComponentName target = intent == null ? null : intent.getParcelableExtra(
				Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
		Callback callback = pending;
		if (target == null || callback == null) {
			return;
		}
		pending = null;
		callback.onComplete(target.flattenToShortString());
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null && part.length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(part);
			}
		}
		return sb.toString();
	}
}
