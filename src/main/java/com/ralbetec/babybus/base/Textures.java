/*
 * Loads textures and sound effects for the game's screens into public static fields, with one load
 * method per screen group. Callers call a load method first and then read the fields it filled.
 * loadDrawingLayer picks one drawing item by LevelConst.DRAWING_ITEM and fills six parallel
 * arrays: part textures and their positions, the matching y textures and their positions, the raw
 * bitmap of each part, and a count of that part's opaque pixels. Positions come from readPointX
 * and readPointY, and the counts come from getNotTransparentPointNum, which scans the alpha bytes
 * of the raw bitmap. unloadDrawingLayer releases p1 to p3 and both item arrays through the
 * TextureManager, so it depends on an earlier loadDrawingLayer call. All state is static and
 * shared, and each load call overwrites only the fields it assigns.
 */
package com.ralbetec.babybus.base;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.BitmapRawData;
import com.wiyun.engine.utils.Utilities;

/**
 * Only static state and static methods are declared here, so every screen that reads these fields
 * sees the values from the most recent load call.
 */
public class Textures extends BoxTextures {

	/**
	 * Screen positions for drawingitems, index for index, read from keys of the form item_x1,
	 * item_x2 and so on in the drawinglayer config.
	 */
	public static WYPoint[] drawingitemPoint;
	/**
	 * Textures for the parts of the current drawing item, loaded from the item's x images; the
	 * length depends on which branch of loadDrawingLayer ran.
	 */
	public static Texture2D[] drawingitems;

	/**
	 * Screen positions for originalitems, index for index, read from keys of the form item_y1,
	 * item_y2 and so on.
	 */
	public static WYPoint[] originalitemPoint; 
	/**
	 * Textures loaded from the item's y images, with the same length as drawingitems, so that
	 * index i in both arrays refers to the same part.
	 */
	public static Texture2D[] originalitems;

	/**
	 * Backgrounds for the main scene, assigned in loadSkipLayer.
	 */
	public static Texture2D bg1;
	public static Texture2D bg2;
	public static Texture2D bg3;
	public static Texture2D chair;
	public static Texture2D cloud1;
	public static Texture2D cloud2;
	public static Texture2D cloud3;
	public static Texture2D deer;
	public static Texture2D dialog;
	public static Texture2D grass;
	public static Texture2D heart;
	public static Texture2D help_pen;
	public static Texture2D horse;
	public static Texture2D house;
	public static Texture2D items;
	public static Texture2D items2;
	public static Texture2D kiki;
	public static Texture2D kiki2;
	public static Texture2D money;
	public static Texture2D mouse;
	public static Texture2D miumiu;
	public static Texture2D ostrich;
	public static Texture2D pass_bg;
	public static Texture2D pen_fly;
	public static Texture2D line;
	public static Texture2D mouse_run;

	/**
	 * Three textures that each drawing item loads from its own p1 to p3 images; unloadDrawingLayer
	 * removes them from the TextureManager.
	 */
	public static Texture2D p1;
	public static Texture2D p2;
	public static Texture2D p3;
	public static Texture2D btn;
	public static Texture2D title;
	public static Texture2D shine;
	public static Texture2D smoke;
	public static Texture2D snail;
	public static Texture2D stair;

	/**
	 * Particle textures used by the drawing layer, except particle_img_shop, which loadSkipLayer
	 * loads from the shop folder.
	 */
	public static Texture2D particle_star;
	public static Texture2D particle_star2;
	public static Texture2D particle_img_shop;
	public static Texture2D particle_star3;

	/**
	 * Textures that only loadWelcomeLayer assigns.
	 */
	public static Texture2D welcomeBg;
	public static Texture2D welcomeKiki;
	public static Texture2D welcomePen;

	/**
	 * One value per part: the part's count of pixels with nonzero alpha, divided by 16 with
	 * integer division and then widened to float.
	 */
	public static float[] totalPoints;

	/**
	 * Decoded pixels for each part's x image; when several parts reuse one image, the entries
	 * point to the same BitmapRawData object.
	 */
	public static BitmapRawData[] rawdatas;

	/** 加载WelcomeLayer图层中的图片和音效 */
	public static void loadWelcomeLayer() {
		// A call with a second argument loads the image together with the .plist file at the
		// matching path.
		welcomeBg = Texture2DUtil.makePNG("welcome/bg.png");
		welcomeKiki = Texture2DUtil.makePNG("welcome/kiki.png",
				"welcome/kiki.plist");
		welcomePen = Texture2DUtil.makePNG("welcome/pen.png");
		title = Texture2DUtil.makePNG("welcome/title.png");
		btn = Texture2DUtil.makePNG("welcome/btn.png", "welcome/btn.plist");
		chair = Texture2DUtil.makePNG("welcome/chair.png");

		// All sound effects in the shown code are preloaded here, including the drawing, shop and
		// mouse sounds; loadSkipLayer and loadDrawingLayer preload none.
		AudioManager.preloadEffect(R.raw.customer_think);
		AudioManager.preloadEffect(R.raw.customer_happy);
		AudioManager.preloadEffect(R.raw.drawing, 3);
		AudioManager.preloadEffect(R.raw.drawing_fail, 3);
		AudioManager.preloadEffect(R.raw.drawing_finish_part, 3);
		AudioManager.preloadEffect(R.raw.drawing_finish1, 3);
		AudioManager.preloadEffect(R.raw.drawing_finish2, 3);
		AudioManager.preloadEffect(R.raw.drawing, 3);
		AudioManager.preloadEffect(R.raw.money, 3);
		AudioManager.preloadEffect(R.raw.money_fly, 3);
		AudioManager.preloadEffect(R.raw.mouse_laugh, 3);
		AudioManager.preloadEffect(R.raw.mouse_make_trouble, 3);
		AudioManager.preloadEffect(R.raw.mouse_show, 3);
		AudioManager.preloadEffect(R.raw.panda_scare, 3);
		AudioManager.preloadEffect(R.raw.panda_hello);
		AudioManager.preloadEffect(R.raw.panda_cry);
		AudioManager.preloadEffect(R.raw.panda_angry, 3);
		AudioManager.preloadEffect(R.raw.pen_falldown, 3);
		AudioManager.preloadEffect(R.raw.start_drawing, 3);
		AudioManager.preloadEffect(R.raw.wrong_choice);
		AudioManager.preloadEffect(R.raw.show_item);
		AudioManager.preloadEffect(R.raw.hi);
		AudioManager.preloadEffect(R.raw.shop_bg);
		AudioManager.preloadEffect(R.raw.kiki, 3);

		// These four effects are preloaded without the second argument that most of the list above
		// passes.
		AudioManager.preloadEffect(R.raw.sound_title);
		AudioManager.preloadEffect(R.raw.sound_grab);
		AudioManager.preloadEffect(R.raw.sound_pickback);
		AudioManager.preloadEffect(R.raw.sound_drawing);

	}

	/** 加载SkipLayer图层中的图片 */
	public static void loadSkipLayer() {
		// Nothing in this method depends on LevelConst, so each call loads the same set:
		// main-scene backgrounds, characters, scenery, shop textures and pass textures.
		bg1 = Texture2DUtil.makePNG("main/bg1.png");
		bg2 = Texture2DUtil.makePNG("main/bg2.png");
		bg3 = Texture2DUtil.makePNG("main/bg3.png");
		// items and items2 are each loaded with a .plist file, unlike the single-image scenery
		// below.
		items = Texture2DUtil.makePNG("main/items.png", "main/items.plist");
		items2 = Texture2DUtil.makePNG("main/items2.png", "main/items2.plist");

		kiki = Texture2DUtil.makePNG("main/kiki.png", "main/kiki.plist");
		kiki2 = Texture2DUtil.makePNG("main/kiki2.png", "main/kiki2.plist");
		mouse = Texture2DUtil.makePNG("main/mouse.png", "main/mouse.plist");
		smoke = Texture2DUtil.makePNG("main/smoke.png", "main/smoke.plist");

		help_pen = Texture2DUtil.makePNG("main/help_pen.png");

		cloud1 = Texture2DUtil.makePNG("main/cloud1.png");
		cloud2 = Texture2DUtil.makePNG("main/cloud2.png");
		cloud3 = Texture2DUtil.makePNG("main/cloud3.png");

		grass = Texture2DUtil.makePNG("main/grass.png", "main/grass.plist");
		house = Texture2DUtil.makePNG("main/house.png");
		stair = Texture2DUtil.makePNG("main/stair.png");
		shine = Texture2DUtil.makePNG("main/shine.png");

		/** 商店通用的图片 */
		deer = Texture2DUtil.makePNG("shop/deer.png", "shop/deer.plist");
		// dialog is the only shop texture here that is loaded without a .plist file.
		dialog = Texture2DUtil.makePNG("shop/dialog.png");
		heart = Texture2DUtil.makePNG("shop/heart.png", "shop/heart.plist");
		horse = Texture2DUtil.makePNG("shop/horse.png", "shop/horse.plist");
		miumiu = Texture2DUtil.makePNG("shop/miumiu.png", "shop/miumiu.plist");
		money = Texture2DUtil.makePNG("shop/money.png", "shop/money.plist");
		ostrich = Texture2DUtil
				.makePNG("shop/ostrich.png", "shop/ostrich.plist");
		snail = Texture2DUtil.makePNG("shop/snail.png", "shop/snail.plist");

		// Although it is a particle image, it is loaded here with the shop set and not in
		// loadDrawingLayer.
		particle_img_shop = Texture2DUtil.makePNG("shop/particle_img_shop.png");
		pass_bg = Texture2DUtil.makePNG("pass/pass_bg.png");

		// The pass screen textures are loaded in this method as well, so they are ready before any
		// drawing item is chosen.
		mouse_run = Texture2DUtil.makePNG("pass/mouse_run.png",
				"pass/mouse_run.plist");
		pen_fly = Texture2DUtil.makePNG("pass/pen_fly.png", "pass/pen_fly.plist");

	}

	/** 加载MainLayer图层中的图片 */
	public static void loadMainLayer() {

	}

	/** 加载DrawingLayer图层中的图片 */
	public static void loadDrawingLayer() {

		// line and the three particle textures load for every drawing item; every field assigned
		// after this depends on DRAWING_ITEM.
		line = Texture2DUtil.makePNG("drawing/line.png");

		particle_star = Texture2DUtil.makePNG("drawing/particle_star.png");
		particle_star2 = Texture2DUtil.makePNG("drawing/particle_star2.png");
		particle_star3 = Texture2DUtil.makePNG("drawing/particle_star3.png");

		// Each branch gives all six parallel arrays the same length: 1 for computer, ring, mirror
		// and chair, 2 for tunk and alarm, 3 for fork, piano, comb and clothing, 4 for balloon,
		// harp, slippers and tennis, 6 for bike and 8 for fan. If no branch matches, only line and
		// the particles change, and the other fields keep what they held before.
		if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_FORK) {
			p1 = Texture2DUtil.makePNG("drawing/fork/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/fork/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/fork/p3.png");
			// Three calls on the same x1 image; the three entries differ only in their positions,
			// which are read from keys fork_x1 to fork_x3.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/fork/x1.png"),
					Texture2DUtil.makePNG("drawing/fork/x1.png"),
					Texture2DUtil.makePNG("drawing/fork/x1.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("fork_x1"), readPointY("fork_x1")),
					WYPoint.make(readPointX("fork_x2"), readPointY("fork_x2")),
					WYPoint.make(readPointX("fork_x3"), readPointY("fork_x3")) };
			// The y images, unlike the x images, are three different files here.
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/fork/y1.png"),
					Texture2DUtil.makePNG("drawing/fork/y2.png"),
					Texture2DUtil.makePNG("drawing/fork/y3.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("fork_y1"), readPointY("fork_y1")),
					WYPoint.make(readPointX("fork_y2"), readPointY("fork_y2")),
					WYPoint.make(readPointX("fork_y3"), readPointY("fork_y3")) };
			// The raw pixels come from the same path as the x1 texture, so the alpha scan below
			// examines the image that is drawn.
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fork/x1.png"), false);
			// The three entries share one BitmapRawData object because all three parts use one
			// image.
			rawdatas = new BitmapRawData[] { rawdata, rawdata, rawdata };
			// The count is computed once, with drawingitems[0] giving the scan bounds, and then
			// reused for all three entries.
			float totalPoint = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint, totalPoint, totalPoint };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_COMPUTER) {
			p1 = Texture2DUtil.makePNG("drawing/computer/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/computer/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/computer/p3.png");
			// Single-part item: each of the six arrays gets length 1.
			drawingitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/computer/x1.png") };
			drawingitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("computer_x1"), readPointY("computer_x1")) };
			originalitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/computer/y1.png") };
			originalitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("computer_y1"), readPointY("computer_y1")) };
			// Loaded with the same path and flag as the texture above, so the raw bitmap and the
			// texture share one source file.
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/computer/x1.png"),
					false);
			rawdatas = new BitmapRawData[] { rawdata };
			float totalPoint = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_FAN) {
			p1 = Texture2DUtil.makePNG("drawing/fan/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/fan/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/fan/p3.png");
			// Eight different x images, so each part below gets its own raw bitmap and its own
			// count.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/fan/x1.png"),
					Texture2DUtil.makePNG("drawing/fan/x2.png"),
					Texture2DUtil.makePNG("drawing/fan/x3.png"),
					Texture2DUtil.makePNG("drawing/fan/x4.png"),
					Texture2DUtil.makePNG("drawing/fan/x5.png"),
					Texture2DUtil.makePNG("drawing/fan/x6.png"),
					Texture2DUtil.makePNG("drawing/fan/x7.png"),
					Texture2DUtil.makePNG("drawing/fan/x8.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("fan_x1"), readPointY("fan_x1")),
					WYPoint.make(readPointX("fan_x2"), readPointY("fan_x2")),
					WYPoint.make(readPointX("fan_x3"), readPointY("fan_x3")),
					WYPoint.make(readPointX("fan_x4"), readPointY("fan_x4")),
					WYPoint.make(readPointX("fan_x5"), readPointY("fan_x5")),
					WYPoint.make(readPointX("fan_x6"), readPointY("fan_x6")),
					WYPoint.make(readPointX("fan_x7"), readPointY("fan_x7")),
					WYPoint.make(readPointX("fan_x8"), readPointY("fan_x8")) };

			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/fan/y1.png"),
					Texture2DUtil.makePNG("drawing/fan/y2.png"),
					Texture2DUtil.makePNG("drawing/fan/y3.png"),
					Texture2DUtil.makePNG("drawing/fan/y4.png"),
					Texture2DUtil.makePNG("drawing/fan/y5.png"),
					Texture2DUtil.makePNG("drawing/fan/y6.png"),
					Texture2DUtil.makePNG("drawing/fan/y7.png"),
					Texture2DUtil.makePNG("drawing/fan/y8.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("fan_y1"), readPointY("fan_y1")),
					WYPoint.make(readPointX("fan_y2"), readPointY("fan_y2")),
					WYPoint.make(readPointX("fan_y3"), readPointY("fan_y3")),
					WYPoint.make(readPointX("fan_y4"), readPointY("fan_y4")),
					WYPoint.make(readPointX("fan_y5"), readPointY("fan_y5")),
					WYPoint.make(readPointX("fan_y6"), readPointY("fan_y6")),
					WYPoint.make(readPointX("fan_y7"), readPointY("fan_y7")),
					WYPoint.make(readPointX("fan_y8"), readPointY("fan_y8")) };
			// Each rawdataN pairs with drawingitems[N-1] in the counts that follow, so the order
			// of these loads must match the order of the texture array.
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x2.png"), false);
			BitmapRawData rawdata3 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x3.png"), false);
			BitmapRawData rawdata4 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x4.png"), false);
			BitmapRawData rawdata5 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x5.png"), false);
			BitmapRawData rawdata6 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x6.png"), false);
			BitmapRawData rawdata7 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x7.png"), false);
			BitmapRawData rawdata8 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/fan/x8.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2, rawdata3,
					rawdata4, rawdata5, rawdata6, rawdata7, rawdata8 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata3,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata4,
					drawingitems[3]);
			float totalPoint5 = getNotTransparentPointNum(rawdata5,
					drawingitems[4]);
			float totalPoint6 = getNotTransparentPointNum(rawdata6,
					drawingitems[5]);
			float totalPoint7 = getNotTransparentPointNum(rawdata7,
					drawingitems[6]);
			float totalPoint8 = getNotTransparentPointNum(rawdata8,
					drawingitems[7]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4, totalPoint5, totalPoint6, totalPoint7,
					totalPoint8 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_PIANO) {
			p1 = Texture2DUtil.makePNG("drawing/piano/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/piano/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/piano/p3.png");
			// Same image three times, as with fork, but here the count is computed separately for
			// each entry, each time on the shared rawdata and a texture made from the same path.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/piano/x1.png"),
					Texture2DUtil.makePNG("drawing/piano/x1.png"),
					Texture2DUtil.makePNG("drawing/piano/x1.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("piano_x1"), readPointY("piano_x1")),
					WYPoint.make(readPointX("piano_x2"), readPointY("piano_x2")),
					WYPoint.make(readPointX("piano_x3"), readPointY("piano_x3")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/piano/y1.png"),
					Texture2DUtil.makePNG("drawing/piano/y2.png"),
					Texture2DUtil.makePNG("drawing/piano/y3.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("piano_y1"), readPointY("piano_y1")),
					WYPoint.make(readPointX("piano_y2"), readPointY("piano_y2")),
					WYPoint.make(readPointX("piano_y3"), readPointY("piano_y3")) };
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/piano/x1.png"), false);
			rawdatas = new BitmapRawData[] { rawdata, rawdata, rawdata };
			// Each of these calls scans the one shared rawdata, bounded by the size of a different
			// texture entry.
			float totalPoint1 = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata,
					drawingitems[2]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_RING) {
			p1 = Texture2DUtil.makePNG("drawing/ring/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/ring/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/ring/p3.png");
			// Single-part item, built the same way as computer.
			drawingitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/ring/x1.png") };
			drawingitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("ring_x1"), readPointY("ring_x1")) };

			originalitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/ring/y1.png") };
			originalitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("ring_y1"), readPointY("ring_y1")) };

			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/ring/x1.png"), false);
			rawdatas = new BitmapRawData[] { rawdata };
			float totalPoint = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_MIRROR) {
			p1 = Texture2DUtil.makePNG("drawing/mirror/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/mirror/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/mirror/p3.png");
			// Single-part item, built the same way as ring.
			drawingitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/mirror/x1.png") };
			drawingitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("mirror_x1"), readPointY("mirror_x1")) };

			originalitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/mirror/y1.png") };
			originalitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("mirror_y1"), readPointY("mirror_y1")) };

			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/mirror/x1.png"), false);
			rawdatas = new BitmapRawData[] { rawdata };
			float totalPoint = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_TUNK) {
			p1 = Texture2DUtil.makePNG("drawing/tunk/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/tunk/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/tunk/p3.png");
			// Two parts with separate x images, so rawdata1 and rawdata2 are loaded and counted
			// separately.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/tunk/x1.png"),
					Texture2DUtil.makePNG("drawing/tunk/x2.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("tunk_x1"), readPointY("tunk_x1")),
					WYPoint.make(readPointX("tunk_x2"), readPointY("tunk_x2")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/tunk/y1.png"),
					Texture2DUtil.makePNG("drawing/tunk/y2.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("tunk_y1"), readPointY("tunk_y1")),
					WYPoint.make(readPointX("tunk_y2"), readPointY("tunk_y2")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tunk/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tunk/x2.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			totalPoints = new float[] { totalPoint1, totalPoint2 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_ALARM) {
			p1 = Texture2DUtil.makePNG("drawing/alarm/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/alarm/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/alarm/p3.png");
			// Same two-part layout as tunk.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/alarm/x1.png"),
					Texture2DUtil.makePNG("drawing/alarm/x2.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("alarm_x1"), readPointY("alarm_x1")),
					WYPoint.make(readPointX("alarm_x2"), readPointY("alarm_x2")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/alarm/y1.png"),
					Texture2DUtil.makePNG("drawing/alarm/y2.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("alarm_y1"), readPointY("alarm_y1")),
					WYPoint.make(readPointX("alarm_y2"), readPointY("alarm_y2")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/alarm/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/alarm/x2.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			totalPoints = new float[] { totalPoint1, totalPoint2 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_BALLOON) {
			p1 = Texture2DUtil.makePNG("drawing/balloon/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/balloon/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/balloon/p3.png");
			// Four entries from one x1 image; the positions come from keys balloon_x1 to
			// balloon_x4.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/balloon/x1.png"),
					Texture2DUtil.makePNG("drawing/balloon/x1.png"),
					Texture2DUtil.makePNG("drawing/balloon/x1.png"),
					Texture2DUtil.makePNG("drawing/balloon/x1.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("balloon_x1"),
							readPointY("balloon_x1")),
					WYPoint.make(readPointX("balloon_x2"),
							readPointY("balloon_x2")),
					WYPoint.make(readPointX("balloon_x3"),
							readPointY("balloon_x3")),
					WYPoint.make(readPointX("balloon_x4"),
							readPointY("balloon_x4")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/balloon/y1.png"),
					Texture2DUtil.makePNG("drawing/balloon/y2.png"),
					Texture2DUtil.makePNG("drawing/balloon/y3.png"),
					Texture2DUtil.makePNG("drawing/balloon/y4.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("balloon_y1"),
							readPointY("balloon_y1")),
					WYPoint.make(readPointX("balloon_y2"),
							readPointY("balloon_y2")),
					WYPoint.make(readPointX("balloon_y3"),
							readPointY("balloon_y3")),
					WYPoint.make(readPointX("balloon_y4"),
							readPointY("balloon_y4")) };

			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/balloon/x1.png"), false);
			// All four entries refer to the single raw bitmap loaded above.
			rawdatas = new BitmapRawData[] { rawdata, rawdata, rawdata, rawdata };
			// Four counts on the same rawdata, each bounded by the size of a different texture
			// made from the same path.
			float totalPoint1 = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata,
					drawingitems[3]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_COMB) {
			p1 = Texture2DUtil.makePNG("drawing/comb/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/comb/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/comb/p3.png");
			// Three entries from one x1 image, sharing one raw bitmap and one count, as with fork.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/comb/x1.png"),
					Texture2DUtil.makePNG("drawing/comb/x1.png"),
					Texture2DUtil.makePNG("drawing/comb/x1.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("comb_x1"), readPointY("comb_x1")),
					WYPoint.make(readPointX("comb_x2"), readPointY("comb_x2")),
					WYPoint.make(readPointX("comb_x3"), readPointY("comb_x3")) };
			// Unlike fork, the y textures here also come from one image, y1, placed at three
			// positions.
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/comb/y1.png"),
					Texture2DUtil.makePNG("drawing/comb/y1.png"),
					Texture2DUtil.makePNG("drawing/comb/y1.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("comb_y1"), readPointY("comb_y1")),
					WYPoint.make(readPointX("comb_y2"), readPointY("comb_y2")),
					WYPoint.make(readPointX("comb_y3"), readPointY("comb_y3")) };
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/comb/x1.png"), false);
			rawdatas = new BitmapRawData[] { rawdata, rawdata, rawdata };
			float totalPoint = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint, totalPoint, totalPoint };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_HARP) {
			p1 = Texture2DUtil.makePNG("drawing/harp/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/harp/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/harp/p3.png");
			// Four separate x images, each with its own raw bitmap and count.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/harp/x1.png"),
					Texture2DUtil.makePNG("drawing/harp/x2.png"),
					Texture2DUtil.makePNG("drawing/harp/x3.png"),
					Texture2DUtil.makePNG("drawing/harp/x4.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("harp_x1"), readPointY("harp_x1")),
					WYPoint.make(readPointX("harp_x2"), readPointY("harp_x2")),
					WYPoint.make(readPointX("harp_x3"), readPointY("harp_x3")),
					WYPoint.make(readPointX("harp_x4"), readPointY("harp_x4")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/harp/y1.png"),
					Texture2DUtil.makePNG("drawing/harp/y2.png"),
					Texture2DUtil.makePNG("drawing/harp/y3.png"),
					Texture2DUtil.makePNG("drawing/harp/y4.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("harp_y1"), readPointY("harp_y1")),
					WYPoint.make(readPointX("harp_y2"), readPointY("harp_y2")),
					WYPoint.make(readPointX("harp_y3"), readPointY("harp_y3")),
					WYPoint.make(readPointX("harp_y4"), readPointY("harp_y4")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/harp/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/harp/x2.png"), false);
			BitmapRawData rawdata3 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/harp/x3.png"), false);
			BitmapRawData rawdata4 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/harp/x4.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2, rawdata3,
					rawdata4 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata3,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata4,
					drawingitems[3]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_SLIPPERS) {
			p1 = Texture2DUtil.makePNG("drawing/slippers/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/slippers/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/slippers/p3.png");
			// Four separate x images, each with its own raw bitmap and count, as with harp.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/slippers/x1.png"),
					Texture2DUtil.makePNG("drawing/slippers/x2.png"),
					Texture2DUtil.makePNG("drawing/slippers/x3.png"),
					Texture2DUtil.makePNG("drawing/slippers/x4.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("slippers_x1"),
							readPointY("slippers_x1")),
					WYPoint.make(readPointX("slippers_x2"),
							readPointY("slippers_x2")),
					WYPoint.make(readPointX("slippers_x3"),
							readPointY("slippers_x3")),
					WYPoint.make(readPointX("slippers_x4"),
							readPointY("slippers_x4")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/slippers/y1.png"),
					Texture2DUtil.makePNG("drawing/slippers/y2.png"),
					Texture2DUtil.makePNG("drawing/slippers/y3.png"),
					Texture2DUtil.makePNG("drawing/slippers/y4.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("slippers_y1"),
							readPointY("slippers_y1")),
					WYPoint.make(readPointX("slippers_y2"),
							readPointY("slippers_y2")),
					WYPoint.make(readPointX("slippers_y3"),
							readPointY("slippers_y3")),
					WYPoint.make(readPointX("slippers_y4"),
							readPointY("slippers_y4")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/slippers/x1.png"),
					false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/slippers/x2.png"),
					false);
			BitmapRawData rawdata3 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/slippers/x3.png"),
					false);
			BitmapRawData rawdata4 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/slippers/x4.png"),
					false);

			rawdatas = new BitmapRawData[] { rawdata1, rawdata2, rawdata3,
					rawdata4 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata3,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata4,
					drawingitems[3]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_TENNIS) {
			p1 = Texture2DUtil.makePNG("drawing/tennis/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/tennis/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/tennis/p3.png");
			// Same four-part layout as harp and slippers.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/tennis/x1.png"),
					Texture2DUtil.makePNG("drawing/tennis/x2.png"),
					Texture2DUtil.makePNG("drawing/tennis/x3.png"),
					Texture2DUtil.makePNG("drawing/tennis/x4.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("tennis_x1"),
							readPointY("tennis_x1")),
					WYPoint.make(readPointX("tennis_x2"),
							readPointY("tennis_x2")),
					WYPoint.make(readPointX("tennis_x3"),
							readPointY("tennis_x3")),
					WYPoint.make(readPointX("tennis_x4"),
							readPointY("tennis_x4")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/tennis/y1.png"),
					Texture2DUtil.makePNG("drawing/tennis/y2.png"),
					Texture2DUtil.makePNG("drawing/tennis/y3.png"),
					Texture2DUtil.makePNG("drawing/tennis/y4.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("tennis_y1"),
							readPointY("tennis_y1")),
					WYPoint.make(readPointX("tennis_y2"),
							readPointY("tennis_y2")),
					WYPoint.make(readPointX("tennis_y3"),
							readPointY("tennis_y3")),
					WYPoint.make(readPointX("tennis_y4"),
							readPointY("tennis_y4")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tennis/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tennis/x2.png"), false);
			BitmapRawData rawdata3 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tennis/x3.png"), false);
			BitmapRawData rawdata4 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/tennis/x4.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2, rawdata3,
					rawdata4 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata3,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata4,
					drawingitems[3]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_CLOTHING) {
			p1 = Texture2DUtil.makePNG("drawing/clothing/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/clothing/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/clothing/p3.png");
			// Three entries from one x1 image with three separate y images, counted per entry as
			// with piano.
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/clothing/x1.png"),
					Texture2DUtil.makePNG("drawing/clothing/x1.png"),
					Texture2DUtil.makePNG("drawing/clothing/x1.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("clothing_x1"),
							readPointY("clothing_x1")),
					WYPoint.make(readPointX("clothing_x2"),
							readPointY("clothing_x2")),
					WYPoint.make(readPointX("clothing_x3"),
							readPointY("clothing_x3")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/clothing/y1.png"),
					Texture2DUtil.makePNG("drawing/clothing/y2.png"),
					Texture2DUtil.makePNG("drawing/clothing/y3.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("clothing_y1"),
							readPointY("clothing_y1")),
					WYPoint.make(readPointX("clothing_y2"),
							readPointY("clothing_y2")),
					WYPoint.make(readPointX("clothing_y3"),
							readPointY("clothing_y3")) };
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/clothing/x1.png"),
					false);
			rawdatas = new BitmapRawData[] { rawdata, rawdata, rawdata };

			float totalPoint1 = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata,
					drawingitems[2]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_CHAIR) {
			p1 = Texture2DUtil.makePNG("drawing/chair/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/chair/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/chair/p3.png");
			// Single-part item.
			drawingitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/chair/x1.png") };
			drawingitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("chair_x1"), readPointY("chair_x1")) };
			originalitems = new Texture2D[] { Texture2DUtil
					.makePNG("drawing/chair/y1.png") };
			originalitemPoint = new WYPoint[] { WYPoint.make(
					readPointX("chair_y1"), readPointY("chair_y1")) };
			BitmapRawData rawdata = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/chair/x1.png"), false);
			rawdatas = new BitmapRawData[] { rawdata };
			float totalPoint1 = getNotTransparentPointNum(rawdata,
					drawingitems[0]);
			totalPoints = new float[] { totalPoint1 };
		} else if (LevelConst.DRAWING_ITEM == LevelConst.DRAWING_ITEM_BIKE) {
			p1 = Texture2DUtil.makePNG("drawing/bike/p1.png");
			p2 = Texture2DUtil.makePNG("drawing/bike/p2.png");
			p3 = Texture2DUtil.makePNG("drawing/bike/p3.png");
			// Six separate x images; the counts below pair rawdataN with drawingitems[N-1].
			drawingitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/bike/x1.png"),
					Texture2DUtil.makePNG("drawing/bike/x2.png"),
					Texture2DUtil.makePNG("drawing/bike/x3.png"),
					Texture2DUtil.makePNG("drawing/bike/x4.png"),
					Texture2DUtil.makePNG("drawing/bike/x5.png"),
					Texture2DUtil.makePNG("drawing/bike/x6.png") };
			drawingitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("bike_x1"), readPointY("bike_x1")),
					WYPoint.make(readPointX("bike_x2"), readPointY("bike_x2")),
					WYPoint.make(readPointX("bike_x3"), readPointY("bike_x3")),
					WYPoint.make(readPointX("bike_x4"), readPointY("bike_x4")),
					WYPoint.make(readPointX("bike_x5"), readPointY("bike_x5")),
					WYPoint.make(readPointX("bike_x6"), readPointY("bike_x6")) };
			originalitems = new Texture2D[] {
					Texture2DUtil.makePNG("drawing/bike/y1.png"),
					Texture2DUtil.makePNG("drawing/bike/y2.png"),
					Texture2DUtil.makePNG("drawing/bike/y3.png"),
					Texture2DUtil.makePNG("drawing/bike/y4.png"),
					Texture2DUtil.makePNG("drawing/bike/y5.png"),
					Texture2DUtil.makePNG("drawing/bike/y6.png") };
			originalitemPoint = new WYPoint[] {
					WYPoint.make(readPointX("bike_y1"), readPointY("bike_y1")),
					WYPoint.make(readPointX("bike_y2"), readPointY("bike_y2")),
					WYPoint.make(readPointX("bike_y3"), readPointY("bike_y3")),
					WYPoint.make(readPointX("bike_y4"), readPointY("bike_y4")),
					WYPoint.make(readPointX("bike_y5"), readPointY("bike_y5")),
					WYPoint.make(readPointX("bike_y6"), readPointY("bike_y6")) };
			BitmapRawData rawdata1 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x1.png"), false);
			BitmapRawData rawdata2 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x2.png"), false);
			BitmapRawData rawdata3 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x3.png"), false);
			BitmapRawData rawdata4 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x4.png"), false);
			BitmapRawData rawdata5 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x5.png"), false);
			BitmapRawData rawdata6 = Utilities.loadImage(
					Texture2DUtil.reconfigPath("drawing/bike/x6.png"), false);
			rawdatas = new BitmapRawData[] { rawdata1, rawdata2, rawdata3,
					rawdata4, rawdata5, rawdata6 };
			float totalPoint1 = getNotTransparentPointNum(rawdata1,
					drawingitems[0]);
			float totalPoint2 = getNotTransparentPointNum(rawdata2,
					drawingitems[1]);
			float totalPoint3 = getNotTransparentPointNum(rawdata3,
					drawingitems[2]);
			float totalPoint4 = getNotTransparentPointNum(rawdata4,
					drawingitems[3]);
			float totalPoint5 = getNotTransparentPointNum(rawdata5,
					drawingitems[4]);
			float totalPoint6 = getNotTransparentPointNum(rawdata6,
					drawingitems[5]);
			totalPoints = new float[] { totalPoint1, totalPoint2, totalPoint3,
					totalPoint4, totalPoint5, totalPoint6 };
		}
	}
	
	/**
	 * Call this only after loadDrawingLayer: if drawingitems is still null, the loop throws a
	 * NullPointerException. line, the particles, rawdatas and the point arrays are not released
	 * here.
	 */
	public static void unloadDrawingLayer(){
		TextureManager texmanager=TextureManager.getInstance();
		texmanager.removeTexture(p1, true);
		texmanager.removeTexture(p2, true);
		texmanager.removeTexture(p3, true);
		// Indexes originalitems with drawingitems.length, which relies on every load branch giving
		// both arrays the same length.
		for(int i=0;i<drawingitems.length;i++){
			// For items that repeat one image, such as fork, each entry is passed to removeTexture
			// separately.
			texmanager.removeTexture(drawingitems[i], true);
			texmanager.removeTexture(originalitems[i], true);
		}
	}

	/** 读取drawinglayer配置中的横坐标 */
	private static float readPointX(String key) {
		// A new SYBo is built on each call, so loading the eight-part fan item builds 32 of them:
		// 16 for drawingitemPoint and 16 for originalitemPoint.
		SYBo layoutConfig = new SYBo();
		// Returns what px gives for the group "drawinglayer" and the key passed in.
		return layoutConfig.px("drawinglayer", key);
	}

	/** 读取drawinglayer配置中的纵坐标 */
	private static float readPointY(String key) {
		// Same pattern as readPointX, returning the py value for the same group and key.
		SYBo layoutConfig = new SYBo();
		return layoutConfig.py("drawinglayer", key);
	}

	/**
	 * 获得图片中不透明像素的数量（除以16）
	 */
	private static int getNotTransparentPointNum(BitmapRawData rawdata,
			Texture2D item) {
		// The scan bounds come from the texture's size, cast to int, while the row stride below
		// comes from rawdata.width; each pixel is read as 4 bytes, with the fourth byte taken as
		// alpha.
		int x = (int) item.getWidth();
		int y = (int) item.getHeight();
		int num = 0;
		for (int i = 0; i < x; i++) {
			for (int j = 0; j < y; j++) {
				// start is the byte offset of row j; for example, with rawdata.width 10 and j 1,
				// start is 40.
				int start = rawdata.width * j * 4;
				// Continuing the example, column i 2 gives index 2*4 + 40 + 3 = 51, the alpha byte
				// of that pixel.
				int index = i * 4 + start + 3;
				// Offsets past the end of data are skipped instead of read, so when the texture's
				// bounds exceed the raw bitmap, only the pixels that exist are counted.
				if (index < rawdata.data.length) {
					byte alpha = rawdata.data[i * 4 + start + 3];

					// Java bytes are signed, so an alpha above 127 reads as negative here; it
					// still counts, because only 0 is treated as transparent.
					if (alpha != 0) {
						num += 1;
					}
				}
			}
		}
		// Integer division drops the remainder: 5000 opaque pixels give 312, and fewer than 16
		// give 0.
		return num / 16;
	}
}
