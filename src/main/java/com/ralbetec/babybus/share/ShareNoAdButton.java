/*
 * Splits touches by time. Touching down schedules share after 3 s; lifting cancels it and, if
 * share has not fired, shows the tip and restarts its 2-second hide timer. A hold that reaches 3 s
 * shares once, and the lift that follows shows no tip.
 */
package com.ralbetec.babybus.share;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

/**
 * The share overlay's button. Held down for three seconds it shares; a shorter tap only shows the
 * tip ("hold") for two seconds, so a child's quick tap never shares.
 */
public class ShareNoAdButton extends SYSprite {
	/**
	 * Must be set before any touch, since wyTouchesEnded and hideTip both use it.
	 */
	public Node tip;
	TargetSelector hold = new TargetSelector(this, "share(float)", new Object[] { 0f });
	TargetSelector hideTip = new TargetSelector(this, "hideTip(float)", new Object[] { 0f });
	/**
	 * Reset on every touch down; it becomes true once share runs during the current hold.
	 */
	boolean held;

	public ShareNoAdButton() {
		super(Texture2DUtil.makePNG("box/sharenoad/share_btn.png"));
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		held = false;
		scheduleOnce(hold, 3f);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		unschedule(hold);
		if (!held) {
			tip.setVisible(true);
			// Unscheduling first makes the 2 seconds count from the latest tap, not the first.
			unschedule(hideTip);
			scheduleOnce(hideTip, 2f);
		}
		return true;
	}

	public void share(float dt) {
		held = true;
		ShareNoAdBo.share();
	}

	public void hideTip(float dt) {
		tip.setVisible(false);
	}
}
