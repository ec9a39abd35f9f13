/*
 * A sprite that shows as a puff of smoke, turns into a mouse, then drops an item sprite into its
 * parent and fades out of the scene. The constructor queues one sequence: the smoke animation, a
 * call to showMouse, a one-second pause, then a call to showItem. Both public methods are normally
 * reached through that sequence rather than called directly. showItem adds the item (tag 20) to
 * the mouse's parent, so the mouse must still be attached when the sequence reaches it. type picks
 * the item frame, and flipX both mirrors the mouse and chooses which side the item appears on.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.RemoveSelfCallBack;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.types.WYRect;

/**
 * 描述:MainLayer的老鼠Sprite
 */
public class MainLayer_Mouse extends SYSprite{
	/**
	 * Compared in showItem against the LevelConst item constants; a value matching no branch
	 * reaches the item constructor with rect still null.
	 */
	int type;
	/**
	 * Mirrors the mouse in showMouse and places the item to the right of the mouse's x when true,
	 * to the left when false.
	 */
	boolean flipX;
	
	public MainLayer_Mouse(int type, float x, float y, boolean flipX) {
		super(Textures.smoke, SYZwoptexManager.getFrameRect("main/smoke.plist", "1.png"), x, y);
		new SYBo().playEffect(R.raw.mouse_show, 0.5f);
		// Only when the base area is exactly 983040 does the sprite get scale 0.8; every other
		// base size gets 0.4.
		if(Const.BASE_WIDTH*Const.BASE_HEIGHT==983040){
			setScale(0.8f);
		}else{
			setScale(0.4f);
		}
		this.type = type;
		this.flipX = flipX;
		// The methods are looked up by their name strings, so renaming showMouse or showItem means
		// changing these strings too.
		CallFunc cf = (CallFunc)CallFunc.make(this, "showMouse").autoRelease();
		CallFunc cf2 = (CallFunc)CallFunc.make(this, "showItem").autoRelease();
		// getSmokeAnimate runs here, before the sequence starts, and also resets the texture to
		// smoke frame 1. Order: smoke frames, mouse swap, 1 s wait, item drop.
		Sequence seq = (Sequence)Sequence.make(getSmokeAnimate(), cf, (DelayTime)DelayTime.make(1f).autoRelease(),cf2).autoRelease();
		this.runAction(seq);
	}
	
	public void showMouse(){
		this.setTexture(Textures.mouse);
		this.setTextureRect(SYZwoptexManager.getFrameRect("main/mouse.plist", "1.png"));
		// Frame 3 is listed twice, so at 0.2 s per frame it is held for two steps.
		this.playAnimate(0.2f, new WYRect[]{SYZwoptexManager.getFrameRect("main/mouse.plist", "1.png"),SYZwoptexManager.getFrameRect("main/mouse.plist", "3.png"),SYZwoptexManager.getFrameRect("main/mouse.plist", "3.png")}, false, true);
		// Applied after the texture and frame swap so the new mouse image is the one mirrored.
		this.setFlipX(this.flipX);
	}
	
	public void showItem(){
		WYRect rect = null;
		float posX;
		if(flipX){
			// Example: width 120 at x 400 puts the item at x 420 when flipped, or x 380 when not.
			posX=this.getPositionX()+this.getWidth()/6;
		}else{
			posX=this.getPositionX()-this.getWidth()/6;
		}
		// Default drop is a tenth of the height below the mouse, e.g. height 120 at y 300 gives y
		// 288.
		float posY=this.getPositionY()-this.getHeight()/10;
		
		if(type==LevelConst.DRAWING_ITEM_FORK){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "fork.png");
		}else if(type==LevelConst.DRAWING_ITEM_COMPUTER){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "computer.png");
		}else if(type==LevelConst.DRAWING_ITEM_FAN){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "fan.png");
			// Fan and bike use height/12 and balloon height/14, so these land higher than the
			// default: with height 120, 10 and about 8.6 below instead of 12.
			posY=this.getPositionY()-this.getHeight()/12;
		}else if(type==LevelConst.DRAWING_ITEM_PIANO){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "piano.png");
		}else if(type==LevelConst.DRAWING_ITEM_RING){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "ring.png");
		}else if(type==LevelConst.DRAWING_ITEM_MIRROR){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "mirror.png");
		}else if(type==LevelConst.DRAWING_ITEM_TUNK){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "tunk.png");
		}else if(type==LevelConst.DRAWING_ITEM_ALARM){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "alarm.png");
		}else if(type==LevelConst.DRAWING_ITEM_BALLOON){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "balloon.png");
			posY=this.getPositionY()-this.getHeight()/14;
		}else if(type==LevelConst.DRAWING_ITEM_COMB){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "comb.png");
		}else if(type==LevelConst.DRAWING_ITEM_HARP){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "harp.png");
		}else if(type==LevelConst.DRAWING_ITEM_SLIPPERS){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "slippers.png");
		}else if(type==LevelConst.DRAWING_ITEM_TENNIS){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "tennis.png");
		}else if(type==LevelConst.DRAWING_ITEM_CLOTHING){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "clothing.png");
		}else if(type==LevelConst.DRAWING_ITEM_CHAIR){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "chair.png");
		}else if(type==LevelConst.DRAWING_ITEM_BIKE){
			rect = SYZwoptexManager.getFrameRect("main/items2.plist", "bike.png");
			posY=this.getPositionY()-this.getHeight()/12;
		}
		MainLayer_Item item = new MainLayer_Item(Textures.items2, rect, posX, posY);
		item.setTag(20);
		// Added to the mouse's parent rather than the mouse, so the item stays after the mouse
		// removes itself at the end of its fade.
		this.getParent().addChild(item);
		
		SYSprite shine = new SYSprite(Textures.shine);
		shine.setScale(0.4f);
		// Shine sits at 60% of the item's width and half its height, and z -1 draws it behind the
		// item.
		shine.setPosition(item.getWidth()*6/10, item.getHeight()/2);
		item.addChild(shine, -1);
		// Shrinks the shine from 0.4 to 0 over 1.5 s; the reverse grows it back, with a 3 s pause
		// between, looped forever.
		ScaleTo scaleto = (ScaleTo)ScaleTo.make(1.5f, 0.4f, 0).autoRelease();
		ScaleTo scaleto2 = (ScaleTo)scaleto.reverse().autoRelease();
		Sequence seq = (Sequence)Sequence.make(scaleto, (DelayTime)DelayTime.make(3f).autoRelease(),scaleto2).autoRelease();
		shine.runAction(RepeatForever.make(seq).autoRelease());
		
		FadeOut fadeOut = (FadeOut)FadeOut.make(0.5f).autoRelease();
		// RemoveSelfCallBack takes the mouse out of the scene once the 0.5 s fade ends.
		this.runAction(fadeOut);
		fadeOut.setCallback(new RemoveSelfCallBack());
	}
	
	/**
	 * Sets the smoke texture and first frame as a side effect, then returns a five-frame animation
	 * at 0.1 s per frame.
	 */
	private Animate getSmokeAnimate(){
		this.setTexture(Textures.smoke);
		this.setTextureRect(SYZwoptexManager.getFrameRect("main/smoke.plist", "1.png"));
		return getAnimate(0.1f, new WYRect[]{SYZwoptexManager.getFrameRect("main/smoke.plist", "1.png"),SYZwoptexManager.getFrameRect("main/smoke.plist", "2.png"),SYZwoptexManager.getFrameRect("main/smoke.plist", "3.png"),SYZwoptexManager.getFrameRect("main/smoke.plist", "4.png"),SYZwoptexManager.getFrameRect("main/smoke.plist", "5.png")});
	}
	
}
