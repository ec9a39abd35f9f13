/*
 * Runs a tracing game: the player draws one stroke at a time over outlined items, and each stroke
 * is scored against every unfinished item by counting traced points that land on opaque pixels of
 * that item's bitmap. Touch-began starts a motion streak for the first pointer, touch-moved adds
 * points only for that pointer id, and touch-ended removes duplicate points and scores them. On a
 * miss the streak slides away, on a hit the outline is swapped for its finished image, and once
 * all items are finished a closing animation runs whose callback removes the layer. State shared
 * across these calls is pointList, m_streakPid, m_streak and the per-item arrays filled by the
 * constructor.
 */
package com.ralbetec.babybus.drawing.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.ParticleSystemUtil;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.business.DrawingLayerBo;
import com.ralbetec.babybus.drawing.sprite.DrawingItem;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Kiki;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.BitmapRawData;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawingLayer extends SYLayerAd {

	
	/**
	 * Tags for the white backing layer, the coloured layer and the drawing container; touch-ended
	 * looks them up again to fade or remove them.
	 */
	private static final int TAG_CLAYER1 = 98;
	private static final int TAG_CLAYER2 = 99;
	private static final int TAG_DRAWINGLAYER = 100;

	public static Layer from(int pointer){
		return fromPointer(pointer);
	}
	/**
	 * Returns null for a zero pointer; otherwise it builds a new wrapper that runs only the field
	 * initializers, so its item arrays, pen colour and target point are not the ones set by the
	 * drawing constructor.
	 */
	public static DrawingLayer fromPointer(int pointer){
		return pointer == 0 ? null : new DrawingLayer(pointer);
	}
	
	/**
	 * x and y are where the finished picture flies at the end, color fills the inner layer and
	 * penColor colours every streak.
	 */
	public DrawingLayer(float x,float y,WYColor4B color,WYColor4B penColor) {
		setTouchPriority(200);
		this.x=x;
		this.y=y;
		this.penColor=penColor;
		// A full white layer sits behind the coloured layer, which is scaled to 95% on top of it.
		addChild(ColorLayer.make(WYColor4B.make(255, 255, 255, 255)).autoRelease(),0,TAG_CLAYER1);
		ColorLayer clayer2 = (ColorLayer) ColorLayer.make(color).autoRelease();
		clayer2.setScale(0.95f);
		addChild(clayer2,0,TAG_CLAYER2);
		//drawing layer
		Layer drawinglayer = Layer.make();
		drawinglayer.setTag(TAG_DRAWINGLAYER);
		this.addChild(drawinglayer);


		SYSprite p1 = new SYSprite(Textures.p1, bo.px("p1"), bo.py("p1"));
		drawinglayer.addChild(p1);
		SYSprite p3 = new SYSprite(Textures.p3, Const.BASE_WIDTH/2, Const.BASE_HEIGHT/2);
		drawinglayer.addChild(p3);
		// For each item, a DrawingItem outline at z 20 is traced, a hidden finished image at z 10
		// is shown once traced, and its pixel data and point count are copied from Textures; both
		// sprites are anchored at left-middle.
		for(int i=0;i < Textures.drawingitems.length;i++){
			WYPoint point = Textures.drawingitemPoint[i];
			drawingitems[i] = new DrawingItem(Textures.drawingitems[i], point.x, point.y);
			drawingitems[i].setAnchor(0, 0.5f);
			drawinglayer.addChild(drawingitems[i],20);
			
			WYPoint opoint = Textures.originalitemPoint[i];
			originalitems[i] = new SYSprite(Textures.originalitems[i], opoint.x, opoint.y);
			originalitems[i].setAnchor(0, 0.5f);
			originalitems[i].setVisible(false);
			drawinglayer.addChild(originalitems[i],10);

			rawdatas[i]=Textures.rawdatas[i];
			totalPoints[i]=Textures.totalPoints[i];
			
			// maxPoint is the largest per-item point count; for counts 120 and 200 it is 200, so a
			// stroke with 600 or more distinct points is not scored.
			maxPoint = (int) Math.max(maxPoint, totalPoints[i]);
		}
		
		
		// The streak sits at z 30, above both kinds of item sprite.
		m_streak = MotionStreak.make(0, Textures.line, penColor, 3);
		LineRibbon.from(m_streak.getRibbon()).setLineWidth(LevelConst.LINE_WIDTH);
		drawinglayer.addChild(m_streak,30);
		
		this.setTouchEnabled(true);
		
		bo.firstHelpDrawing();
	}

	/**
	 * Wraps an existing native node; only field initializers run here.
	 */
	protected DrawingLayer(int pointer) {
		super(pointer);
	}
	

	@Override
	public int setADLayoutParams() {
		return SYLayerAd.BOTTOM_CENTER;
	}
	
	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}

	/**
	 * Left empty, so calls through this class do nothing; touch-ended calls super.jOnExit() when
	 * it needs the base behaviour.
	 */
	@Override
	public void jOnExit() {
	}

	
	/**
	 * Field initializers run before the constructor body, so the constructor can already use bo.
	 */
	DrawingLayerBo bo = new DrawingLayerBo(this);
	
	@Override
	public boolean wyTouchesBegan(android.view.MotionEvent event) {
		// Once the layer is disabled after completion, touches are still consumed but start no
		// stroke.
		if(isEnabled()){
			AudioManager.playEffect(R.raw.drawing);
			// Repeats the drawing sound at a 2-second interval while the finger is down;
			// touch-ended unschedules it.
			ts = new TargetSelector(this, "playTankSound(float)", new Object[] { 0.0f });
			this.schedule(ts, 2.0f);
			WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
			m_streak.addPoint(p.x, p.y, true);
			pointList.add(p);
			m_streakPid=event.getPointerId(0);
		}
		return true;
	};
	TargetSelector ts;
	public void playTankSound(float dt){
		AudioManager.playEffect(R.raw.drawing);
	}
	
	/**
	 * -1 means no stroke is in progress; no pointer id matches it.
	 */
	int m_streakPid=-1;
	@Override
	public boolean wyTouchesMoved(android.view.MotionEvent event) {
		  // Only the pointer that began the stroke is recorded; other fingers are ignored.
		  for (int i = 0; i < event.getPointerCount(); i++) {
				WYPoint p = Director.getInstance().convertToGL(event.getX(i), event.getY(i));
				if(event.getPointerId(i)==m_streakPid){
					m_streak.addPoint(p.x, p.y);
					pointList.add(p);
				}
			}
		return true;
	};

	
	@Override
	public boolean wyTouchesEnded(android.view.MotionEvent event) {
		// The sound is stopped and the timer cancelled on every touch end, including ends of
		// untracked pointers.
		AudioManager.stopEffect(R.raw.drawing);
		this.unschedule(ts);
		for (int i = 0; i < event.getPointerCount(); i++) {
			if(event.getPointerId(i)==m_streakPid){
				boolean noHit=true;
				// Rounding and removing duplicates keeps a finger resting on one spot from piling
				// up hits.
				pointList = trimList();
				if(pointList!=null && pointList.size()>0){
					hitCount = new float[Textures.drawingitems.length];
					// A stroke this long is not scored and counts as a miss, so scribbling over
					// the whole picture cannot finish items.
					if(pointList.size()<maxPoint*3){
						for(int j=0;j<pointList.size();j++){
							WYPoint p = pointList.get(j);
							// a traced point counts at most once, for the first nearby point that hits an item
							deviation:
							for(WYPoint dp : getDeviationPoint(p)){
								// Items are tested in array order, so where items overlap the
								// earlier one takes the hit.
								for(int k=0;k<drawingitems.length;k++){
									if(!drawingitems[k].isFinished
											&& drawingitems[k].hitTest(dp.x, dp.y) 
											&& isNotTransparent(drawingitems[k], rawdatas[k], dp)){
										hitCount[k]+=1;
										break deviation;
									}
								}
							}
						}
						
						for(int k=0;k<drawingitems.length;k++){
							if(!drawingitems[k].isFinished){
								// Example: 90 hits against a total of 120 gives 0.75, which is
								// compared with LevelConst.COMPLETE_PERCENT.
								float rate=hitCount[k]/totalPoints[k];
								if(rate>=LevelConst.COMPLETE_PERCENT){
									noHit=false;
									drawingitems[k].isFinished=true;
									drawingitems[k].setVisible(false);
									originalitems[k].setVisible(true);
									ParticleSystemUtil.make(R.raw.particle_drawing_finish_part, "drawing/particle_star3.png", originalitems[k]);
								}else{
									// Counts scored strokes that did not finish this item, even
									// when another item did finish.
									drawingitems[k].errorTime++;
								}
							}
						}
						
					}
					pointList.clear();
					// noHit stays true when no item finished or scoring was skipped; the streak
					// slides down three quarters of the screen over 0.6 s, and then
					// restMotionStreak replaces it.
					if(noHit){
						AudioManager.playEffect(R.raw.drawing_fail);
						MoveBy back = MoveBy.make(0.6f, 0, -Const.BASE_HEIGHT*3/4);
						CallFunc cf = (CallFunc)CallFunc.make(this, "restMotionStreak").autoRelease();
						m_streak.runAction(Sequence.make(back, cf).autoRelease());
					}else{
						if(allIsFinished()){
							// Pixel buffers are released only after the last scoring; the layer is
							// disabled below and the container removed, so no later hit test reads
							// them.
							super.jOnExit();
							for(int k=0;k<rawdatas.length;k++){
								rawdatas[k].destroy();
							}
							removeChild(TAG_DRAWINGLAYER, true);
							   // Both colour layers fade over 1.5 s after a 1 s delay; the second
							   // gets a copy so each node runs its own action.
							   FadeOut fo2 = (FadeOut)FadeOut.make(1.5f).autoRelease();
							   FadeOut fo3 = (FadeOut)fo2.copy().autoRelease();
							   getChild(TAG_CLAYER1).runAction(Sequence.make((DelayTime)DelayTime.make(1f).autoRelease(), fo2).autoRelease());
							   getChild(TAG_CLAYER2).runAction(Sequence.make((DelayTime)DelayTime.make(1f).autoRelease(), fo3).autoRelease());
							  
							  SYSprite sprite = new SYSprite(Textures.p2, Const.BASE_WIDTH/2, Const.BASE_HEIGHT/2);
							  this.addChild(sprite);
							  ParticleSystemUtil.make(R.raw.particle_drawing_finish_all, "drawing/particle_star3.png", sprite,
									  sprite.getWidth()/4, 0, 0);
							  AudioManager.playEffect(R.raw.drawing_finish1);
								
								// The finished picture pulses through s01 to s04, then shrinks
								// from 0.8 to 0.05 while moving from the centre to (x, y) over 1
								// s.
								ScaleTo s01 = (ScaleTo) ScaleTo.make(0.3f, 1f, 1.2f).autoRelease();
								ScaleTo s02 = (ScaleTo) ScaleTo.make(0.3f, 1.2f, 0.8f).autoRelease();
								ScaleTo s03 = (ScaleTo) s02.reverse().autoRelease();
								ScaleTo s04 = (ScaleTo) s02.copy().autoRelease();
								
								MoveTo mt = (MoveTo)MoveTo.make(1.0f,Const.BASE_WIDTH/2,Const.BASE_HEIGHT/2, x, y).autoRelease();
								ScaleTo pst = (ScaleTo) ScaleTo.make(1f, 0.8f, 0.05f).autoRelease();
								Spawn spawn = (Spawn) Spawn.make(mt, pst).autoRelease();
								Sequence rs = (Sequence)Sequence.make((DelayTime)DelayTime.make(0.8f).autoRelease(),s01,s02,s03,s04,
										(DelayTime)DelayTime.make(0.2f).autoRelease(), spawn).autoRelease();
								sprite.runAction(rs);
								
								// The callback's onStart adds sound and particles; onStop removes
								// this layer.
								rs.setCallback(new FinishCallBack());
								// Keeps new strokes from starting during the closing animation.
								this.setEnabled(false);
								if(this.getChild(200)!=null){
									this.removeChild(this.getChild(200), true);
								}
						}else{
							AudioManager.playEffect(R.raw.drawing_finish_part);
							// A partial success clears the drawn line at once by replacing the
							// streak, without the slide used on a miss.
							this.getChild(TAG_DRAWINGLAYER).removeChild(m_streak, true);
							m_streak = MotionStreak.make(0, Textures.line, penColor, 3);
							LineRibbon.from(m_streak.getRibbon()).setLineWidth(LevelConst.LINE_WIDTH);
							this.getChild(TAG_DRAWINGLAYER).addChild(m_streak,30);
						}
					}
				}
				m_streakPid=-1;
				break;
			}
		}
		return true;
	}

	
	/**
	 * The action's target is the closing sprite, so getParent() on it gives this layer.
	 */
	class FinishCallBack implements Action.Callback{
		@Override
		public void onStart(int actionId) {
			AudioManager.playEffect(R.raw.drawing_finish2);
			ParticleSystemUtil.make(R.raw.particle_drawing_fly_to_panda, "drawing/particle_star.png", 
					Action.from(actionId).getTarget().getParent());
		}
		@Override
		public void onStop(int actionId) {
			// Rebuilds a layer wrapper from the sprite's parent pointer; it holds only
			// field-initializer state, which is enough for jOnExit and getParent.
			DrawingLayer drawingLayer = DrawingLayer.fromPointer(Action.from(actionId).getTarget().getParent().getPointer());
			MainLayer_Kiki kiki = MainLayer_Kiki.fromPointer(drawingLayer
					.getParent().getChild(30).getPointer());
			kiki.smile();//kiki笑
			drawingLayer.jOnExit();
			drawingLayer.getParent().removeChild(drawingLayer, true);
			// Runs after the layer has been removed, so nothing of it still draws with these
			// textures.
			Textures.unloadDrawingLayer();
		}
		@Override
		public void onUpdate(int actionId, float t) {
		}
	}
	
	
	/**
	 * Returns true only when every item is finished; once finish turns false it stays false, and
	 * an empty item array gives true.
	 */
	public boolean allIsFinished(){
		boolean finish = true;
		for(int k=0;k<drawingitems.length;k++){
			if(finish &&  drawingitems[k].isFinished){
				finish = true;
			}else{
				finish = false;
			}
		}
		return finish;
	}
	
	
	/**
	 * Called by name from the CallFunc in touch-ended; it swaps in a fresh streak at z 30 with the
	 * same width, so the next stroke starts clean.
	 */
	public void restMotionStreak(){
		this.getChild(TAG_DRAWINGLAYER).removeChild(m_streak, true);
		m_streak = MotionStreak.make(0, Textures.line, penColor, 3);
		LineRibbon.from(m_streak.getRibbon()).setLineWidth(LevelConst.LINE_WIDTH);
		this.getChild(TAG_DRAWINGLAYER).addChild(m_streak,30);
	}
	
	/**
	 * Gives 1600 points with offsets -20 to 19 on each axis, row by row from (x-20, y-20): a
	 * 40-pixel tolerance square that reaches one pixel less to the right and up.
	 */
	public WYPoint[] getDeviationPoint(WYPoint point){
		WYPoint[] points = new WYPoint[40*40];
		int index=0;
		for(int i=-20;i<20;i++){
			for(int j=-20;j<20;j++){
				points[index] = WYPoint.make(point.x+i, point.y+j);
				index++;
			}
		}
		return points;
	}
	
	/**
	 * The target point of the final MoveTo.
	 */
	float x=0;
	float y=0;
	WYColor4B penColor;
	
	/**
	 * Points of the current stroke in GL coordinates; trimList replaces the list and it is cleared
	 * after scoring.
	 */
	List<WYPoint> pointList = new ArrayList<WYPoint>();
	
	/**
	 * Example: (10.4, 5.6) and (9.7, 6.2) both round to (10, 6) and are kept once, in first-seen
	 * order.
	 */
	public List<WYPoint> trimList(){
		List<WYPoint> list = new ArrayList<WYPoint>();
		HashMap<String, WYPoint> m = new HashMap<String, WYPoint>();
        if(pointList!=null && pointList.size()>0){
          	for(WYPoint point:pointList){
          		int x = Math.round(point.x);
          		int y = Math.round(point.y);
          		WYPoint p = WYPoint.make(x, y);
          		if(!m.containsKey(x+":"+y)){
					m.put(x+":"+y, p);
					list.add(p);
				}
      		}
        }
        
        return list;
	}
	
	
	/**
	 * Converts the point to the sprite's node space and flips y because bitmap rows start at the
	 * top; with 4 bytes per pixel, alpha is at offset 3. Example: width 100, x 10, flipped y 5
	 * gives index 100*5*4 + 10*4 + 3 = 2043. Any nonzero alpha counts as opaque.
	 */
	public boolean isNotTransparent(SYSprite itemSprite,BitmapRawData drawingitemsRawdata,WYPoint point){  
		WYPoint p = itemSprite.convertToNodeSpace(point.x, point.y);
		int x = (int) p.x; // 类型转换  
		int y = (int) (itemSprite.getHeight()-p.y);
		int baseIndex = drawingitemsRawdata.width * y * 4;  //byte四个位表示一个像素  
		int index = baseIndex +( x * 4) + 3;
		if(index<drawingitemsRawdata.data.length){
			byte alpha = drawingitemsRawdata.data[index];  //透明度   
			if (alpha != 0) {  
			         //判断非透明  
	       		 return true;  
	       	} 
		} 
		return false;
	}  
	
	
	/**
	 * These per-item arrays share the index order of Textures.drawingitems and are sized when the
	 * fields are initialized.
	 */
	SYSprite[] originalitems = new SYSprite[Textures.drawingitems.length];
	public DrawingItem[] drawingitems = new DrawingItem[Textures.drawingitems.length];
	BitmapRawData[] rawdatas = new BitmapRawData[Textures.drawingitems.length];
	float[] totalPoints=new float[Textures.drawingitems.length];
	float maxPoint=0;
	/**
	 * Reset at the start of each scored stroke, so hits never carry over between strokes.
	 */
	float[] hitCount=new float[Textures.drawingitems.length];
	MotionStreak m_streak;
}
