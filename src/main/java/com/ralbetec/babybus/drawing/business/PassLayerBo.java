/*
 * Runs the level-complete screen: a solid colour backdrop with grass and two clouds, then a
 * running mouse and a flying pen that each cross the screen and come back. Each walker's action
 * sequence moves it from just off the left edge to just off the right edge, flips it through
 * setFlipX, waits, and then plays the reverse move. Only the pen's sequence has a callback, and
 * when that sequence stops it switches to SkipLayer. Because the pen starts 0.8 seconds later, its
 * sequence lasts 10.0 seconds against the mouse's 9.2 seconds, so the mouse has finished before
 * the screen changes.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.layer.PassLayer;
import com.ralbetec.babybus.drawing.layer.SkipLayer;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Cloud;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * @Description:  过关界面Bo
 */
public class PassLayerBo extends SYBo {
	
	public PassLayer layer;
	
	public PassLayerBo(PassLayer layer) {
		layerName = "PassLayer";
		this.layer = layer;
	}
	
	public void addBg() {
		// The colour layer is added first, so the grass and clouds added after it are drawn on
		// top; its alpha is 0xff, which makes it fully opaque.
		layer.addChild(ColorLayer.make(WYColor4B.make(0x7d, 0xdb, 0xff, 0xff)).autoRelease());
		SYSprite grass = new SYSprite(Textures.pass_bg, px("grass"), py("grass"));
		// The grass is enlarged only when the base width times the base height equals 983040. Both
		// 960 by 1024 and 1024 by 960 produce that product.
		if (Const.BASE_WIDTH*Const.BASE_HEIGHT == 960*1024) {
			grass.setScale(1.25f);
		}
		layer.addChild(grass);
		MainLayer_Cloud cloud1 = new MainLayer_Cloud(Textures.cloud1, px("cloud1_1"), py("cloud1_1"), 30, -Const.BASE_WIDTH / 3);
		layer.addChild(cloud1);
		MainLayer_Cloud cloud2 = new MainLayer_Cloud(Textures.cloud2, px("cloud1_2"), py("cloud1_2"), 40, Const.BASE_WIDTH / 2);
		layer.addChild(cloud2);
	}
	
	/**
	 * With a bottom-centre anchor and x at minus half the width, the mouse's right edge starts at
	 * 0 and it begins just off screen. It moves for 4.2 seconds to BASE_WIDTH plus half its width,
	 * which takes it fully off the right edge, then flips, waits 0.8 seconds and makes the
	 * reversed move back.
	 */
	public void addMouse() {
		SYSprite mouse = new SYSprite(Textures.mouse_run, SYZwoptexManager.getFrameRect("pass/mouse_run.plist", "1.png"));
		mouse.setAnchor(0.5f, 0);
		mouse.setPosition(-mouse.getWidth()/2, py("mouse"));
		layer.addChild(mouse);
		mouse.playAnimate(0.08f, new WYRect[]{SYZwoptexManager.getFrameRect("pass/mouse_run.plist", "1.png"), SYZwoptexManager.getFrameRect("pass/mouse_run.plist", "2.png")}, true);
		MoveTo moveTo = (MoveTo)MoveTo.make(4.2f, mouse.getPositionX(), mouse.getPositionY(), Const.BASE_WIDTH + mouse.getWidth()/2, mouse.getPositionY()).autoRelease();
		CallFunc cf = (CallFunc)CallFunc.make(new TargetSelector(this, "setFlipX(float,com.ralbetec.babybus.base.SYSprite)", new Object[]{0f, mouse})).autoRelease();
		MoveTo moveTo2 = (MoveTo)moveTo.reverse().autoRelease();
		Sequence seq = (Sequence)Sequence.make(moveTo, cf, (DelayTime)DelayTime.make(0.8f).autoRelease(), moveTo2).autoRelease();
		mouse.runAction(seq);
	}
	
	/**
	 * Follows the same path as addMouse but keeps the default anchor and starts with an extra
	 * 0.8-second delay, so the pen trails the mouse.
	 */
	public void addPen() {
		SYSprite pen = new SYSprite(Textures.pen_fly, SYZwoptexManager.getFrameRect("pass/pen_fly.plist", "pen1.png"));
		pen.setPosition(-pen.getWidth()/2, py("pen"));
		layer.addChild(pen);
		pen.playAnimate(0.1f, new WYRect[]{SYZwoptexManager.getFrameRect("pass/pen_fly.plist", "pen1.png"), SYZwoptexManager.getFrameRect("pass/pen_fly.plist", "pen2.png")}, true);
		MoveTo moveTo = (MoveTo)MoveTo.make(4.2f, pen.getPositionX(), pen.getPositionY(), Const.BASE_WIDTH + pen.getWidth()/2, pen.getPositionY()).autoRelease();
		CallFunc cf = (CallFunc)CallFunc.make(new TargetSelector(this, "setFlipX(float,com.ralbetec.babybus.base.SYSprite)", new Object[]{0f, pen})).autoRelease();
		MoveTo moveTo2 = (MoveTo)moveTo.reverse().autoRelease();
		Sequence seq = (Sequence)Sequence.make((DelayTime)DelayTime.make(0.8f).autoRelease(), moveTo, cf, (DelayTime)DelayTime.make(0.8f).autoRelease(), moveTo2).autoRelease();
		pen.runAction(seq);
		// The callback is attached to the whole sequence, so onStop fires after the return trip
		// and not after the first move.
		seq.setCallback(new MoveCallBack());
	}
	
	/**
	 * This is the target of the CallFunc selectors, so its parameter list must keep matching the
	 * string "setFlipX(float,com.ralbetec.babybus.base.SYSprite)". The flip is never turned off
	 * again, so the sprite stays flipped on its way back.
	 */
	public void setFlipX(float dt, SYSprite node) {
		node.setFlipX(true);
	}
	
	class MoveCallBack implements Action.Callback {

		@Override
		public void onStart(int actionId) {
		}

		@Override
		public void onStop(int actionId) {
			// The layer change is made through a new SYBo rather than through this object.
			new SYBo().gotoLayer(new SkipLayer());
		}

		@Override
		public void onUpdate(int actionId, float t) {
		}
		
	}

}
