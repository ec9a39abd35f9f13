/*
 * Builds the shop screen through ShopLayerBo by adding bg1, Kiki, bg2, then items, buttons and a
 * customer in that order; ads go top centre at normal size.
 */
package com.ralbetec.babybus.drawing.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.drawing.business.ShopLayerBo;

public class ShopLayer extends SYLayerAd {

	public ShopLayer() {
		bo.addBackground(Textures.bg1, this);
		bo.addKiki();
		bo.addBackground(Textures.bg2, this);
		bo.addItems();
		bo.addBtn();
		bo.addCustomer();
	}
	
	ShopLayerBo bo = new ShopLayerBo(this);

	@Override
	public int setADLayoutParams() {
		return SYLayerAd.TOP_CENTER;
	}
	
	@Override	
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}
}
