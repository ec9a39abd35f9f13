/*
 * Animated Kiki sprite that greets once 1.5 s after it is created and is then driven by
 * SkipLayer_Mouse, which calls scare and later cry. scare loops a two-frame fright pose. cry runs
 * one long Sequence of frame animations, sounds and pauses that ends with move, which walks the
 * sprite off to the left. When that walk ends, MoveToCallback switches the game to a new MainLayer
 * through SYBo. The CallFunc steps find cry2, sign, grapSound and move by name string, so those
 * methods must stay public and keep their names.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.layer.MainLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SkipLayer_Kiki extends SYSprite {
	public static Sprite from(int ptr) {
		return fromPointer(ptr);
	}

	public SkipLayer_Kiki(float x, float y) {
		super(Textures.kiki, SYZwoptexManager.getFrameRect("main/kiki.plist",
				"1.png"), x, y);

		// The size is doubled only when the product of base width and height equals 983040.
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 983040) {
			setScale(2f);
		}

		scheduleOnce(new TargetSelector(this, "smile(float)",
				new Object[] { 0f }), 1.5f);
	}

	public void smile(float dt) {
		AudioManager.playEffect(R.raw.hi);

		playAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/kiki.plist", "1.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "2.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "4.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "4.png") });
	}

	public void scare() {
		// Frames 5 and 6 are played with the extra true flag that the cry sequences also pass.
		// stopAllActions in cry is what ends this animation.
		AudioManager.playEffect(R.raw.panda_scare);

		setTextureRect(SYZwoptexManager.getFrameRect("main/kiki.plist",
				"5.png"));

		playAnimate(
				0.18f,
				new WYRect[] {
						SYZwoptexManager.getFrameRect("main/kiki.plist", "5.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "6.png") },
				true);
	}

	public void cry() {
		// Clears the scare animation and any earlier sequence so their frames do not fight with
		// the crying frames.
		stopAllActions();

		// Frame 7 is set at once so the first crying pose shows before the sequence starts.
		setTextureRect(SYZwoptexManager.getFrameRect("main/kiki.plist",
				"7.png"));

		Animate start_cry = getAnimate(0.1f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/kiki.plist", "7.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "8.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "9.png"),
				SYZwoptexManager.getFrameRect("main/kiki.plist", "10.png") });

		// Frames 11 and 12 alternate six times, then 13 and 14 twice, and the run closes on frame
		// 15.
		Animate crying = getAnimate(
				0.25f,
				new WYRect[] {
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "11.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "12.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "13.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "14.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "13.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "14.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "15.png") },
				true);

		// Frame 16 is listed twice so it holds for two steps before settling on 15.
		Animate stop_cry = getAnimate(
				0.25f,
				new WYRect[] {
						SYZwoptexManager.getFrameRect("main/kiki.plist", "16.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "16.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "15.png") },
				true);

		CallFunc cry2Call = (CallFunc) CallFunc.make(this, "cry2")
				.autoRelease();
		CallFunc signCall = (CallFunc) CallFunc.make(this, "sign")
				.autoRelease();
		CallFunc move = (CallFunc) CallFunc.make(this, "move").autoRelease();
		CallFunc grapSound = (CallFunc) CallFunc.make(this, "grapSound")
				.autoRelease();

		// Order: start_cry, 0.5 s pause, cry2 (cry sound and frame 11), crying, angry sound, 0.8 s
		// pause, stop_cry, grab sound, 2 s pause, then move. The plain pauses alone add 0.5 + 0.8
		// + 2 = 3.3 s before the walk starts.
		Sequence seq = (Sequence) Sequence
				.make(start_cry,
						(DelayTime) DelayTime.make(0.5f).autoRelease(),
						cry2Call,
						crying,
						signCall,
						(DelayTime) DelayTime.make(0.8f).autoRelease(),
						stop_cry,
						grapSound,
						(DelayTime) DelayTime.make(2f).autoRelease(), move).autoRelease();

		runAction(seq);
	}

	public void sign() {
		AudioManager.playEffect(R.raw.panda_angry);
	}

	public void grapSound() {
		AudioManager.playEffect(R.raw.sound_grab);
	}

	/**
	 * Runs between start_cry and crying, so the cry sound begins just as the looping tears start.
	 */
	public void cry2() {
		AudioManager.playEffect(R.raw.panda_cry);
		setTextureRect(SYZwoptexManager.getFrameRect("main/kiki.plist",
				"11.png"));
	}

	public void move() {
		// Moves horizontally over 2.5 s from the current position to x = -getWidth()/2 and keeps
		// y. For a width of 200 the sprite ends at x = -100.
		MoveTo moveLeft = (MoveTo) MoveTo.make(2.5f, getPositionX(),
				getPositionY(), -getWidth() / 2, getPositionY()).autoRelease();
		runAction(moveLeft);
		// The callback is attached to the same action that runAction started, so its onStop runs
		// when this 2.5 s move ends.
		moveLeft.setCallback(new MoveToCallback());

		// Frames 18 and 19 alternate as a walk cycle while the MoveTo runs.
		playAnimate(
				0.2f,
				new WYRect[] {
						SYZwoptexManager.getFrameRect("main/kiki.plist", "18.png"),
						SYZwoptexManager.getFrameRect("main/kiki.plist", "19.png") },
				true);
	}

	/**
	 * Only onStop does anything; onStart and onUpdate are left empty.
	 */
	class MoveToCallback implements Action.Callback {

		@Override
		public void onStart(int actionId) {
		}

		@Override
		public void onStop(int actionId) {
			// Ends the scene by switching to a fresh MainLayer as soon as the walk-off finishes.
			new SYBo().gotoLayer(new MainLayer());
		}

		@Override
		public void onUpdate(int actionId, float t) {
		}

	}

	public static SkipLayer_Kiki fromPointer(int ptr) {
		// SkipLayer_Mouse passes its parent's child-5 pointer here. A zero pointer gives null, and
		// any other pointer gets a new wrapper on each call.
		return ptr == 0 ? null : new SkipLayer_Kiki(ptr);
	}

	protected SkipLayer_Kiki(int ptr) {
		super(ptr);
	}
}
