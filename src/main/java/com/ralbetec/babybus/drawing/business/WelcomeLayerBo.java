/*
 * Sets up the opening WelcomeLayer with a title, play button, pen, Kiki and sound button, each at
 * its named position. The pen and Kiki get tags 10 and 20, distinct from the tags 1–6 used in the
 * other scenes.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.drawing.layer.WelcomeLayer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.drawing.sprite.WelcomeLayer_Kiki;
import com.ralbetec.babybus.drawing.sprite.WelcomeLayer_Pen;

/**
 * Description:WelcomeLayer的Bo
 */
public class WelcomeLayerBo extends SYBo {
	WelcomeLayer layer;

	public WelcomeLayerBo(WelcomeLayer layer) {
		layerName = "WelcomeLayer";
		this.layer = layer;
	}

	public void addTitle() {
		SYSprite title = new SYSprite(Textures.title, px("title"), py("title"));
		layer.addChild(title);
	}

	public void addPlayBtn() {
		// Type 2 is the play button; type 3 is used below for sound.
		Btn play = Btn.make(px("play"), py("play"), 2);
		layer.addChild(play);
	}
	
	public void addPen(){
		WelcomeLayer_Pen welcomeLayer_Pen = new WelcomeLayer_Pen(px("pen1"), py("pen1"));
		welcomeLayer_Pen.setTag(10);
		layer.addChild(welcomeLayer_Pen);
	}
	
	
	public void addKiki(){
		WelcomeLayer_Kiki welcomeLayer_Kiki = new WelcomeLayer_Kiki(px("kiki"),py("kiki"));
		welcomeLayer_Kiki.setTag(20);
		layer.addChild(welcomeLayer_Kiki);
	}
	
	public void addBtn() {
		Btn sound = Btn.make(px("sound"), py("sound"), 3);
		layer.addChild(sound);
	}

}
