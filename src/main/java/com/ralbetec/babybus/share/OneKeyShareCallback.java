/*
 * On a completed share, records that ads are off in ShareNoAdBo, detaches the share layer if it is
 * still attached, clears the reference to it and removes every banner shown.
 */
package com.ralbetec.babybus.share;

import com.ralbetec.babybus.base.SYLayerAd;

/**
 * A completed share: ads off for good, the share overlay and the banners go.
 */
public class OneKeyShareCallback implements OnekeyShare.Callback {

	@Override
	public void onComplete(String target) {
		ShareNoAdBo.setSharedOver();
		if (ShareNoAdBo.mLayer != null && ShareNoAdBo.mLayer.getParent() != null) {
			ShareNoAdBo.mLayer.getParent().removeChild(ShareNoAdBo.mLayer, true);
		}
		ShareNoAdBo.mLayer = null;
		SYLayerAd.hideAllAds();
	}
}
