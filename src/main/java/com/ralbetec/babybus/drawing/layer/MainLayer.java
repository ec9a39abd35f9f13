/*
 * Builds the main scene by having MainLayerBo add background, cloud, grass, Kiki, mouse and
 * buttons in that order. Touch-began moves Kiki toward the touch point unless a child tagged 50 is
 * present, and touch-ended stops Kiki.
 */
package com.ralbetec.babybus.drawing.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.drawing.business.MainLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYPoint;

/**
 * MainLayer
 * */
public class MainLayer extends SYLayer {

	public MainLayer() {
		bo.addBackground(Textures.bg3,this);
		bo.addCloud();
		bo.addGrass();
		bo.addKiki();
		bo.addMouse();
		bo.addBtn();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (getChild(50) == null) {
			bo.kiki.moveKiki(point.x,point.y);
		}
		return true;
	}
	
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		bo.kiki.moveStop();
		return true;
	}
	
	/**
	 * Initialized before the constructor body runs, so the constructor can use it.
	 */
	MainLayerBo bo = new MainLayerBo(this);
}
