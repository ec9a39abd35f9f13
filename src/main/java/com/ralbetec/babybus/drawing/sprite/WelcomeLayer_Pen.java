/*
 * Builds the welcome-screen pen sprite and runs its fall-down animation, after which the pen's
 * parent layer is switched to the skip layer. falldown() chains an eased move, a sound cue, two
 * rotating jumps and a short delay. When that sequence stops, FallDownCallBack finds the layer
 * through the action's target.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.LanguageUtil;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.actions.ease.EaseIn;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

public class WelcomeLayer_Pen extends SYSprite {
	public static Sprite from(int pointer) {
		return fromPointer(pointer);
	}

	public WelcomeLayer_Pen(float x, float y) {
		super(Textures.welcomePen, x, y);
		// 如果是英文
		if (LanguageUtil.isEnglish()) {
			this.setRotation(-15);
		}
	}

	/**
	 * Total run time is 0.5 + 0.5 + 0.6 + 0.08 = 1.68 seconds. Each step starts from where the
	 * previous one ended, so the "pen2", "pen3" and "pen4" coordinates must form one continuous
	 * path.
	 */
	public void falldown() {

		RotateBy rt = (RotateBy) RotateBy.make(0.5f, 150).autoRelease();

		RotateBy rt1 = (RotateBy) RotateBy.make(0.6f, 280).autoRelease();

		// The ease-in rate of 4 makes the pen speed up as it drops from its current position to
		// "pen2".
		EaseIn moveto = (EaseIn) EaseIn.make((MoveTo) MoveTo.make(0.5f,
				getPositionX(), getPositionY(),
				px("welcomelayer", "pen2"), py("welcomelayer", "pen2"))
				.autoRelease(), 4).autoRelease();

		// The method is looked up by the name "playSound", so renaming playSound breaks the sound
		// cue without a compile error.
		CallFunc cf = (CallFunc) CallFunc.make(this, "playSound").autoRelease();

		// One jump of height 50 from "pen2" to "pen3", with a 150-degree spin over the same 0.5
		// seconds.
		Spawn sp1 = (Spawn) Spawn.make(JumpTo.make(0.5f,
				px("welcomelayer", "pen2"), py("welcomelayer", "pen2"), px(
						"welcomelayer", "pen3"), py("welcomelayer", "pen3"), 50,
				1), rt).autoRelease();

		// A higher jump of 90 from "pen3" to "pen4", with a 280-degree spin over 0.6 seconds.
		Spawn sp2 = (Spawn) Spawn.make(JumpTo.make(0.6f,
				px("welcomelayer", "pen3"), py("welcomelayer", "pen3"), px(
						"welcomelayer", "pen4"), py("welcomelayer", "pen4"), 90,
				1), rt1).autoRelease();

		// 动作序列
		Sequence seq = (Sequence) Sequence.make(moveto, cf, sp1, sp2,
				(DelayTime) DelayTime.make(0.08f).autoRelease()).autoRelease();

		runAction(seq);

		// The callback's onStop starts the layer change once the whole sequence, including the
		// final delay, has stopped.
		seq.setCallback(new FallDownCallBack());
	}

	public void playSound() {
		AudioManager.playEffect(R.raw.pen_falldown);
	}

	static public WelcomeLayer_Pen fromPointer(int pointer) {
		// A zero pointer maps to null rather than to a wrapper.
		return (pointer == 0) ? null : new WelcomeLayer_Pen(pointer);
	}

	/** Used internally */
	protected WelcomeLayer_Pen(int pointer) {
		super(pointer);
	}

	class FallDownCallBack implements Action.Callback {

		@Override
		public void onStart(int actionId) {

		}

		@Override
		public void onStop(int actionId) {
			Action ac = Action.from(actionId);
			// The action's target is this pen, so its parent is the layer that gets replaced.
			Node layer = ac.getTarget().getParent();

			new SYBo().gotoLayer(layer, "SkipLayer", "loadSkipLayer", REALSE_ALL_NOT,
					LOADING);
		}

		@Override
		public void onUpdate(int actionId, float t) {

		}

	}
}
