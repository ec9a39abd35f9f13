/*
 * Plays a help animation on a DrawingLayer that shows how to trace the item chosen in
 * LevelConst.DRAWING_ITEM. Each branch places a pen sprite at points looked up by key through px
 * and py, then builds one motion action. The distance of that motion comes from the key points or
 * from the sizes of the layer's drawingitems sprites. After the branch, a half-second delay is put
 * before the motion, and a RemoveSelfCallBack is attached to the combined sequence.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.RemoveSelfCallBack;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.layer.DrawingLayer;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hypotrochoid;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYHypotrochoidConfig;

public class DrawingLayerBo extends SYBo {
	/**
	 * Receives the pen sprite and supplies the drawingitems sizes that set how far each MoveBy
	 * travels.
	 */
	DrawingLayer layer;
	public DrawingLayerBo(DrawingLayer layer) {
		super();
		layerName="DrawingLayer";
		this.layer = layer;
	}
	/**
	 * 第一次帮助填充
	 */
	public void firstHelpDrawing(){
		// A new pen is created on every call, so calling this twice puts two pens on the layer.
		final SYSprite help_pen = new SYSprite(Textures.help_pen);
		// With anchor (0,0), setPosition and every path point place the sprite's corner rather
		// than its centre.
		help_pen.setAnchor(0, 0);
		// The tag lets the pen be found among the layer's children.
		help_pen.setTag(200);
		layer.addChild(help_pen);
		// Stays null when DRAWING_ITEM matches none of the codes 1 to 16.
		FiniteTimeAction action = null;
		if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_FORK){
			// Only the fork, computer, ring and slippers branches play this sound.
			AudioManager.playEffect(R.raw.sound_drawing);
			help_pen.setPosition(px("fork_x1"), py("fork_x1"));
			// A straight stroke to the right over 2 s. If drawingitems[0] is 300 wide, the pen
			// slides 300 to the right.
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[0].getWidth(), 0).autoRelease();  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_COMPUTER){
			AudioManager.playEffect(R.raw.sound_drawing);
			help_pen.setPosition(px("computer_x1_pen"), py("computer_x1_pen"));
			MoveByPath mp=(MoveByPath) MoveByPath.make().autoRelease();  
			// The first point takes 0 s, so the pen starts where it already sits. Each later point
			// takes 2 s, making a closed 8 s loop back to computer_x1_pen.
			mp.addPoint(px("computer_x1_pen"), py("computer_x1_pen"), 0f);
			mp.addPoint(px("computer_x1_pen1"), py("computer_x1_pen1"), 2f);
			mp.addPoint(px("computer_x1_pen2"), py("computer_x1_pen2"), 2f);
			mp.addPoint(px("computer_x1_pen3"), py("computer_x1_pen3"), 2f);
			mp.addPoint(px("computer_x1_pen"), py("computer_x1_pen"), 2f);
			action=mp;
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_FAN){
			help_pen.setPosition(px("fan_x6_pen"), py("fan_x6_pen"));
			// Uses the sixth item (index 5) and moves diagonally by its full width and height.
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[5].getWidth(), layer.drawingitems[5].getHeight()).autoRelease();  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_PIANO){
			help_pen.setPosition(px("piano_x1_pen1"), py("piano_x1_pen1"));
			MoveByPath mp=(MoveByPath) MoveByPath.make().autoRelease();
			mp.addPoint(px("piano_x1_pen1"), py("piano_x1_pen1"), 0f);
			mp.addPoint(px("piano_x1_pen2"), py("piano_x1_pen2"), 2f);
			// This segment takes 1 s, so the piano path lasts 5 s and ends at piano_x1_pen rather
			// than at its start.
			mp.addPoint(px("piano_x1_pen3"), py("piano_x1_pen3"), 1f);
			mp.addPoint(px("piano_x1_pen"), py("piano_x1_pen"), 2f);
			action=mp;  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_RING){
			AudioManager.playEffect(R.raw.sound_drawing);
			help_pen.setPosition(px("ring_x1_pen"), py("ring_x1_pen"));
			// A full circle: radius ring_r, sweeping from 0 to -360 degrees around the centre
			// ring_x1_pen1, over 6 s.
			action = (FiniteTimeAction) Hypotrochoid.make(6.0f,WYHypotrochoidConfig.makeCircle(px("ring_r"), 0.0f, -360, px("ring_x1_pen1"), py("ring_x1_pen1"))).autoRelease();
		
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_MIRROR){
			help_pen.setPosition(px("mirror_x1_pen"), py("mirror_x1_pen"));
			MoveByPath mp=(MoveByPath) MoveByPath.make().autoRelease();
			mp.addPoint(px("mirror_x1_pen"), py("mirror_x1_pen"), 0f);
			mp.addPoint(px("mirror_x1_pen1"), py("mirror_x1_pen1"), 2f);
			mp.addPoint(px("mirror_x1_pen2"), py("mirror_x1_pen2"), 2f);
			mp.addPoint(px("mirror_x1_pen3"), py("mirror_x1_pen3"), 2f);
			mp.addPoint(px("mirror_x1_pen"), py("mirror_x1_pen"), 2f);
			action=mp;  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_TUNK){
			help_pen.setPosition(px("tunk_x1_pen"), py("tunk_x1_pen"));
			action = (FiniteTimeAction) Hypotrochoid.make(6.0f,WYHypotrochoidConfig.makeCircle(px("tunk_r"), 0.0f, -360, px("tunk_x1_pen1"), py("tunk_x1_pen1"))).autoRelease();
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_ALARM){
			help_pen.setPosition(px("alarm_x1_pen"), py("alarm_x1_pen"));
			// Only a partial arc, from 230 to 30 degrees over 4 s. The MoveTo then runs for 2 s
			// from alarm_x1_pen2 to alarm_x1_pen, so the motion totals 6 s.
			Hypotrochoid hypotrochoid = (Hypotrochoid) Hypotrochoid.make(4.0f,WYHypotrochoidConfig.makeCircle(px("alarm_r"), 230, 30, px("alarm_x1_pen1"), py("alarm_x1_pen1"))).autoRelease();
			MoveTo mb = MoveTo.make(2,px("alarm_x1_pen2"), py("alarm_x1_pen2"),px("alarm_x1_pen"), py("alarm_x1_pen"));
			action = (FiniteTimeAction) Sequence.make(hypotrochoid,mb).autoRelease();
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_BALLOON){
			help_pen.setPosition(px("balloon_x1_pen"), py("balloon_x1_pen"));
			action = (FiniteTimeAction) Hypotrochoid.make(6.0f,WYHypotrochoidConfig.makeCircle(px("balloon_r"), 0.0f, -360, px("balloon_x1_pen1"), py("balloon_x1_pen1"))).autoRelease();
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_COMB){
			help_pen.setPosition(px("comb_x1_pen"), py("comb_x1_pen"));
			// Moves straight down by the first item's height.
			action = (FiniteTimeAction) MoveBy.make(2.0f,0, -layer.drawingitems[0].getHeight()).autoRelease(); 
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_HARP){
			help_pen.setPosition(px("harp_x4_pen"), py("harp_x4_pen"));
			// Uses the fourth item (index 3) and moves down by its height.
			action = (FiniteTimeAction) MoveBy.make(2.0f,0, -layer.drawingitems[3].getHeight()).autoRelease();  
			
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_SLIPPERS){
			AudioManager.playEffect(R.raw.sound_drawing);
			help_pen.setPosition(px("slippers_x1_pen"), py("slippers_x1_pen"));
			// Moves diagonally up and right across the whole first item.
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[0].getWidth(), layer.drawingitems[0].getHeight()).autoRelease();  
			
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_TENNIS){
			help_pen.setPosition(px("tennis_x1_pen"), py("tennis_x1_pen"));
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[0].getWidth(), 0).autoRelease();  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_CLOTHING){
			help_pen.setPosition(px("clothing_x1"), py("clothing_x1"));
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[0].getWidth(), 0).autoRelease();  
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_CHAIR){
			help_pen.setPosition(px("chair_x1_pen"), py("chair_x1_pen"));
			MoveByPath mp=(MoveByPath) MoveByPath.make().autoRelease();  
			mp.addPoint(px("chair_x1_pen"), py("chair_x1_pen"), 0f);
			mp.addPoint(px("chair_x1_pen1"), py("chair_x1_pen1"), 2f);
			mp.addPoint(px("chair_x1_pen2"), py("chair_x1_pen2"), 2f);
			mp.addPoint(px("chair_x1_pen3"), py("chair_x1_pen3"), 2f);
			mp.addPoint(px("chair_x1_pen"), py("chair_x1_pen"), 2f);
			action=mp;
		}else if(LevelConst.DRAWING_ITEM==LevelConst.DRAWING_ITEM_BIKE){
			help_pen.setPosition(px("bike_x6_pen"), py("bike_x6_pen"));
			action = (FiniteTimeAction) MoveBy.make(2.0f,layer.drawingitems[5].getWidth(), layer.drawingitems[5].getHeight()).autoRelease();
		}
		
		// The pen waits 0.5 s before moving, so the fork animation lasts 2.5 s in all.
		Sequence seq = (Sequence)Sequence.make((DelayTime) DelayTime.make(0.5f).autoRelease(),action).autoRelease();
		help_pen.runAction(seq);
		// The callback belongs to the whole sequence, so it fires after both the delay and the
		// motion, not after the motion alone.
		seq.setCallback(new RemoveSelfCallBack());
		
	}
	
}
