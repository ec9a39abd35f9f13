/*
 * Builds the pass screen: it plays shop_bg at once, hands the same effect to
 * PassLayerBo.playEffect with 5.1, then adds background, mouse and pen; ads go top centre at the
 * large 1280 size.
 */
package com.ralbetec.babybus.drawing.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.PassLayerBo;
import com.wiyun.engine.sound.AudioManager;

public class PassLayer extends SYLayerAd {

	public PassLayer() {
		AudioManager.playEffect(R.raw.shop_bg);
		bo.playEffect(R.raw.shop_bg, 5.1f);
		bo.addBg();
		bo.addMouse();
		bo.addPen();
	}
	PassLayerBo bo = new PassLayerBo(this);
	
	@Override
	public int setADLayoutParams() {
		return SYLayerAd.TOP_CENTER;
	}

	
	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_LARGE;
	}
}
