/*
 * Robolectric test on a 1280x800 dp landscape mdpi screen that plays through the game and checks,
 * after each scene change, which ad banner sits in the activity's content view. At mdpi the
 * density is 1, so the expected pixel sizes equal the dp sizes: 320x50 or 728x90.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.drawing.layer.*;
import com.ralbetec.babybus.drawing.sprite.*;
import com.wiyun.ad.AdView;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AdBannerTest extends GameTestBase {
	/** The one banner shown: "w h gravity", or "" when none; fails on more than one. */
	static String banner(Main main) {
		ViewGroup content = main.findViewById(android.R.id.content);
		String s = "";
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			if (v instanceof AdView) {
				FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
				// s must still be empty when a banner is found, so a second banner fails the test.
				assertEquals("one banner", "", s);
				// A gravity other than top or bottom centre is shown as its number.
				s = p.width + " " + p.height + " " + (p.gravity == (Gravity.CENTER_HORIZONTAL | Gravity.TOP) ? "top"
						: p.gravity == (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM) ? "bottom" : p.gravity);
			}
		}
		return s;
	}

	@Test
	public void eachAdLayerShowsItsBannerWhileOnScreen() {
		launch(false);
		tap(((WelcomeLayer) until(WelcomeLayer.class, 5)).getChildren()[2]);
		assertEquals("320 50 top", banner(main));
		until(SkipLayer.class, 5);
		assertEquals("320 50 top", banner(main));
		MainLayer mainLayer = until(MainLayer.class, 40);
		// No banner is shown while only MainLayer is on screen.
		assertEquals("", banner(main));
		run(10);
		Node item = mainLayer.getChildren(20)[0];
		walkTo(first(mainLayer, MainLayer_Kiki.class), item.getPositionX(), item.getPositionY());
		DrawingLayer board = (DrawingLayer) mainLayer.getChild(50);
		run(1);
		assertEquals("320 50 bottom", banner(main));
		// Tracing each item with its recorded data finishes the drawing; afterwards the banner is
		// gone.
		for (int k = 0; k < board.drawingitems.length; k++) {
			trace(board.drawingitems[k], Textures.rawdatas[k]);
			run(0.2f);
		}
		assertEquals("", banner(main));
		run(6);
		// The two layers differ only in the expected banner size, 320x50 against 728x90, on this
		// 1280 base.
		new SYBo().gotoLayer(new ShopLayer());
		run(0.1f);
		assertEquals("320 50 top", banner(main));
		new SYBo().gotoLayer(new PassLayer());
		run(0.1f);
		assertEquals("728 90 top", banner(main));
	}
}
