/*
 * Scripted sprite that plays out a mouse raid in two rounds. It first shows a smoke puff at (x,
 * y), turns into a mouse, scares Kiki and hides the parent's children 3 and 4. Then it puffs again
 * at (x1, y1), hides children 1 and 2, runs off to the left, makes Kiki cry and removes itself.
 * Each stage starts from a CallFunc at the end of the previous Sequence: constructor, showMouse,
 * showSmoke2, showMouse2, kikiCry. Because the callbacks are looked up by name string, renaming a
 * method breaks the chain. It depends on the parent's child layout at indices 1 to 5.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class SkipLayer_Mouse extends SYSprite {
	public SkipLayer_Mouse(float x, float y, float x1, float y1) {
		super(Textures.smoke, SYZwoptexManager.getFrameRect("main/smoke.plist",
				"1.png"), x, y);
		// Saves the spot for the second appearance, which showSmoke2 moves to.
		this.x2 = x1;
		this.y2 = y1;
		CallFunc cb = (CallFunc) CallFunc.make(this, "showMouse").autoRelease();
		Sequence seq = (Sequence) Sequence.make(getSmokeAnimate(), cb)
				.autoRelease();
		runAction(seq);
	}

	/**
	 * Java runs these initializers right after super(...) and before the rest of the constructor
	 * body, so the 0f defaults never overwrite the x1 and y1 values stored there.
	 */
	float x2 = 0f;
	float y2 = 0f;

	public void showMouse() {
		// The texture and the frame rect must be switched together; a mouse.plist rect on the
		// smoke texture would show the wrong pixels.
		setTexture(Textures.mouse);
		setTextureRect(SYZwoptexManager.getFrameRect("main/mouse.plist",
				"1.png"));

		// Only the mouse is doubled; showSmoke2 sets the scale back to 1, so the smoke is always
		// drawn at scale 1.
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 983040) {
			setScale(2f);
		}

		// Kiki is looked up through child slot 5. If that slot holds no node, fromPointer
		// returns null, so Kiki must be added at index 5.
		SkipLayer_Kiki kiki = SkipLayer_Kiki.fromPointer(getParent()
				.getChildPointer(5));
		kiki.scare();

		// The signature string must match stealItem(float, int) exactly. The argument 1 picks the
		// first pair, children 3 and 4.
		CallFunc stealItem1 = (CallFunc) CallFunc.make(new TargetSelector(this,
				"stealItem(float ,int)", new Object[] { 0f, 1 })).autoRelease();
		CallFunc showSmoke2 = (CallFunc) CallFunc.make(this, "showSmoke2")
				.autoRelease();
		CallFunc laugh = (CallFunc) CallFunc.make(this, "mouseLaugh")
				.autoRelease();
		CallFunc makeTrouble = (CallFunc) CallFunc.make(this,
				"makeTroubleSound").autoRelease();

		// Order: trouble sound, mouse animation, laugh, hide the first pair, second mouse
		// animation, 1 s pause, then the second smoke stage.
		Sequence seq = (Sequence) Sequence.make(makeTrouble, getMouseAnimate(),
				laugh, stealItem1, getMouseAnimate2(),
				(DelayTime) DelayTime.make(1f).autoRelease(), showSmoke2).autoRelease();
		runAction(seq);
	}

	public void makeTroubleSound() {
		AudioManager.playEffect(R.raw.mouse_make_trouble);
	}

	public void showSmoke2() {
		getParent().getChild(3).setVisible(false);
		getParent().getChild(4).setVisible(false);

		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 983040) {
			setScale(1f);
		}

		setTexture(Textures.smoke);
		setTextureRect(SYZwoptexManager.getFrameRect("main/smoke.plist",
				"1.png"));
		// Jumps to the second spot before the smoke plays, so the puff appears at (x1, y1).
		setPosition(x2, y2);
		CallFunc cb = (CallFunc) CallFunc.make(this, "showMouse2")
				.autoRelease();
		Sequence seq = (Sequence) Sequence.make(getSmokeAnimate(), cb)
				.autoRelease();
		runAction(seq);
	}

	public void showMouse2() {
		setTexture(Textures.mouse);
		setTextureRect(SYZwoptexManager.getFrameRect("main/mouse.plist",
				"1.png"));

		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 983040) {
			setScale(2f);
		}

		// The target is computed from the current position at this moment, which is already (x1,
		// y1). The mouse runs left to x = -getWidth()/2 over 1.5 s.
		MoveTo moveLeft = (MoveTo) MoveTo.make(1.5f, getPositionX(),
				getPositionY(), -getWidth() / 2, getPositionY()).autoRelease();

		CallFunc stealItem2 = (CallFunc) CallFunc.make(new TargetSelector(this,
				"stealItem(float ,int)", new Object[] { 0f, 2 })).autoRelease();
		CallFunc crying = (CallFunc) CallFunc.make(this, "kikiCry")
				.autoRelease();
		CallFunc laugh = (CallFunc) CallFunc.make(this, "mouseLaugh")
				.autoRelease();
		CallFunc makeTrouble = (CallFunc) CallFunc.make(this,
				"makeTroubleSound").autoRelease();

		// moveLeft comes before crying, so Kiki only starts to cry once the mouse has left.
		Sequence seq = (Sequence) Sequence
				.make(makeTrouble, getMouseAnimate(), laugh, stealItem2,
						getMouseAnimate2(), (DelayTime) DelayTime.make(1f).autoRelease(),
						moveLeft, crying).autoRelease();
		runAction(seq);

	}

	public void mouseLaugh() {
		AudioManager.playEffect(R.raw.mouse_laugh);
	}

	/**
	 * Index 1 hides children 3 and 4, index 2 hides children 1 and 2, and any other index changes
	 * nothing. dt is unused and exists only to match the selector signature.
	 */
	public void stealItem(float dt, int currentIndex) {
		if (currentIndex == 1) {
			getParent().getChild(3).setVisible(false);
			getParent().getChild(4).setVisible(false);
		} else if (currentIndex == 2) {
			getParent().getChild(1).setVisible(false);
			getParent().getChild(2).setVisible(false);
		}
	}

	public void kikiCry() {
		SkipLayer_Kiki kiki = SkipLayer_Kiki.fromPointer(getParent()
				.getChildPointer(5));
		kiki.cry();
		// The mouse removes itself last, after Kiki's cry has been started, since this call is the
		// final step of its own sequence.
		getParent().removeChild(this, true);
	}

	/**
	 * Five smoke frames. A fresh Animate is built on each call, so the two smoke stages never
	 * share one action object.
	 */
	private Animate getSmokeAnimate() {
		return getAnimate(0.1f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/smoke.plist", "1.png"),
				SYZwoptexManager.getFrameRect("main/smoke.plist", "2.png"),
				SYZwoptexManager.getFrameRect("main/smoke.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/smoke.plist", "4.png"),
				SYZwoptexManager.getFrameRect("main/smoke.plist", "5.png") });
	}

	private Animate getMouseAnimate() {
		return getAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/mouse.plist", "1.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "2.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "3.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "4.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "5.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "6.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "7.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "4.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "5.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "6.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "7.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "8.png") }, true);
	}

	/**
	 * A short four-frame loop of frames 9 and 10, played after each item is hidden.
	 */
	private Animate getMouseAnimate2() {
		return getAnimate(0.2f, new WYRect[] {
				SYZwoptexManager.getFrameRect("main/mouse.plist", "9.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "10.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "9.png"),
				SYZwoptexManager.getFrameRect("main/mouse.plist", "10.png") }, true);
	}
}
