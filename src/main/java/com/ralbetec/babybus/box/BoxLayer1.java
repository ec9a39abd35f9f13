/*
 * Splash layer: the constructor reads BoxTextures.splash, so loadBoxLayer1 must run first. After
 * two seconds next passes the layer and load-method names from string resources to SYBo.gotoLayer.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.ResUtil;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The splash a normal launch shows first. After two seconds it goes on, through the loading
 * layer, to the layer that the strings gotolayer and gotolayer_res name.
 */
public class BoxLayer1 extends SYLayer {
	SYBo bo = new SYBo();

	public BoxLayer1() {
		bo.addBackground(BoxTextures.splash, this);
		// The selector calls next by name and signature, so the method must keep its name and its
		// single float parameter.
		scheduleOnce(new TargetSelector(this, "next(float)", new Object[] { 0f }), 2f);
	}

	public void next(float dt) {
		bo.gotoLayer(this, ResUtil.getValue(R.string.gotolayer), ResUtil.getValue(R.string.gotolayer_res),
				SYSprite.REALSE_ALL_NOT, SYSprite.LOADING);
	}
}
