/*
 * Builds the shop scene on a ShopLayer: the Kiki sprite, four level-dependent goods that pop in
 * one after another with a sound and particles, back and sound buttons, and a customer. addItems
 * and addCustomer only schedule their follow-ups on the layer, so showItem and showCustomer run
 * later from the engine timer and are not called directly. Children get integer tags: goods 1–4,
 * Kiki 5 and the customer 6. Later code finds the goods by those tags. customerList, itemList and
 * index are shared state: addCustomer must fill the lists before showCustomer reads them at the
 * current index.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.layer.ShopLayer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.drawing.sprite.ShopLayer_Customer;
import com.ralbetec.babybus.drawing.sprite.ShopLayer_Item;
import com.ralbetec.babybus.drawing.sprite.ShopLayer_Kiki;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description:ShopLayer的Bo
 */
public class ShopLayerBo extends SYBo {
	//顾客集合
	public List<Integer> customerList = new ArrayList<Integer>();
	//商品集合
	public List<Integer> itemList = new ArrayList<Integer>();
	//集合索引
	public int index;
	/**
	 * Every sprite this class creates is added to this layer as a child.
	 */
	public ShopLayer layer;

	public ShopLayerBo(ShopLayer layer) {
		layerName = "ShopLayer";
		this.layer = layer;
	}

	public void addKiki() {
		// Tag 5 leaves tags 1–4 free for the goods and 6 for the customer.
		ShopLayer_Kiki kiki = new ShopLayer_Kiki(px("kiki"), py("kiki"));
		kiki.setTag(5);
		layer.addChild(kiki);
	}

	public void addItems() {
		// Level comes from shared preferences and defaults to 1 when unset; only levels 1 to 4 add
		// any goods, and each level uses a different set of four frames from the same items atlas.
		int level = SharedPreUtil.getValueInt("LEVEL", 1);
		// 添加商品
		if (level == 1) {

			// Each good gets this object, an atlas frame rect and the item1..item4 position; its
			// tag equals its slot number so getChild can find it below.
			ShopLayer_Item item1 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "fork.png"),
					px("item1"), py("item1"));
			item1.setTag(1);
			layer.addChild(item1);

			ShopLayer_Item item2 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "comb.png"),
					px("item2"), py("item2"));
			item2.setTag(2);
			layer.addChild(item2);

			ShopLayer_Item item3 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "clothing.png"),
					px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);

			ShopLayer_Item item4 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "harp.png"),
					px("item4"), py("item4"));
			item4.setTag(4);
			layer.addChild(item4);

		} else if (level == 2) {

			ShopLayer_Item item1 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "slippers.png"), px("item1"),
					py("item1"));
			item1.setTag(1);
			layer.addChild(item1);

			ShopLayer_Item item2 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "tennis.png"), px("item2"),
					py("item2"));
			item2.setTag(2);
			layer.addChild(item2);

			ShopLayer_Item item3 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "bike.png"), px("item3"),
					py("item3"));
			item3.setTag(3);
			layer.addChild(item3);

			ShopLayer_Item item4 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "fan.png"), px("item4"),
					py("item4"));
			item4.setTag(4);
			layer.addChild(item4);

		} else if (level == 3) {
			// The ring sits 5% higher than its slot, so a py of 200 becomes 210.
			ShopLayer_Item item1 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "ring.png"), px("item1"),
					py("item1") * 1.05f);
			item1.setTag(1);
			layer.addChild(item1);

			ShopLayer_Item item2 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "tunk.png"), px("item2"),
					py("item2"));
			item2.setTag(2);
			layer.addChild(item2);

			ShopLayer_Item item3 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "alarm.png"), px("item3"),
					py("item3"));
			item3.setTag(3);
			layer.addChild(item3);

			ShopLayer_Item item4 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "balloon.png"), px("item4"),
					py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
		} else if (level == 4) {
			ShopLayer_Item item1 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "computer.png"),px("item1"),py("item1"));
			item1.setTag(1);
			layer.addChild(item1);

			ShopLayer_Item item2 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "mirror.png"), px("item2"),py("item2"));
			item2.setTag(2);
			layer.addChild(item2);

			ShopLayer_Item item3 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "chair.png"), px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);

			ShopLayer_Item item4 = new ShopLayer_Item(this, SYZwoptexManager
					.getFrameRect("main/items.plist", "piano.png"), px("item4"),py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
		}

		// Reveals goods by tag at 1, 1.5, 2 and 2.5 s, half a second apart; the selector string
		// must match showItem's name and parameter types, and the leading 0f fills its dt
		// argument.
		layer.scheduleOnce(new TargetSelector(
				this, "showItem(float,com.wiyun.engine.nodes.Node)",
				new Object[] { 0f, layer.getChild(1) }), 1f);
		layer.scheduleOnce(new TargetSelector(
				this, "showItem(float,com.wiyun.engine.nodes.Node)",
				new Object[] { 0f, layer.getChild(2) }), 1.5f);
		layer.scheduleOnce(new TargetSelector(
				this, "showItem(float,com.wiyun.engine.nodes.Node)",
				new Object[] { 0f, layer.getChild(3) }), 2f);
		layer.scheduleOnce(new TargetSelector(
				this, "showItem(float,com.wiyun.engine.nodes.Node)",
				new Object[] { 0f, layer.getChild(4) }), 2.5f);

	}

	/**
	 * Runs from the timer once per good: plays the show sound, runs a bounce scale and attaches a
	 * particle burst.
	 */
	public void showItem(float dt, Node node) {
		AudioManager.playEffect(R.raw.show_item);
		// Seven steps of 0.08 s, 0.56 s in all: grow from 0 to 1.2, swing between 1.2 and 0.8
		// three times, then settle at 1.
		ScaleTo scaleTo1 = (ScaleTo) ScaleTo.make(0.08f, 0, 1.2f).autoRelease();
		ScaleTo scaleTo2 = (ScaleTo) ScaleTo.make(0.08f, 1.2f, 0.8f)
				.autoRelease();
		ScaleTo scaleTo3 = (ScaleTo) ScaleTo.make(0.08f, 0.8f, 1.2f)
				.autoRelease();
		ScaleTo scaleTo4 = (ScaleTo) ScaleTo.make(0.08f, 1.2f, 0.8f)
				.autoRelease();
		ScaleTo scaleTo5 = (ScaleTo) ScaleTo.make(0.08f, 0.8f, 1.2f)
				.autoRelease();
		ScaleTo scaleTo6 = (ScaleTo) ScaleTo.make(0.08f, 1.2f, 0.8f)
				.autoRelease();
		ScaleTo scaleTo7 = (ScaleTo) ScaleTo.make(0.08f, 0.8f, 1f).autoRelease();
		Sequence seq = (Sequence) Sequence.make(scaleTo1, scaleTo2, scaleTo3,
				scaleTo4, scaleTo5, scaleTo6, scaleTo7).autoRelease();
		node.runAction(seq);

		//商品展示的粒子特效
		ParticleSystem particle = ParticleLoader.load(R.raw.particle_shop);
		particle.autoRelease();
		particle.setTexture(Textures.particle_img_shop);
		// The burst is centred at half the node's width and height in its own coordinates and
		// added as its child, so the effect follows the good.
		particle.setPosition(
				node.getWidth() / 2,
				node.getHeight() / 2);
		node.addChild(particle);
	}

	public void addBtn() {
		// Button type 1 is used for back and 3 for sound; type 2 appears only on the welcome play
		// button.
		Btn back = Btn.make(px("back"), py("back"), 1);
		layer.addChild(back);

		Btn sound = Btn.make(px("sound"), py("sound"), 3);
		layer.addChild(sound);
	}

	public void addCustomer() {
		//先初始化List
		customerList = Arrays.asList(1, 2, 3, 4, 5);
		itemList = Arrays.asList(1, 2, 3, 4);
		//随机排布（洗牌~~）
		Collections.shuffle(customerList);
		Collections.shuffle(itemList);
		//延迟开始
		layer.scheduleOnce(
				new TargetSelector(this,"showCustomer(float)", new Object[] { 0f }),
				3f);
	}

	/**
	 * Pairs the customer and the wanted good at the same index. For example, shuffled customers
	 * [3,1,5,2,4] and goods [2,4,1,3] with index 0 give customer 3 and good 2. index is not
	 * advanced in this class.
	 */
	public void showCustomer (float dt) {
		//顾客
		ShopLayer_Customer customer = ShopLayer_Customer.make(
				customerList.get(index), itemList.get(index),
				px("customer"), py("customer"));
		customer.setTag(6);
		layer.addChild(customer);
	}
}
