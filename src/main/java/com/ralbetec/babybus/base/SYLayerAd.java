/*
 * Adds an ad banner view over the game when a subclass layer enters and removes it when the layer
 * exits, as long as ShareNoAdBo reports that ads are shown. Subclasses choose the edge and, on the
 * 1280 base only, the size. Every banner added goes into a shared static list, so hideAllAds can
 * remove them all at once from anywhere.
 */
package com.ralbetec.babybus.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.ad.AdView;
import com.wiyun.engine.nodes.Director;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer that shows the ad network's banner while it is on the screen and ads are on: at the
 * place setADLayoutParams() asks, in the size set1280ADSize() asks on the 1280x768 base.
 */
public abstract class SYLayerAd extends SYLayer {
	public static final int TOP_CENTER = 1;
	public static final int BOTTOM_CENTER = 2;
	/** 320x50 dp. */
	public static final int AD_SIZE_NORMAL = 1;
	/** 728x90 dp. */
	public static final int AD_SIZE_LARGE = 2;

	/**
	 * Banners currently added to the activity, across all layers. remove keeps this list in step
	 * with the views.
	 */
	private static final List<AdView> shown = new ArrayList<AdView>();
	private AdView adView;

	public SYLayerAd() {
	}

	protected SYLayerAd(int pointer) {
		super(pointer);
	}

	/** Where the banner goes: TOP_CENTER or BOTTOM_CENTER. */
	public abstract int setADLayoutParams();

	/** The banner's size on the 1280x768 base: AD_SIZE_NORMAL or AD_SIZE_LARGE. */
	public abstract int set1280ADSize();

	@Override
	public void jOnEnter() {
		super.jOnEnter();
		if (!ShareNoAdBo.isAdShowed()) {
			return;
		}
		Activity activity = (Activity) Director.getInstance().getContext();
		// The large size applies only on the 1280 base. On the 800 base the 320x50 banner is used
		// whatever set1280ADSize returns.
		boolean large = Const.BASE_WIDTH == 1280 && set1280ADSize() == AD_SIZE_LARGE;
		float density = activity.getResources().getDisplayMetrics().density;
		adView = new AdView(activity);
		// Sizes are in dp and are multiplied by density: at density 2 a large banner is 1456x180
		// px and a normal one is 640x100 px.
		activity.addContentView(adView, new FrameLayout.LayoutParams((int) ((large ? 728 : 320) * density),
				(int) ((large ? 90 : 50) * density), Gravity.CENTER_HORIZONTAL
						| (setADLayoutParams() == TOP_CENTER ? Gravity.TOP : Gravity.BOTTOM)));
		shown.add(adView);
	}

	/** The banner goes. */
	@Override
	public void jOnExit() {
		super.jOnExit();
		// adView is null when ads were off at enter. remove then only tries to drop null from the
		// list.
		remove(adView);
		adView = null;
	}

	/** Every banner goes; ads are off. */
	public static void hideAllAds() {
		// Iterates over a copy because remove changes shown during the loop.
		for (AdView view : new ArrayList<AdView>(shown)) {
			remove(view);
		}
	}

	private static void remove(AdView view) {
		// A banner already detached from its parent is skipped here but is still dropped from the
		// list.
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		shown.remove(view);
	}
}
