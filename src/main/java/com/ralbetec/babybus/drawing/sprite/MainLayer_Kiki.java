/*
 * The player character on the main layer. On creation it walks to movex over 2 seconds with a
 * two-frame walk loop, and schedules a sound after 1 second. moveKiki handles each move request:
 * it walks along grass (parent children tagged 5) or climbs a stair (tag 10), clamping the target
 * so the sprite stays on it. During a walk, a callback checks each step for items (tag 20); a hit
 * item opens its drawing layer and is removed. When no items are left, walking into the house (tag
 * 15) opens ShopLayer. isclimbing carries over between moves, so a climb continues until it
 * reaches an end.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.layer.ShopLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.box2d.CDResult;
import com.wiyun.engine.box2d.CollisionDetector;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * kiki
 * 
 * 
 */
public class MainLayer_Kiki extends SYSprite {
	/**
	 * 走的速度
	 */
	float speed = px("mainlayer", "walkspeed");
	/**
	 * 是否在爬
	 */
	boolean isclimbing = false;
	/**
	 * 碰撞检测
	 */
	CollisionDetector m_collisionDetector;

	public static Sprite from(int address) {
		return fromPointer(address);
	}

	public MainLayer_Kiki(float x, float y, float movex) {
		super(Textures.kiki2,
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "4.png"), x,
				y);
		// A fixed 2-second duration, unlike later moves, which take distance / speed.
		MoveTo m = (MoveTo) MoveTo.make(2, this.getPositionX(), this.getPositionY(),
				movex, this.getPositionY()).autoRelease();
		this.runAction(m);
		// On stop, MovetoCallback stops every action on the sprite, including the looping walk
		// animation.
		m.setCallback(new MovetoCallback());

		// The frame delay is 30 / speed, so a speed of 150 gives 0.2 seconds per frame.
		this.playAnimate(30 / speed, new WYRect[]{SYZwoptexManager.getFrameRect("main/kiki2.plist", "4.png"), SYZwoptexManager.getFrameRect("main/kiki2.plist", "5.png")}, true);
		m_collisionDetector = CollisionDetector.make();

		// The method is found by its signature string, so renaming soundPickBack or changing its
		// parameters breaks this call.
		this.scheduleOnce(new TargetSelector(this, "soundPickBack(float)", new Object[]{0f}), 1f);
	}
	public void soundPickBack(float dt){
		AudioManager.playEffect(R.raw.sound_pickback);
	}
	/**
	 * Every move stops all running actions first, so a new request replaces the previous walk or
	 * climb.
	 */
	public void moveKiki(float nx, float ny) {
		this.stopAllActions();
		Node stair = this.isHitedStair();
		Node grass = this.isHitedGrass();
		if (stair != null) {
			// While already climbing on a stair, any request keeps climbing, whatever its
			// direction.
			if (isclimbing) {// 如果爬
				kikiClimbing(stair, ny);
			} else {
				float mx = this.getPositionX() - nx;
				float my = this.getPositionY() - ny;
				// Horizontal-dominant requests walk, others climb. For example, from (100, 200) to
				// (160, 220): mx = -60, my = -20, 60 > 20, so it walks.
				if (Math.abs(mx) > Math.abs(my)) {
					kikiWalking(grass, nx);
				} else {
					kikiClimbing(stair, ny);
				}
			}
		} else {
			// Off a stair it always walks, even toward a point above.
			kikiWalking(grass, nx);
		}
	}

	/**
	 * 走
	 * 
	 * @param x
	 */
	public void kikiWalking(Node grass, float x) {
		this.setTextureRect(SYZwoptexManager.getFrameRect("main/kiki2.plist",
				"4.png"));
		isclimbing = false;
		// Keeps half the sprite's width inside the grass span. For example, grass at x 0 with
		// width 400 and a sprite 40 wide give x in [20, 380]. Without grass, x is not limited.
		if (grass != null) {// 为了不飞出去
			float minx = grass.getPositionX() + this.getWidth() / 2;
			float maxx = grass.getPositionX() + grass.getWidth() - this.getWidth() / 2;
			if (x > maxx) {
				x = maxx;
			} else if (x < minx) {
				x = minx;
			}
		}

		float mx = this.getPositionX() - x;
		// The duration is distance / speed, so it is 0 when x equals the current position.
		MoveTo m = (MoveTo) MoveTo.make(Math.abs(mx) / speed, this.getPositionX(),
				this.getPositionY(), x, this.getPositionY()).autoRelease();
		this.runAction(m);
		// Items are snapshotted now, at the start of the walk.
		m.setCallback(new KikiWalkingCallback(this, this.getParent().getChildren(20)));
		this.playAnimate(30 / speed, new WYRect[]{SYZwoptexManager.getFrameRect("main/kiki2.plist", "4.png"), SYZwoptexManager.getFrameRect("main/kiki2.plist", "5.png")}, true);
		// mx > 0 means the target is to the left, so the sprite is flipped; mx == 0 keeps the
		// current facing.
		if (mx > 0) {
			setFlipX(true);
		} else if (mx < 0) {
			setFlipX(false);
		}
	}

	/**
	 * 爬楼梯
	 * 
	 * @param y
	 */
	public void kikiClimbing(Node stair, float y) {
		isclimbing = true;
		// The top bound adds the sprite's own height and px("mainlayer","climb"); the bottom bound
		// uses py("mainlayer","climb").
		float maxy = stair.getPositionY() + getHeight()+px("mainlayer", "climb");
		float miny = stair.getPositionY() + py("mainlayer", "climb");
		// 为了不飞出去
		if (y > maxy) {
			y = maxy;
		} else if (y < miny) {
			y = miny;
		}

		this.setTextureRect(SYZwoptexManager.getFrameRect("main/kiki2.plist",
				"1.png"));
		// Snaps x to the stair's centre, treating the stair's x as its left edge.
		this.setPosition(stair.getPositionX() + stair.getWidth()/ 2, this.getPositionY());

		float my = this.getPositionY() - y;
		MoveTo m = (MoveTo) MoveTo.make(Math.abs(my) / speed, this.getPositionX(),
				this.getPositionY(), this.getPositionX(), y).autoRelease();
		// climbEnd receives the clamped y and both bounds so it can tell whether an end was
		// reached; it is looked up by signature string.
		CallFunc cf = (CallFunc) CallFunc.make(new TargetSelector(this, "climbEnd(float,float,float)", new Object[]{y,maxy,miny})).autoRelease();
		this.runAction(Sequence.make(m, cf).autoRelease());
		Animate a = this.getAnimate(30 / speed, new WYRect[]{
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "2.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "3.png")});
		RepeatForever rfclimb = (RepeatForever) RepeatForever.make(a).autoRelease();
		// Tag 100 lets climbEnd stop only this looping climb animation once the MoveTo finishes.
		rfclimb.setTag(100);
		this.runAction(rfclimb);
	}
	class KikiWalkingCallback implements Action.Callback {
		MainLayer_Kiki kiki;
		Node[] nodes ;
		Node house;
		public KikiWalkingCallback(MainLayer_Kiki k,Node[] nds) {
			this.kiki = k;
			this.nodes= nds;
			// The house is the parent's child tagged 15, captured once when the walk starts.
			house = this.kiki.getParent().getChild(15);
		}
		@Override
		public void onStart(int actionId) {
		}
		@Override
		public void onStop(int actionId) {
			// Ends the looping walk animation when the walk's MoveTo stops.
			kiki.stopAllActions();
		}
		@Override
		public void onUpdate(int actionId, float t) {
			// Runs on every step of the walk; the else branch applies only when no items existed
			// at walk start.
			if(nodes!=null && nodes.length>0){
				for(int i=0;i<nodes.length;i++){
					MainLayer_Item item = MainLayer_Item.fromPointer(nodes[i].getPointer());
					// Handles at most one item per step because of the break; the kiki stops and
					// the item is removed with cleanup.
					if(m_collisionDetector.isCollided(kiki, item, new CDResult())){
						AudioManager.playEffect(R.raw.start_drawing);
						item.hited(kiki.getPositionX(),kiki.getPositionY());
						item.getParent().removeChild(item, true);
						kiki.stopAllActions();
						// Length 1 means this was the last item at walk start, so a shine is added
						// behind the house content. It pulses from scale 0.8 to 0.4 and back, with
						// a 0.5-second pause between.
						if(nodes.length==1){
							SYSprite shine =new SYSprite(Textures.shine);
							shine.setScale(0.8f);
							shine.setPosition(house.getWidth()/2, house.getHeight()/2);
							house.addChild(shine, -1);
							ScaleTo stb1 =  (ScaleTo) ScaleTo.make(0.8f, 0.8f, 0.4f).autoRelease();
							ScaleTo stb2 =  (ScaleTo) stb1.reverse().autoRelease();
							
							Sequence seq = (Sequence)Sequence.make(stb1,(DelayTime)DelayTime.make(0.5f).autoRelease(),stb2).autoRelease();
							shine.runAction(RepeatForever.make(seq).autoRelease());
						}
						break;
					}
				}
			}else{
				// Tests the kiki's centre point against the house.
				if(house.hitTest(kiki.getPositionX(), kiki.getPositionY())){
					kiki.stopAllActions();
					new SYBo().gotoLayer(new ShopLayer());
				}
			}
		}
	}

	/**
	 * 爬完
	 */
	public void climbEnd(float y,float maxy,float miny) {
		// The clamped y equals a bound only when the climb reached the top or bottom. Only then
		// can the next request leave the stair; otherwise it keeps climbing.
		if(y>=maxy || y<=miny){
			this.isclimbing = false;
		}
		stopAction(100);
	}

	/**
	 * 停
	 */
	public void moveStop() {
		// Pauses rather than stops, so the actions stay attached.
		pauseAllActions();
	}

	class MovetoCallback implements Action.Callback {
		@Override
		public void onStart(int actionId) {
		}

		@Override
		public void onStop(int actionId) {
			// Recovers the action from its id to reach its target node.
			Action act = Action.from(actionId);
			act.getTarget().stopAllActions();
		}

		@Override
		public void onUpdate(int actionId, float t) {
		}
	}

	/**
	 * 检查是否同楼梯画碰了
	 */
	private Node isHitedStair() {
		// Returns the first stair that collides, in child order, or null.
		Node[] nodes = this.getParent().getChildren(10);
		for (Node n : nodes) {
			if (m_collisionDetector.isCollided(this, n, new CDResult())) {
				return n;
			}
		}
		return null;
	}

	/**
	 * 检查是否同草地碰了
	 */
	private Node isHitedGrass() {
		Node[] grasses = this.getParent().getChildren(5);
		for (Node n : grasses) {
			// Probes the sprite's left and right edges at 0.6 of its height below its position.
			// For example, at (100, 200) with size 40x50 it tests (120, 170) and (80, 170); either
			// point being inside counts.
			if (n.hitTest(this.getPositionX() + this.getWidth() / 2, this.getPositionY() - this.getHeight() *6/ 10)
					|| n.hitTest(this.getPositionX() - this.getWidth() / 2, this.getPositionY() - this.getHeight() *6/ 10)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * 笑
	 */
	public void smile() {
		AudioManager.playEffect(R.raw.panda_hello);
		// Six frames at 0.2 seconds each, alternating 6 and 7, for 1.2 seconds in all.
		this.playAnimate(0.2f, new WYRect[]{
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "6.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "7.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "6.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "7.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "6.png"),
				SYZwoptexManager.getFrameRect("main/kiki2.plist", "7.png")});
	}

	public static MainLayer_Kiki fromPointer(int address) {
		// Address 0 maps to null; otherwise a new wrapper over the existing native node.
		return address == 0 ? null : (new MainLayer_Kiki(address));
	}

	protected MainLayer_Kiki(int address) {
		super(address);
	}
}
