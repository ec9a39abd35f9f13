/*
 * Shop shelf items that the player taps to hand to the waiting customer. Each starts at scale 0
 * with touch enabled. A tap is ignored unless the item is idle and the customer (tag 6) shows its
 * bubble (tag 10). When both hold, the item jumps to the customer's middle. JumpToCallBack then
 * compares the item's tag with bo.itemList.get(bo.index). On a match it sends the customer out,
 * makes Kiki smile, and turns the item into an animated money sprite back at its start spot with
 * touch off. On a miss it plays an error sound and jumps the item back after 0.5 s.
 */
package com.ralbetec.babybus.drawing.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.ShopLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

/**
 * 描述:ShopLayer的Item
 */
public class ShopLayer_Item extends SYSprite{
	
	public static Sprite from(int pointer){
		return fromPointer(pointer);
	}
	
	ShopLayerBo bo;
	
	public ShopLayer_Item (ShopLayerBo bo, WYRect rect , float x, float y) {
		super(Textures.items, rect, x, y);
		this.bo = bo;
		setScale(0f);
		setTouchEnabled(true);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Ignores taps while the item is already jumping out or coming back.
		if(!hasRunningAction()){
			Node customer = getParent().getChild(6);
			if((customer!=null) && (customer.getChild(10)!=null)){
				// One 0.5 s jump of height 200 to the customer's x and half its height above its
				// y.
				JumpTo jumpTo = (JumpTo)JumpTo.make(0.5f, getPositionX(), getPositionY(), customer.getPositionX(), customer.getPositionY()+customer.getHeight()/2, 200f, 1).autoRelease();
				runAction(jumpTo);
				// Both ends of the jump are passed on so a wrong item can jump back along the same
				// path.
				jumpTo.setCallback(new JumpToCallBack(bo, this, getPositionX(), getPositionY(), customer.getPositionX(), customer.getPositionY()+customer.getHeight()/2));
			}
		}
		// Always reports the touch as handled, even when no jump starts.
		return true;
	}
	
	public static ShopLayer_Item fromPointer(int pointer){
		return pointer == 0 ? null : new ShopLayer_Item(pointer);
	}
	
	class JumpToCallBack implements Action.Callback{
		
		ShopLayerBo bo;
		float x;
		float y;
		float x2;
		float y2;
		ShopLayer_Item item;
		
		public JumpToCallBack(ShopLayerBo bo, ShopLayer_Item shopItem, float x, float y, float x2, float y2){
			this.bo = bo;
			item = shopItem;
			this.x = x;
			this.y = y;
			this.x2 = x2;
			this.y2 = y2;
		}
		
		@Override
		public void onStart(int actionId) {
			
		}

		@Override
		public void onStop(int actionId) {
			Node node = Action.from(actionId).getTarget();
			// A match needs the item's tag to equal the item type the current customer index
			// expects.
			if(node.getTag()==bo.itemList.get(bo.index)){
				ShopLayer_Customer customer = ShopLayer_Customer.fromPointer(node.getParent().getChild(6).getPointer());
				customer.walkingOut(bo);
				ShopLayer_Kiki.fromPointer(node.getParent().getChild(5).getPointer()).smile(0);
				AudioManager.playEffect(R.raw.money);
				// Back at its start spot, the item becomes a looping money animation, and touch is
				// turned off so it cannot be handed over again.
				item.setPosition(x, y);
				item.setTexture(Textures.money);
				item.setTextureRect(SYZwoptexManager.getFrameRect("shop/money.plist", "1.png"));
				item.playAnimate(0.4f, new WYRect[]{SYZwoptexManager.getFrameRect("shop/money.plist", "1.png"),SYZwoptexManager.getFrameRect("shop/money.plist", "2.png")}, true);
				item.setTouchEnabled(false);
			}else{
				AudioManager.playEffect(R.raw.wrong_choice);
				// Reverse jump from the customer back to the start point, after a 0.5 s pause.
				JumpTo jumpTo = (JumpTo)JumpTo.make(0.5f, x2, y2, x, y, 200f, 1).autoRelease();
				Sequence seq = (Sequence)Sequence.make((DelayTime)DelayTime.make(0.5f).autoRelease(), jumpTo).autoRelease();
				node.runAction(seq);
			}
			
		}
		
		@Override
		public void onUpdate(int actionId, float t) {
			
		}
		
	}
	
	
	/**
	 * Wraps an existing native node pointer; used by fromPointer.
	 */
	protected ShopLayer_Item (int p) {
		super(p);
	}
	
}
