package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.drawing.layer.*;
import com.ralbetec.babybus.drawing.sprite.*;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PlayThroughTest extends GameTestBase {
	@Test
	public void playsALevel() {
		launch(false);
		WelcomeLayer welcome = until(WelcomeLayer.class, 5);
		Btn play = (Btn) welcome.getChildren()[2];
		tap(play);
		until(SkipLayer.class, 5);
		MainLayer mainLayer = until(MainLayer.class, 40);
		run(10);
		MainLayer_Kiki kiki = first(mainLayer, MainLayer_Kiki.class);
		while (mainLayer.getChildren(20).length > 0) {
			Node item = mainLayer.getChildren(20)[0];
			System.out.println("kiki at " + kiki.getPositionX() + "," + kiki.getPositionY() + " to item at " + item.getPositionX() + "," + item.getPositionY());
			walkTo(kiki, item.getPositionX(), item.getPositionY());
			DrawingLayer board = (DrawingLayer) mainLayer.getChild(50);
			assertNotNull("board", board);
			run(1);
			for (int k = 0; k < board.drawingitems.length; k++) {
				trace(board.drawingitems[k], Textures.rawdatas[k]);
				run(0.2f);
			}
			run(6);
			assertNull(mainLayer.getChild(50));
		}
		Node house = mainLayer.getChild(15);
		walkTo(kiki, house.getPositionX(), house.getPositionY() + house.getHeight() / 2);
		System.out.println("kiki at " + kiki.getPositionX() + "," + kiki.getPositionY() + " items " + mainLayer.getChildren(20).length);
		ShopLayer shop = until(ShopLayer.class, 1);
		run(4);
		for (int served = 0; served < 4; served++) {
			tap(wanted(shop));
			run(1);
			assertNull(shop.getChild(6).getChild(10));
		}
		until(PassLayer.class, 8);
		assertEquals(2, SharedPreUtil.getValueInt("LEVEL", 1));
		until(SkipLayer.class, 12);
	}
}
