/*
 * Plays the level content: the story, the main scene, the drawing boards, the shop and the pass
 * scene, each opened directly with a saved level, and then the whole game through four levels on
 * both base sizes. ITEM and LEVEL say which pictures each level should show. shows() identifies a
 * sprite's frame by the texture rectangle origin of a sheet frame. open() saves LEVEL in the
 * babybus preferences, launches past the welcome and swaps in a layer. drawItem, walkTo and trace
 * then play through touches.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.layer.*;
import com.ralbetec.babybus.drawing.sprite.*;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/** A level from the story to the next story, and each level played on both base sizes. */
public class LevelTest extends GameTestBase {
	/** Item names by LevelConst id; each level's items by their tag 1-4 in the story and the shop. */
	static final String[] ITEM = { "", "fork", "computer", "fan", "piano", "ring", "mirror", "tunk", "alarm",
			"balloon", "comb", "harp", "slippers", "tennis", "clothing", "chair", "bike" };
	/**
	 * Row n-1 holds the item ids of level n in tag order, and each id indexes ITEM. Level 3's row
	 * {5, 7, 8, 9} is ring, tunk, alarm and balloon.
	 */
	static final int[][] LEVEL = { { 1, 10, 14, 11 }, { 12, 13, 16, 3 }, { 5, 7, 8, 9 }, { 2, 6, 15, 4 } };
	static final String KIKI = "main/kiki.plist", ITEMS2 = "main/items2.plist";

	/** Whether the sprite shows one of the frames of the sheet. */
	static boolean shows(Node sprite, String plist, String... frames) {
		for (String f : frames) {
			// Only the rectangle origin is compared, not the texture itself, and each frame name
			// gets .png appended.
			if (WYPoint.isEqual(SYZwoptexManager.getFrameRect(plist, f + ".png").origin,
					((Sprite) sprite).getTextureRect().origin)) {
				return true;
			}
		}
		return false;
	}

	static SharedPreferences.Editor prefs() {
		// Mode 0 is MODE_PRIVATE. The returned editor writes nothing until it is committed, as
		// every caller does.
		return RuntimeEnvironment.getApplication().getSharedPreferences("babybus", 0).edit();
	}

	/** Launches with the level saved and runs the layer as the game does after loadSkipLayer. */
	Node open(int level, Supplier<Layer> layer) {
		// commit() writes synchronously, so the launch that follows reads the level just saved.
		prefs().putInt("LEVEL", level).commit();
		launch(true);
		until(WelcomeLayer.class, 3);
		Textures.loadSkipLayer();
		// The supplier builds the layer only after loadSkipLayer has run.
		new SYBo().gotoLayer(layer.get());
		return layer();
	}

	/** The main scene of level 1 with Kiki in, and the board of the item Kiki walks to (the fork). */
	DrawingLayer forkBoard() {
		MainLayer main = (MainLayer) open(1, MainLayer::new);
		// Ten seconds covers Kiki's entry; mainSceneOfTheSavedLevel shows her child tagged 30
		// missing at 5.8 s and present by 9 s.
		run(10);
		drawItem(main, false);
		return (DrawingLayer) main.getChild(50);
	}

	/** Walks Kiki to the first item left: its board opens; with trace, every part is traced and the board goes. */
	void drawItem(MainLayer main, boolean trace) {
		// The item list is taken before the walk because the item reached leaves tag 20, and the
		// length check counts on that.
		Node[] items = main.getChildren(20);
		walkTo((MainLayer_Kiki) main.getChild(30), items[0].getPositionX(), items[0].getPositionY());
		DrawingLayer board = (DrawingLayer) main.getChild(50);
		assertEquals(items.length - 1, main.getChildren(20).length);
		for (Node item : items) {
			// Each item passes while it still has a parent; otherwise it must show the
			// DRAWING_ITEM frame of items2.
			assertTrue(item.getParent() != null || shows(item, ITEMS2, ITEM[LevelConst.DRAWING_ITEM]));
		}
		// Each part gets 0.3 s before its trace. rawdatas[k] is used as the pixels of
		// drawingitems[k], matched by index.
		for (int k = 0; trace && k < board.drawingitems.length; k++) {
			run(0.3f);
			trace(board.drawingitems[k], Textures.rawdatas[k]);
		}
		run(trace ? 6 : 1);
		// With tracing, the board must be gone after 6 s; without it, the board must still be open
		// after 1 s.
		assertEquals(!trace, main.getChild(50) != null);
	}

	/** One stroke of touch moves a pixel apart along the lines {x, y, length}. */
	void stroke(float... lines) {
		int action = MotionEvent.ACTION_DOWN;
		for (int i = 0; i < lines.length; i += 3) {
			// Each line {x, y, length} sends length points one unit apart along x at a fixed y, so
			// stroke(0, 20, 100) sends (0, 20) through (99, 20). All the lines form a single
			// stroke, ended by an UP at the origin.
			for (int d = 0; d < lines[i + 2]; d++) {
				touch(action, lines[i] + d, lines[i + 1]);
				action = MotionEvent.ACTION_MOVE;
			}
		}
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	static String visible(Node layer) {
		String s = "";
		for (int tag = 1; tag <= 4; tag++) {
			// Builds a mask of tags 1 to 4 with 1 for visible: "1100" means tags 1 and 2 are shown
			// and 3 and 4 are hidden.
			s += layer.getChild(tag).isVisible() ? 1 : 0;
		}
		return s;
	}

	@Test
	public void storyMouseStealsTheItemsAndKikiWalksOff() {
		launch(true);
		// The welcome layer's third child is the one tapped to start play.
		tap(until(WelcomeLayer.class, 3).getChildren()[2]);
		SkipLayer story = until(SkipLayer.class, 5);
		Node kiki = story.getChild(5);
		// The checks fall at 2, 4.5, 7, 12, 16 and 24 s from the story's start, each run adding to
		// the last.
		run(2);
		assertTrue("greets", shows(kiki, KIKI, "2", "3", "4"));
		run(2.5f);
		assertTrue("scared", shows(kiki, KIKI, "5", "6"));
		assertNotNull(first(story, SkipLayer_Mouse.class));
		assertEquals("1111", visible(story));
		run(2.5f);
		assertEquals("1100", visible(story));
		run(5);
		assertEquals("0000", visible(story));
		run(4);
		assertTrue("cries", shows(kiki, KIKI, "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"));
		run(8);
		assertTrue("walks off", kiki.getPositionX() < 40 && shows(kiki, KIKI, "18", "19"));
		until(MainLayer.class, 3);
	}

	@Test
	public void mainSceneOfTheSavedLevel() {
		Node main = open(3, MainLayer::new);
		assertEquals(3, all(main, MainLayer_Cloud.class).size());
		assertEquals(6, main.getChildren(5).length);
		assertEquals(3, main.getChildren(10).length);
		assertNotNull(main.getChild(15));
		// The child tagged 30 must be missing at 5.8 s and present at 9 s.
		run(5.8f);
		assertNull(main.getChild(30));
		run(3.2f);
		assertNotNull(main.getChild(30));
		Node[] items = main.getChildren(20);
		assertEquals(4, items.length);
		// Each of level 3's ids must show on exactly one item, so the four items carry four
		// different pictures.
		for (int id : LEVEL[2]) {
			int n = 0;
			for (Node item : items) {
				n += shows(item, ITEMS2, ITEM[id]) ? 1 : 0;
			}
			assertEquals(ITEM[id], 1, n);
		}
	}

	@Test
	public void kikiWalksOnHerGrassClimbsAndStopsWhenTheFingerLifts() {
		Node main = open(1, MainLayer::new);
		run(10);
		Node kiki = main.getChild(30), stair = main.getChildren(10)[0], grass = main.getChildren(5)[0];
		// A press at x 0 on Kiki's row walks her left. Lifting after 0.3 s must stop her short of
		// 150 and keep her still for the next second.
		touch(MotionEvent.ACTION_DOWN, 0, kiki.getPositionY());
		run(0.3f);
		touch(MotionEvent.ACTION_UP, 0, 0);
		float x = kiki.getPositionX();
		run(1);
		assertTrue(x < 150 && x == kiki.getPositionX());
		// A press high above her, at her own x, must take her up the first stair, ending centred
		// on it and above the first grass.
		touch(MotionEvent.ACTION_DOWN, x, 400);
		run(1.5f);
		touch(MotionEvent.ACTION_UP, 0, 0);
		assertEquals(stair.getPositionX() + stair.getWidth() / 2, kiki.getPositionX(), 0.01);
		float y = kiki.getPositionY();
		assertTrue(y > grass.getPositionY() + grass.getHeight());
		// No UP is sent here. She must stop at the grass's left edge plus half her width, with her
		// walk action ended.
		touch(MotionEvent.ACTION_DOWN, 0, y);
		run(1.5f);
		assertEquals(grass.getPositionX() + kiki.getWidth() / 2, kiki.getPositionX(), 0.01);
		assertFalse("the walk animation ends with the walk", kiki.hasRunningAction());
	}

	@Test
	public void itemsOpenTheirBoardsThenTheHouseShinesAndOpensTheShop() {
		MainLayer main = (MainLayer) open(1, MainLayer::new);
		run(10);
		Node house = main.getChild(15);
		// The house must have no child until the last item is drawn, so it is checked before each
		// drawing.
		while (main.getChildren(20).length > 0) {
			assertEquals(0, house.getChildren().length);
			drawItem(main, true);
		}
		assertEquals(Textures.shine, ((Sprite) house.getChildren()[0]).getTexture());
		walkTo((MainLayer_Kiki) main.getChild(30), house.getPositionX(), house.getPositionY() + house.getHeight() / 2);
		until(ShopLayer.class, 1);
	}

	@Test
	public void drawingBoardShowsThePenFinishesPartsSlidesMissesAndEnds() {
		DrawingLayer board = forkBoard();
		DrawingItem[] parts = board.drawingitems;
		Node pen = board.getChild(200), main = board.getParent();
		run(2);
		assertNull(board.getChild(200));
		// By 2 s the pen, the child tagged 200, has left the board and rests at the right edge of
		// part 0.
		assertEquals(parts[0].getPositionX() + parts[0].getWidth(), pen.getPositionX(), 0.01);
		trace(parts[1], Textures.rawdatas[1]);
		assertFalse(parts[1].isVisible());
		// Tracing part 1 hides only that part, and exactly one visible sprite then shows its
		// original texture.
		assertTrue(parts[0].isVisible() && parts[2].isVisible() && !parts[0].isFinished);
		int shown = 0;
		for (Sprite s : all(board, Sprite.class)) {
			shown += s.isVisible() && s.getTexture() == Textures.originalitems[1] ? 1 : 0;
		}
		assertEquals(1, shown);
		MotionStreak line = first(board, MotionStreak.class);
		// A stroke of 100 points along y 20 traces no part. Its streak sinks below 0 within 0.3 s
		// and is removed by 0.8 s, and a new streak at y 0 is then present.
		stroke(0, 20, 100);
		run(0.3f);
		assertTrue(line.getPositionY() < 0);
		run(0.5f);
		assertNull(line.getParent());
		assertEquals(0, first(board, MotionStreak.class).getPositionY(), 0);
		trace(parts[0], Textures.rawdatas[0]);
		trace(parts[2], Textures.rawdatas[2]);
		// Once all three parts are traced, the first sprite shows p2. After 3.6 s more the board
		// is removed and Kiki shows frame 6 or 7 of kiki2.
		assertEquals(Textures.p2, first(board, Sprite.class).getTexture());
		run(3.6f);
		assertNull(board.getParent());
		assertTrue(shows(main.getChild(30), "main/kiki2.plist", "6", "7"));
	}

	@Test
	public void tracingScore() {
		DrawingLayer board = forkBoard();
		DrawingItem[] parts = board.drawingitems;
		int opaque = 0;
		// Counts part 0's opaque pixels by their alpha bytes. trace sends one sample in 16, every
		// 4th pixel each way, so opaque / 16 estimates a full trace's points. Then 1600 opaque
		// pixels give 100, under 20 and over 30.
		for (int i = 3; i < Textures.rawdatas[0].data.length; i += 4) {
			opaque += Textures.rawdatas[0].data[i] != 0 ? 1 : 0;
		}
		int under = (int) (opaque / 16 * 0.2f), over = (int) (opaque / 16 * 0.3f);
		float x = parts[0].getPositionX() + 2, y = parts[0].getPositionY();
		stroke(x, y, under);
		assertFalse("under 25%", parts[0].isFinished);
		// The same 20% run twice along one row must still leave part 0 unfinished.
		stroke(x, y, under, x, y, under);
		assertFalse("repeated points", parts[0].isFinished);
		// 30% along part 1's row must finish part 1 alone.
		stroke(x, parts[1].getPositionY(), over);
		assertTrue(parts[1].isFinished && !parts[0].isFinished && !parts[2].isFinished);
		// The same 30% followed by two full-width lines at y 20 and y 40 must not finish part 0,
		// while 30% on its own then does.
		stroke(x, y, over, 0, 20, Const.BASE_WIDTH, 0, 40, Const.BASE_WIDTH);
		assertFalse("over-long", parts[0].isFinished);
		stroke(x, y, over);
		assertTrue(parts[0].isFinished);
	}

	@Test
	public void shopPopsItemsAndTheWantedOneServesTheCustomer() {
		Node shop = open(1, ShopLayer::new);
		assertEquals(0, shop.getChild(1).getScale(), 0);
		run(3.2f);
		for (int tag = 1; tag <= 4; tag++) {
			assertEquals(1, shop.getChild(tag).getScale(), 0);
		}
		Sprite want = wanted((ShopLayer) shop);
		// tag % 4 + 1 takes the next tag round the ring: 4 gives 1 and 2 gives 3, so wrong is
		// never the wanted item.
		Node customer = shop.getChild(6), wrong = shop.getChild(want.getTag() % 4 + 1);
		float x = wrong.getPositionX(), y = wrong.getPositionY();
		tap(wrong);
		run(0.6f);
		// A wrong item flies to the customer within 0.6 s and is back at its spot by 1.6 s, with
		// the bubble still shown.
		assertEquals(customer.getPositionX(), wrong.getPositionX(), 0.01);
		run(1);
		assertEquals(x + "," + y, wrong.getPositionX() + "," + wrong.getPositionY());
		assertNotNull(customer.getChild(10));
		x = want.getPositionX();
		tap(want);
		run(0.6f);
		assertNull(customer.getChild(10));
		// The right item turns to money and keeps its x, the customer shows a heart, and 3 s later
		// the customer is gone.
		assertEquals(Textures.heart, first(customer, Sprite.class).getTexture());
		assertEquals(Textures.money, want.getTexture());
		assertEquals(Textures.items, ((Sprite) wrong).getTexture());
		assertEquals(x, want.getPositionX(), 0);
		run(3);
		assertNull(customer.getParent());
		Node kiki = shop.getChild(5);
		tap(kiki);
		run(0.3f);
		assertTrue(shows(kiki, KIKI, "2"));
	}

	@Test
	public void fourthCustomerEndsTheLevelAndTheCoinsFlyToKiki() {
		Node shop = open(4, ShopLayer::new), kiki = shop.getChild(5);
		Node[] coins = { shop.getChild(1), shop.getChild(2), shop.getChild(3), shop.getChild(4) };
		Set<Object> seen = new HashSet<Object>();
		// seen holds each wanted sprite and each customer's texture, so eight distinct entries
		// mean four different items and four different customers.
		for (int served = 0; served < 4; served++) {
			Sprite want = wanted((ShopLayer) shop);
			seen.add(want);
			seen.add(((Sprite) shop.getChild(6)).getTexture());
			// The saved level stays 4 while serving and reads 1 only 1 + 2.7 = 3.7 s after the
			// fourth tap, wrapping round after level 4.
			assertEquals(4, SharedPreUtil.getValueInt("LEVEL", 0));
			tap(want);
			run(1);
		}
		assertEquals(8, seen.size());
		run(2.7f);
		assertEquals(1, SharedPreUtil.getValueInt("LEVEL", 0));
		until(PassLayer.class, 3);
		for (Node coin : coins) {
			// Each of children 1 to 4 must end at Kiki's x and a quarter of her height below her
			// y.
			assertEquals(kiki.getPositionX() + "," + (kiki.getPositionY() - kiki.getHeight() / 4),
					coin.getPositionX() + "," + coin.getPositionY());
		}
	}

	@Test
	public void passSceneLeadsToTheNextLevelsStory() {
		Node pass = open(2, PassLayer::new);
		Sprite mouse = null, pen = null;
		for (Sprite s : all(pass, Sprite.class)) {
			// Keeps the last sprite found with each texture.
			mouse = s.getTexture() == Textures.mouse_run ? s : mouse;
			pen = s.getTexture() == Textures.pen_fly ? s : pen;
		}
		// By 4.6 s the mouse has run past the right edge and turned, while the pen has not yet
		// turned. The pen follows by 5.3 s, and the mouse is past the left edge by 9.4 s.
		run(4.6f);
		assertTrue(mouse.getPositionX() > Const.BASE_WIDTH && mouse.isFlipX() && !pen.isFlipX());
		run(0.7f);
		assertTrue(pen.getPositionX() > Const.BASE_WIDTH && pen.isFlipX());
		run(4.1f);
		assertTrue(mouse.getPositionX() < 0);
		Node story = until(SkipLayer.class, 1);
		assertTrue(pen.getPositionX() < 0);
		for (int tag = 1; tag <= 4; tag++) {
			// With 2 saved, the next story shows level 2's items, LEVEL[1], from the items sheet.
			assertTrue(shows(story.getChild(tag), "main/items.plist", ITEM[LEVEL[1][tag - 1]]));
		}
	}

	/**
	 * From Main with the share overlay on: the sound button both ways, Kiki's drawing and smile on
	 * welcome, then the four levels through every item's board and the shop, and all five customers.
	 */
	void playsEveryLevel() {
		// Set before launch, so the first welcome already reads it.
		prefs().putString("share_open_en", "1").commit();
		launch(false);
		Node welcome = until(WelcomeLayer.class, 5), sound = all(welcome, Btn.class).get(1);
		// Two taps turn the sound off and back on, leaving Btn.soundOn as it started.
		tap(sound);
		tap(sound);
		run(2.5f);
		tap(welcome.getChildren()[2]);
		for (int level = 1; level <= 4; level++) {
			// Each level allows up to 40 s for the story or the pass scene to give way to the main
			// scene.
			MainLayer main = until(MainLayer.class, 40);
			run(10);
			while (main.getChildren(20).length > 0) {
				drawItem(main, true);
			}
			Node house = main.getChild(15);
			walkTo((MainLayer_Kiki) main.getChild(30), house.getPositionX(), house.getPositionY() + house.getHeight() / 2);
			ShopLayer shop = until(ShopLayer.class, 1);
			for (int served = 0; served < 4; served++) {
				tap(wanted(shop));
				run(1);
			}
			until(PassLayer.class, 8);
			// Level n saves n % 4 + 1: 2, 3 and 4, then 1 after level 4.
			assertEquals(level % 4 + 1, SharedPreUtil.getValueInt("LEVEL", 0));
		}
		until(SkipLayer.class, 12);
		for (int type = 1; type <= 5; type++) {
			// Each customer type from 1 to 5 is built once directly, outside any shop.
			ShopLayer_Customer.make(type, 1, 0, 0);
		}
	}

	@Test
	public void playsEveryLevelOn800x480() {
		playsEveryLevel();
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void playsEveryLevelOn1280x768() {
		playsEveryLevel();
	}
}
