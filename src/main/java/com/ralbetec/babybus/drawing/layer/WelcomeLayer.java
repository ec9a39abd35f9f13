/*
 * Builds the title screen: it starts an update check through NetBo, plays welcome music and the
 * title sound, and has WelcomeLayerBo add background, title, play button, pen, Kiki, buttons and a
 * return button. ShareNoAdBo then checks for updates and adds its view to this layer; ads go top
 * centre at normal size.
 */
package com.ralbetec.babybus.drawing.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.WelcomeLayerBo;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.sound.AudioManager;

public class WelcomeLayer extends SYLayerAd {

	/**
	 * Field initializers run before the constructor body, so bo is ready when the constructor uses
	 * it.
	 */
	WelcomeLayerBo bo = new WelcomeLayerBo(this);
	
	
	public WelcomeLayer() {
		new NetBo().checkSingleAppUpdate(this);
		AudioManager.playBackgroundMusic(R.raw.welcome_bg);
		AudioManager.playEffect(R.raw.sound_title);
		bo.addBackground(Textures.welcomeBg, this);
		bo.addTitle();
		bo.addPlayBtn();
		bo.addPen();
		bo.addKiki();
		bo.addBtn();
		bo.addReturnButton(this);
		
		ShareNoAdBo sb = new ShareNoAdBo();
		sb.checkUpdate();
		sb.addView(this);
	}

	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}
	
	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}
}
