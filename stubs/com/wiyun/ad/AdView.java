// Stand-in for the ad network's banner view (not rebuilt): a plain "AD" label.
package com.wiyun.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: the word AD centred, white on dark blue.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x10, 0x20, 0x60));
	}
}
