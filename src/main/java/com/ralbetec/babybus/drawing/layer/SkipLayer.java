/*
 * Builds the skip screen in the same bg1, Kiki, bg2, items and buttons order as the shop, and
 * starts the main background music.
 */
package com.ralbetec.babybus.drawing.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.SkipLayerBo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class SkipLayer extends SYLayerAd {

	public SkipLayer() {
		AudioManager.playBackgroundMusic(R.raw.main_bg);
		bo.addBackground(Textures.bg1, this);
		bo.addKiki();
		bo.addBackground(Textures.bg2, this);
		bo.addItems();
		bo.addBtn();
		// Runs once after 3 seconds; the selector names addMouse(float), so SkipLayerBo must keep
		// that method, and 0.0f is passed as its argument.
		this.scheduleOnce(new TargetSelector(bo, "addMouse(float)", new Object[] { 0.0f }), 3.0f);
	}
	
	SkipLayerBo bo = new SkipLayerBo(this);
	
	@Override
	public int setADLayoutParams() {
		return SYLayerAd.TOP_CENTER;
	}
	
	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}
}
