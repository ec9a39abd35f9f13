/*
 * Kiki sprite drawn from frames of welcome/kiki.plist. play waits dt seconds, runs a six-frame
 * drawing animation, then calls smile by name string. smile plays the kiki sound through SYBo and
 * a four-frame smile animation. The constructor starts play with a 0.8 s wait, and each touch
 * starts it again with no wait.
 */
package com.ralbetec.babybus.drawing.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class WelcomeLayer_Kiki extends SYSprite {
	public static Sprite from(int ptr) {
		return fromPointer(ptr);
	}

	public WelcomeLayer_Kiki(float x, float y) {
		super(Textures.welcomeKiki, SYZwoptexManager.getFrameRect(
				"welcome/kiki.plist", "1.png"), x, y);
		// Here dt is the wait before the drawing starts, not a frame time.
		play(0.8f);
		setTouchEnabled(true);
	}

	public void play(float dt) {
		CallFunc smile = (CallFunc) CallFunc.make(this, "smile").autoRelease();
		// drawing() builds a new Animate on each call, so repeated plays never reuse a finished
		// action.
		Sequence seq = (Sequence) Sequence
				.make((DelayTime) DelayTime.make(dt).autoRelease(), drawing(), smile)
				.autoRelease();
		runAction(seq);
	}

	private Animate drawing() {
		return getAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "1.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "2.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "1.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "2.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "1.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "2.png") });
	}

	public void smile() {
		// The kiki sound plays through SYBo, 0.5 s later.
		new SYBo().playEffect(R.raw.kiki, 0.5f);
		playAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "4.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("welcome/kiki.plist", "4.png") },
				false, true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		play(0f);
		return true;
	}

	/**
	 * A zero pointer gives null; any other pointer gets a new wrapper on each call.
	 */
	public static WelcomeLayer_Kiki fromPointer(int ptr) {
		return ptr == 0 ? null : new WelcomeLayer_Kiki(ptr);
	}

	protected WelcomeLayer_Kiki(int ptr) {
		super(ptr);
	}
}
