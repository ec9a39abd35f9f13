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

	/** Waits for the customer's bubble and finds the shop item it shows. */
	Sprite wanted(ShopLayer shop) {
		for (int i = 0; i < 100 && (shop.getChild(6) == null || shop.getChild(6).getChild(10) == null); i++) {
			run(0.1f);
		}
		Sprite shown = (Sprite) shop.getChild(6).getChild(10).getChildren()[0];
		for (int tag = 1; tag <= 4; tag++) {
			Sprite item = (Sprite) shop.getChild(tag);
			if (WYPoint.isEqual(item.getTextureRect().origin, shown.getTextureRect().origin)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Walks and climbs Kiki to the point as a child would, along the grass and up or down the
	 * stairs: the way is searched over the stairs' ends, two ends being joined when one grass holds
	 * both.
	 */
	void walkTo(MainLayer_Kiki kiki, float x, float y) {
		Node layer = kiki.getParent();
		SYBo bo = new SYBo();
		List<float[]> spots = new ArrayList<float[]>();
		spots.add(new float[] { kiki.getPositionX(), kiki.getPositionY(), -1 });
		for (Node s : layer.getChildren(10)) {
			float sx = s.getPositionX() + s.getWidth() / 2;
			spots.add(new float[] { sx, s.getPositionY() + bo.py("mainlayer", "climb"), spots.size() + 1 });
			spots.add(new float[] { sx, s.getPositionY() + kiki.getHeight() + bo.px("mainlayer", "climb"),
					spots.size() - 1 });
		}
		Node goal = grassAt(layer, kiki, x, y);
		spots.add(new float[] { x, goal.getPositionY() + goal.getHeight() / 2 + kiki.getHeight() * 0.6f, -1 });
		int[] from = new int[spots.size()];
		java.util.Arrays.fill(from, -2);
		from[0] = -1;
		java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<Integer>(List.of(0));
		while (!queue.isEmpty()) {
			int i = queue.poll();
			for (int j = 0; j < spots.size(); j++) {
				if (from[j] == -2 && (spots.get(i)[2] == j || grassAt(layer, kiki, spots.get(i)[0],
						spots.get(i)[1]) == grassAt(layer, kiki, spots.get(j)[0], spots.get(j)[1]))) {
					from[j] = i;
					queue.add(j);
				}
			}
		}
		List<float[]> way = new ArrayList<float[]>();
		for (int i = spots.size() - 1; i > 0; i = from[i]) {
			way.add(0, spots.get(i));
		}
		for (float[] spot : way) {
			if (layer.getChild(50) == null && layer.isRunning()) {
				touch(MotionEvent.ACTION_DOWN, spot[0], spot[1]);
				run(Math.max(Math.abs(spot[0] - kiki.getPositionX()), Math.abs(spot[1] - kiki.getPositionY())) / 150 + 0.3f);
				touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
			}
		}
	}

	/** The grass Kiki stands on at the point. */
	static Node grassAt(Node layer, Node kiki, float x, float y) {
		for (Node g : layer.getChildren(5)) {
			if (g.hitTest(x, y - kiki.getHeight() * 0.6f)) {
				return g;
			}
		}
		return null;
	}
}
