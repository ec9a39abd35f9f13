/*
 * A prop sprite that, when hit, works out which prop it is from its texture rect. It then sets the
 * global LevelConst.DRAWING_ITEM and picks a background colour and a red or blue rubbish colour.
 * Finally it loads the drawing textures and pops a DrawingLayer into its parent. fromPointer and
 * from rewrap an existing native node address, which is how MainLayer_Kiki turns tag-20 children
 * into items.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.layer.DrawingLayer;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

/**
 * 道具
 * 
 */
public class MainLayer_Item extends SYSprite {
	/**
	 * Same as fromPointer, typed as Sprite; address 0 gives null.
	 */
	public static Sprite from(int address) {
		return fromPointer(address);
	}

	public MainLayer_Item(Texture2D t,WYRect r, float x, float y) {
		super(t,r, x, y);
	}

	/**
	 * x and y are passed on to the DrawingLayer; MainLayer_Kiki passes its own position at the
	 * moment of collision.
	 */
	public void hited(float x, float y) {
		// Stay null if the current rect matches none of the frames below. In that case
		// DRAWING_ITEM keeps its previous value.
		WYColor4B bgcolor=null;
		WYColor4B rubbishcolor=null;
		// Only these two rubbish colours are used; each branch below picks one of them.
		WYColor4B redcolor = WYColor4B.make(155,65,40,255);
		WYColor4B bluecolor = WYColor4B.make(25,100,175,255);
		// 添加画板
		if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "fork.png"))) {// 叉子
			// Each branch compares the sprite's current rect with one frame of main/items2.plist;
			// the first exact match wins.
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_FORK;
			bgcolor=WYColor4B.make(143,222,255,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "computer.png"))) {// 电脑
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_COMPUTER;
			bgcolor=WYColor4B.make(255,241,179,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "fan.png"))) {// 电风扇
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_FAN;
			bgcolor=WYColor4B.make(143,222,255,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "piano.png"))) {// 电子钢琴
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_PIANO;
			bgcolor=WYColor4B.make(219,255,207,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "ring.png"))) {// 电话
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_RING;
			bgcolor=WYColor4B.make(170,247,255,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "mirror.png"))) {// 镜子
			LevelConst.DRAWING_ITEM  = LevelConst.DRAWING_ITEM_MIRROR ;
			bgcolor=WYColor4B.make(125,223,111,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "tunk.png"))) {// 老板电
			LevelConst.DRAWING_ITEM  = LevelConst.DRAWING_ITEM_TUNK ;
			bgcolor=WYColor4B.make(225,254,180,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "alarm.png"))) {// 闹钟
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_ALARM;
			bgcolor=WYColor4B.make(255,210,210,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "balloon.png"))) {// 气球
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_BALLOON;
			bgcolor=WYColor4B.make(240,255,187,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "comb.png"))) {// 梳子
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_COMB;
			bgcolor=WYColor4B.make(133,231,255,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "harp.png"))) {// 弓
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_HARP;
			bgcolor=WYColor4B.make(170,238,255,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "slippers.png"))) {// 拖鞋
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_SLIPPERS;
			bgcolor= WYColor4B.make(204,255,204,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "tennis.png"))) {// 羽毛球拍
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_TENNIS;
			bgcolor=WYColor4B.make(255,192,238,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(
				getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "clothing.png"))) {// 熨斗
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_CLOTHING;
			bgcolor=WYColor4B.make(230,255,154,255);
			rubbishcolor=bluecolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "chair.png"))) {// 竹节椅
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_CHAIR;
			bgcolor=WYColor4B.make(172,254,230,255);
			rubbishcolor=redcolor;
		} else if (isEqualTo(getTextureRect(),
				SYZwoptexManager.getFrameRect("main/items2.plist", "bike.png"))) {// 自行车
			LevelConst.DRAWING_ITEM = LevelConst.DRAWING_ITEM_BIKE;
			bgcolor=WYColor4B.make(215,215,255,255);
			rubbishcolor=bluecolor;
		}
		// Runs before the DrawingLayer is constructed.
		Textures.loadDrawingLayer();
		DrawingLayer ld = new DrawingLayer(x,y,bgcolor,rubbishcolor);
		// Starts invisible at scale 0 so the ScaleTo below grows it to full size over 0.3 seconds.
		ld.setScale(0);
		// Added to the item's parent, not the item, so it survives the caller removing this item
		// right after hited returns; z order 10, tag 50.
		getParent().addChild(ld, 10, 50);
		ld.runAction(ScaleTo.make(.3f, 0, 1).autoRelease());
	}

	/**
	 * Exact match of origin and size, so two frames with identical rects could not be told apart.
	 */
	public boolean isEqualTo(WYRect w1, WYRect w2) {
		return WYPoint.isEqual(w1.origin, w2.origin)
				&& WYSize.isEqual(w1.size, w2.size);
	}

	/**
	 * Address 0 maps to null; any other address gets a new Java wrapper over that native node.
	 */
	public static MainLayer_Item fromPointer(int address) {
		return address == 0 ? null : (new MainLayer_Item(address));
	}

	protected MainLayer_Item(int address) {
		super(address);
	}
}
