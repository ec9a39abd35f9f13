/*
 * Fills the in-between scene of a SkipLayer with the Kiki sprite, the four goods of the current
 * level, a mouse sprite, and back and sound buttons. The goods use the same level table, atlas
 * frames, positions and tags 1–4 as the shop scene. They are plain SYSprites cut from
 * Textures.items, so they appear at once with no pop animation or particles. Each add method works
 * on its own and only adds children to the layer; none of them schedules anything.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.layer.SkipLayer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.drawing.sprite.SkipLayer_Kiki;
import com.ralbetec.babybus.drawing.sprite.SkipLayer_Mouse;

/** 
* @ClassName: SkipLayerBo
* @Description: 中转场景Bo
*/
public class SkipLayerBo extends SYBo{
	/**
	 * Every sprite is added here; unlike the shop class's field, this one is package-private.
	 */
	SkipLayer layer;
	public SkipLayerBo(SkipLayer layer) {
		layerName = "SkipLayer";
		this.layer = layer;
	}
	
	public void addKiki(){
		// Tag 5 matches the shop scene's Kiki tag.
		SkipLayer_Kiki skipLayer_Kiki = new SkipLayer_Kiki(px("kiki"), py("kiki"));
		skipLayer_Kiki.setTag(5);
		layer.addChild(skipLayer_Kiki);
 	}
	
	public void addItems() {
		// Level comes from shared preferences and defaults to 1; a level outside 1 to 4 leaves the
		// scene with no goods.
		int level = SharedPreUtil.getValueInt("LEVEL", 1);
		// 添加商品
		if (level == 1) {
			
			SYSprite item1 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "fork.png"),
					px("item1"), py("item1"));
			item1.setTag(1);
			layer.addChild(item1);
			
			SYSprite item2 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "comb.png"),
					px("item2"), py("item2"));
			item2.setTag(2);
			layer.addChild(item2);
			
			SYSprite item3 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "clothing.png"),
					px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);
			
			SYSprite item4 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "harp.png"),
					px("item4"), py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
			
		}else if (level == 2) {
			
			SYSprite item1 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "slippers.png"),
					px("item1"), py("item1"));
			item1.setTag(1);
			layer.addChild(item1);
			
			SYSprite item2 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "tennis.png"),
					px("item2"), py("item2"));
			item2.setTag(2);
			layer.addChild(item2);
			
			SYSprite item3 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "bike.png"),
					px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);
			
			SYSprite item4 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "fan.png"),
					px("item4"), py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
			
		}else if (level == 3) {
			// This is the same 5% lift as in the shop scene, so the ring keeps the same place in
			// both: a py of 200 becomes 210.
			SYSprite item1 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "ring.png"),
					px("item1"), py("item1") * 1.05f);
			item1.setTag(1);
			layer.addChild(item1);
			
			SYSprite item2 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "tunk.png"),
					px("item2"), py("item2"));
			item2.setTag(2);
			layer.addChild(item2);
			
			SYSprite item3 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "alarm.png"),
					px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);
			
			SYSprite item4 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "balloon.png"),
					px("item4"), py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
		}
		else if (level == 4) {
			SYSprite item1 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "computer.png"),
					px("item1"), py("item1"));
			item1.setTag(1);
			layer.addChild(item1);
			
			SYSprite item2 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "mirror.png"),
					px("item2"), py("item2"));
			item2.setTag(2);
			layer.addChild(item2);
			
			SYSprite item3 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "chair.png"),
					px("item3"), py("item3"));
			item3.setTag(3);
			layer.addChild(item3);
			
			SYSprite item4 = new SYSprite(Textures.items,
					SYZwoptexManager
							.getFrameRect("main/items.plist", "piano.png"),
					px("item4"), py("item4"));
			item4.setTag(4);
			layer.addChild(item4);
		}
	}
	
	/**
	 * dt is not read; the mouse gets two positions, mouse1 and mouse2, and no tag.
	 */
	public void addMouse(float dt){
		SkipLayer_Mouse skipLayer_Mouse = new SkipLayer_Mouse(px("mouse1"), py("mouse1"), px("mouse2"), py("mouse2"));
		layer.addChild(skipLayer_Mouse);
	}
	
	public void addBtn() {
		// These are the same button types as in the shop: 1 for back and 3 for sound.
		Btn back = Btn.make(px("back"), py("back"), 1);
		layer.addChild(back);

		Btn sound = Btn.make(px("sound"), py("sound"), 3);
		layer.addChild(sound);
	}
}
