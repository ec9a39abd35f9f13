/*
 * Animated Kiki sprite drawn from frames of main/kiki.plist on the Textures.kiki sheet. It greets
 * once 1.5 s after construction and again on every touch, each greeting playing a sound and a
 * six-frame animation. The from and fromPointer factories wrap an existing native node pointer
 * instead of building a new sprite.
 */
package com.ralbetec.babybus.drawing.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class ShopLayer_Kiki extends SYSprite {
	public static Sprite from(int ptr) {
		return fromPointer(ptr);
	}

	public ShopLayer_Kiki(float x, float y) {
		super(Textures.kiki, SYZwoptexManager.getFrameRect("main/kiki.plist",
				"1.png"), x, y);

		// Doubles the size only when the product of base width and height equals 983040; for every
		// other base size the scale is left as is.
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 983040) {
			setScale(2f);
		}

		// The selector string "smile(float)" must match smile's signature, and the 0f fills its
		// unused dt argument.
		scheduleOnce(new TargetSelector(this, "smile(float)",
				new Object[] { 0f }), 1.5f);

		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		// Stopping running actions and resetting to frame 1 makes a tap during a greeting restart
		// it instead of layering a second animation on top.
		this.stopAllActions();
		setTextureRect(SYZwoptexManager.getFrameRect("main/kiki.plist",
				"1.png"));
		smile(0f);

		return true;
	}

	public void smile(float dt) {
		AudioManager.playEffect(R.raw.panda_hello);

		playAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/kiki.plist", "1.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "2.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "4.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "4.png") });
	}

	public static ShopLayer_Kiki fromPointer(int ptr) {
		// A zero pointer yields null, so callers must check the result; any other value gets a new
		// Java wrapper on each call.
		return ptr == 0 ? null : new ShopLayer_Kiki(ptr);
	}

	protected ShopLayer_Kiki(int ptr) {
		super(ptr);
	}
}
