/*
 * Customer sprites for the shop scene. make picks one of five animal sheets and a stopping x. The
 * constructor walks the customer there, waits half a second, then MovetoCenterCallback shows a
 * thought bubble (tag 10) holding a copy of the wanted shop item. walkingOut runs once the right
 * item is delivered. It swaps the bubble for a heart and walks the customer off to the left.
 * MoveOutCallback then either brings the next customer through bo.showCustomer, or ends the round:
 * it advances the saved LEVEL, flies money sprites tagged 1 to 4 to Kiki (tag 5), and opens
 * PassLayer. All lookups rely on these child tags on the shared layer, and on shop items being
 * tagged with their item type.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.RemoveSelfCallBack;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.ShopLayerBo;
import com.ralbetec.babybus.drawing.layer.PassLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 描述:ShopLayer的Customer
 */
public class ShopLayer_Customer extends SYSprite{
	
	
	/**
	 * Wraps an existing native node pointer; 0 gives null.
	 */
	public static Sprite from(int pointer){
		return fromPointer(pointer);
	}
	
	/**
	 * customer_type must be 1 to 5; each branch sets the texture, the walk frames and the x at
	 * which the customer stops.
	 */
	public static ShopLayer_Customer make(int customer_type, int item_type, float x, float y){
		Texture2D texture = null;
		WYRect [] rect = null;
		float moveDis = 0;
		if(customer_type==1){
			texture = Textures.horse;
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/horse.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "4.png")};
			// moveDis is an absolute target x, not a distance: with BASE_WIDTH 800 the horse stops
			// at x 440.
			moveDis = Const.BASE_WIDTH*55/100;
		}else if(customer_type==2){
			texture = Textures.miumiu;
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/miumiu.plist", "1.png"),SYZwoptexManager.getFrameRect("shop/miumiu.plist", "2.png")};
			moveDis = Const.BASE_WIDTH*51/100;
		}else if(customer_type==3){
			texture = Textures.ostrich;
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/ostrich.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "4.png")};
			moveDis = Const.BASE_WIDTH*55/100;
			// The ostrich is placed lower, e.g. y 300 becomes 270.
			y = y*0.9f;
		}else if(customer_type==4){
			texture = Textures.snail;
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/snail.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "4.png")};
			moveDis = Const.BASE_WIDTH*52/100;
		}else if(customer_type==5){
			texture = Textures.deer;
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/deer.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "4.png")};
			moveDis = Const.BASE_WIDTH*55/100;
		}
		return new ShopLayer_Customer(texture , rect , x, y, moveDis, item_type);
	}
	
	public ShopLayer_Customer (Texture2D texture , WYRect[] rect, float x, float y, float moveDis, int item_type) {
		super(texture , rect[0] , x, y);
		// Only x changes, from x to moveDis, over 3 s. The callback is set on the sequence, so it
		// fires after the extra 0.5 s pause, not on arrival.
		MoveTo moveTo = (MoveTo)MoveTo.make(3f, x, y, moveDis, y).autoRelease();
		Sequence seq = (Sequence)Sequence.make(moveTo, (DelayTime)DelayTime.make(0.5f).autoRelease()).autoRelease();
		this.runAction(seq);
		seq.setCallback(new MovetoCenterCallback(item_type));
		// The walk animation runs during the move; stopAllActions in MovetoCenterCallback halts it
		// when the customer stops.
		this.playAnimate(0.2f, rect, true);
	}
	
	/**
	 * 到中间静止后进行回调
	 */
	class MovetoCenterCallback implements Action.Callback{
		/**
		 * Used as a child tag on the layer to find the shop item this customer wants.
		 */
		int item_type;
		
		public MovetoCenterCallback(int item_type){
			this.item_type = item_type;
		}

		@Override
		public void onStart(int actionId) {
			
		}

		@Override
		public void onStop(int actionId) {
			Node customer = Action.from(actionId).getTarget();
			Node layer = customer.getParent();
			// Stops the walk animation so the customer stands still while waiting.
			customer.stopAllActions();
			ShopLayer_Item node = ShopLayer_Item.fromPointer(layer.getChild(item_type).getPointer());
			AudioManager.playEffect(R.raw.customer_think);
			
			SYSprite dialog = new SYSprite(Textures.dialog);
			// Tag 10 is how walkingOut removes the bubble and how ShopLayer_Item checks that a
			// customer is waiting.
			dialog.setTag(10);
			dialog.setAnchor(0.5f, 0);
			// Anchored at its bottom centre above the customer: with height 160 the bubble's base
			// is at 180, 20 above the top.
			dialog.setPosition(customer.getWidth()*50/100, customer.getHeight()*9/8);
			customer.addChild(dialog);
			
			// Shares the shop item's texture and frame, centred in the bubble at 65% scale.
			SYSprite item = new SYSprite(node.getTexture(), node.getTextureRect(), dialog.getWidth()/2 , dialog.getHeight()/2);
			item.setScale(0.65f);
			dialog.addChild(item);
		}
		
		@Override
		public void onUpdate(int actionId, float t) {
			
		}
	}
	
	public void walkingOut(ShopLayerBo bo){
		
		AudioManager.playEffect(R.raw.customer_happy);
		
		// Removing the bubble also makes ShopLayer_Item's touch check fail, so no further item
		// jumps to this customer.
		this.removeChild(10, true);
		SYSprite heart = new SYSprite(Textures.heart,SYZwoptexManager.getFrameRect("shop/heart.plist", "1.png"));
		heart.setAnchor(0.5f, 0);
		heart.setPosition(getWidth()/2, getHeight());
		addChild(heart);
		heart.playAnimate(0.3f, new WYRect[]{SYZwoptexManager.getFrameRect("shop/heart.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/heart.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/heart.plist", "3.png")}, true);
		// Slides left over 3 s at the current y, ending at x = -width/2.
		MoveTo moveTo = (MoveTo)MoveTo.make(3f, getPositionX(), getPositionY(), -getWidth()/2, getPositionY()).autoRelease();
		this.runAction(moveTo);
		moveTo.setCallback(new MoveOutCallback(bo));
		
		WYRect [] rect = null;
		// The walk frames are found by matching the current texture against the five sheets,
		// because the customer type is not stored. This list must stay in step with make.
		if(this.getTexture().equals(Textures.horse)){
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/horse.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/horse.plist", "4.png")};
		}else if(this.getTexture().equals(Textures.miumiu)){
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/miumiu.plist", "1.png"),SYZwoptexManager.getFrameRect("shop/miumiu.plist", "2.png")};
		}else if(this.getTexture().equals(Textures.ostrich)){
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/ostrich.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/ostrich.plist", "4.png")};
		}else if(this.getTexture().equals(Textures.snail)){
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/snail.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/snail.plist", "4.png")};
		}else if(this.getTexture().equals(Textures.deer)){
			rect=new WYRect[]{SYZwoptexManager.getFrameRect("shop/deer.plist", "1.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "2.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "3.png"), SYZwoptexManager.getFrameRect("shop/deer.plist", "4.png")};
		}
		// Restarts the walk animation that stopAllActions ended when the customer arrived.
		this.playAnimate(0.2f, rect, true);
	}
	
	class MoveOutCallback implements Action.Callback{
		
		ShopLayerBo bo;
		
		public MoveOutCallback(ShopLayerBo bo){
			this.bo = bo;
		}
		
		@Override
		public void onStart(int actionId) {
			
		}

		@Override
		public void onStop(int actionId) {
			// Once bo.index is 3 or more the round ends and this customer is left in place;
			// otherwise it is removed, index goes up by one, and showCustomer runs once after 1 s.
			if(bo.index>=3){
				// LEVEL defaults to 1 and cycles 1, 2, 3, 4, then back to 1.
				int level = SharedPreUtil.getValueInt("LEVEL", 1);
				
				if(level==4){
					level=1;
				}else{
					level++;
				}
				SharedPreUtil.setValue("LEVEL", level);
				
				// Kiki is child tag 5 and the four money sprites are tags 1 to 4 on the same
				// layer.
				Node kiki = bo.layer.getChild(5);
				moneyFlytoKiki(kiki ,1);
				moneyFlytoKiki(kiki ,2);
				moneyFlytoKiki(kiki ,3);
				moneyFlytoKiki(kiki ,4);
			}else{
				Node node = Action.from(actionId).getTarget();
				node.getParent().removeChild(node, true);
				bo.index++;
				// The target is named by signature string, so showCustomer must keep a single
				// float parameter.
				bo.layer.scheduleOnce(new TargetSelector(bo, "showCustomer(float)", new Object[]{0f}), 1f);
			}
		}
		
		@Override
		public void onUpdate(int actionId, float t) {
			
		}
		
		/**
		 * Each money sprite waits 0.4 × (tag − 1) s, so the start times are 0, 0.4, 0.8 and 1.2 s.
		 * It then flies for 0.3 s to a point a quarter of Kiki's height below Kiki's position. Tag
		 * 4 starts last, so it arrives last, at 1.5 s.
		 */
		public void moneyFlytoKiki(Node kiki , int tag){
			Node money = bo.layer.getChild(tag);
			MoveTo moveTo = (MoveTo)MoveTo.make(0.3f, money.getPositionX(), money.getPositionY(), kiki.getPositionX(), kiki.getPositionY()-kiki.getHeight()/4).autoRelease();
			moveTo.setCallback(new MoneyMoveCallback());
			if(tag<4){
				// The removal callback sits on the sequence, so tags 1 to 3 are removed after both
				// the delay and the flight.
				Sequence seq = (Sequence)Sequence.make((DelayTime)DelayTime.make(0.4f*(tag-1)).autoRelease(), moveTo).autoRelease();
				money.runAction(seq);
				seq.setCallback(new RemoveSelfCallBack());
			}else{
				// Only tag 4 leads to gotoNextLevel, so the scene change waits for the last coin
				// to land.
				CallFunc cf = (CallFunc)CallFunc.make(new TargetSelector(this, "gotoNextLevel(float,com.wiyun.engine.nodes.Node)", new Object[]{0f, money})).autoRelease();
				Sequence seq = (Sequence)Sequence.make((DelayTime)DelayTime.make(0.4f*(tag-1)).autoRelease(), moveTo,cf).autoRelease();
				money.runAction(seq);
			}
		}
		
		/**
		 * dt is ignored. The last coin is removed and the background music stopped before
		 * switching to PassLayer.
		 */
		public void gotoNextLevel(float dt, Node money){
			money.getParent().removeChild(money, true);
			AudioManager.stopBackgroundMusic();
			bo.gotoLayer(new PassLayer());
		}
		
	}
	
	class MoneyMoveCallback implements Action.Callback{

		@Override
		public void onStart(int actionId) {
			// Plays the coin sound as each money flight starts.
			AudioManager.playEffect(R.raw.money_fly);
		}

		@Override
		public void onStop(int actionId) {
			
		}

		@Override
		public void onUpdate(int actionId, float t) {
			
		}
		
	}
	
	/**
	 * Builds a fresh wrapper around an existing native node; 0 gives null.
	 */
	public static ShopLayer_Customer fromPointer(int pointer){
		return pointer == 0 ? null : new ShopLayer_Customer(pointer);
	}
	
	protected ShopLayer_Customer (int p) {
		super(p);
	}
}
