/*
 * Shared fixture for the game tests: each test gets a fresh BoxServer on the port of
 * BoxConst.HOST, serving a temporary folder that serve() fills. launch() builds Main through its
 * full setup. Game time moves only when the main looper is idled, so run(), until() and the
 * waiting helpers are the test's clock. Touch helpers take points in the Director's base
 * coordinates, with y counted up from the bottom, and scale them to the surface view's pixels.
 * trace and walkTo build strokes and routes on top of touch.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.server.BoxServer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.drawing.layer.ShopLayer;
import com.ralbetec.babybus.drawing.sprite.DrawingItem;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Kiki;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.BitmapRawData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the game from Main with the box server stand-in, and plays it as a child would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	/**
	 * TemporaryFolder gives each test an empty data root, so files served in one test are gone in
	 * the next.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	protected ActivityController<Main> controller;
	protected Main main;
	private BoxServer server;

	@Before
	public void startServer() throws IOException {
		server = BoxServer.start(URI.create(BoxConst.HOST).getPort(), data.getRoot());
		// The field is static and outlives a test, so it is set again before every test.
		Btn.soundOn = true;
	}

	@After
	public void end() {
		// A test that tears the activity down itself sets controller to null, so it is not
		// destroyed a second time here.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
	}

	/** Writes a file of the box server's data. */
	protected void serve(String path, String content) throws IOException {
		File file = new File(data.getRoot(), path);
		// Creates the missing folders of a nested path such as noad/<package>/en.json before
		// writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	protected Main launch(boolean launchFlag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("launchFlag",
				launchFlag);
		controller = Robolectric.buildActivity(Main.class, intent).setup();
		// setup() takes the activity through create, start, resume and visible before this
		// returns.
		return main = controller.get();
	}

	/** Lets the game run this much game time. */
	protected void run(float seconds) {
		// The cast truncates to whole milliseconds: 0.1 s becomes 100 ms.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	protected Node layer() {
		// Needs a running scene with at least one child; with none, this throws.
		return Director.getInstance().getRunningScene().getChildren()[0];
	}

	/** Runs until the scene shows a layer of the type, within the given game time. */
	protected <T extends Node> T until(Class<T> type, float seconds) {
		// The type is checked before each 0.1 s step, so a layer already shown costs no time. When
		// the limit runs out, the assertion fails with the class name of the layer actually shown.
		for (float t = 0; t < seconds && !type.isInstance(layer()); t += 0.1f) {
			run(0.1f);
		}
		assertTrue(layer().getClass().getName(), type.isInstance(layer()));
		return type.cast(layer());
	}

	/** Every node of the type in the tree below the node. */
	protected static <T> List<T> all(Node node, Class<T> type) {
		// Depth first: a child comes before its own descendants, so first() returns the match
		// reached first along the leftmost branches. The starting node itself is never included.
		List<T> list = new ArrayList<T>();
		for (Node child : node.getChildren()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			list.addAll(all(child, type));
		}
		return list;
	}

	protected static <T> T first(Node node, Class<T> type) {
		List<T> list = all(node, type);
		return list.isEmpty() ? null : list.get(0);
	}

	/** A touch on the screen at a point of the base size. */
	protected void touch(int action, float x, float y) {
		// Example: a 1280x800 surface with a 1280x768 base maps base point (640, 384) to x 640 and
		// y 800 - 384*800/768 = 400. The subtraction is needed because MotionEvent y grows
		// downward.
		float sx = x * main.surfaceView.getWidth() / Director.getInstance().getBaseWidth();
		float sy = main.surfaceView.getHeight()
				- y * main.surfaceView.getHeight() / Director.getInstance().getBaseHeight();
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant. The event comes from the pool, so it is
		// recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
		main.surfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// DOWN and UP are sent back to back, with no game time between them.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Traces the drawing part over its opaque pixels, a point every 4 pixels each way, as one
	 * stroke.
	 */
	protected void trace(DrawingItem part, BitmapRawData pixels) {
		int action = MotionEvent.ACTION_DOWN;
		for (int j = 0; j < pixels.height; j += 4) {
			for (int i = 0; i < pixels.width; i += 4) {
				// Alpha is the fourth byte of each 4-byte pixel at row j, column i, and any
				// nonzero alpha counts as opaque. With width 100, pixel (8, 4) reads byte
				// (4*100+8)*4+3 = 1635.
				if (pixels.data[(j * pixels.width + i) * 4 + 3] != 0) {
					// Bitmap rows count from the top while node space counts from the bottom,
					// hence height minus j.
					WYPoint p = part.convertToWorldSpace(i, part.getHeight() - j);
					touch(action, p.x, p.y);
					// Only the first opaque sample is sent as DOWN and every later one as MOVE, so
					// the whole part is one stroke even across transparent gaps.
					action = MotionEvent.ACTION_MOVE;
				}
			}
		}
		// UP is sent at the origin. A bitmap with no opaque sample sends only this UP.
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	/** A tap on the middle of the node. */
	protected void tap(Node node) {
		WYPoint p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		tap(p.x, p.y);
	}

	/** Waits for the customer's bubble and finds the shop item it shows. */
	protected Sprite wanted(ShopLayer shop) {
		// Polls for at most 100 steps of 0.1 s, 10 s in all, until the child tagged 6 holds a
		// child tagged 10. If it never appears, the next line throws.
		for (int i = 0; i < 100 && (shop.getChild(6) == null || shop.getChild(6).getChild(10) == null); i++) {
			run(0.1f);
		}
		Sprite shown = (Sprite) shop.getChild(6).getChild(10).getChildren()[0];
		for (int tag = 1; tag <= 4; tag++) {
			Sprite item = (Sprite) shop.getChild(tag);
			// Items tagged 1 to 4 are matched on the origin of their texture rectangle alone, so
			// the bubble's picture must be cut from the same spot of its texture as the item.
			// Returns null when none matches.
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
	protected void walkTo(MainLayer_Kiki kiki, float x, float y) {
		Node layer = kiki.getParent();
		SYBo bo = new SYBo();
		// Each spot is {x, y, partner}. Index 0 is Kiki's position, each stair adds a bottom and a
		// top spot whose partner is the other end, and the goal comes last. A partner of -1 means
		// none.
		List<float[]> spots = new ArrayList<float[]>();
		spots.add(new float[] { kiki.getPositionX(), kiki.getPositionY(), -1 });
		for (Node s : layer.getChildren(10)) {
			float sx = s.getPositionX() + s.getWidth() / 2;
			// The index of the new spot is spots.size() before the add, so the bottom's partner
			// (+1) is the top added next, and the top's partner (-1) is that bottom. The heights
			// come from bo.py and bo.px for mainlayer and climb.
			spots.add(new float[] { sx, s.getPositionY() + bo.py("mainlayer", "climb"), spots.size() + 1 });
			spots.add(new float[] { sx, s.getPositionY() + kiki.getHeight() + bo.px("mainlayer", "climb"),
					spots.size() - 1 });
		}
		Node goal = grassAt(layer, kiki, x, y);
		// The goal y is 0.6 of Kiki's height above the middle of the grass under (x, y), the same
		// offset grassAt subtracts, so the goal tests as standing on that grass.
		spots.add(new float[] { x, goal.getPositionY() + goal.getHeight() / 2 + kiki.getHeight() * 0.6f, -1 });
		int[] from = new int[spots.size()];
		// -2 marks a spot not yet reached; the start's -1 ends the walk back.
		Arrays.fill(from, -2);
		from[0] = -1;
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>(List.of(0));
		while (!queue.isEmpty()) {
			int i = queue.poll();
			for (int j = 0; j < spots.size(); j++) {
				// Breadth first: two spots are joined when one is the other's stair partner or
				// when grassAt finds the same grass under both, so routes use the fewest stair
				// ends.
				if (from[j] == -2 && (spots.get(i)[2] == j || grassAt(layer, kiki, spots.get(i)[0],
						spots.get(i)[1]) == grassAt(layer, kiki, spots.get(j)[0], spots.get(j)[1]))) {
					from[j] = i;
					queue.add(j);
				}
			}
		}
		List<float[]> way = new ArrayList<float[]>();
		// Walks the from links back from the goal and leaves out index 0, so way lists the spots
		// to press in order. If the goal was never reached, its from is -2 and way holds only the
		// goal.
		for (int i = spots.size() - 1; i > 0; i = from[i]) {
			way.add(0, spots.get(i));
		}
		for (float[] spot : way) {
			// Presses stop once the layer has a child tagged 50 or no longer runs; drawItem reads
			// that child as the drawing board.
			if (layer.getChild(50) == null && layer.isRunning()) {
				touch(MotionEvent.ACTION_DOWN, spot[0], spot[1]);
				// The hold is the longer axis distance divided by 150, plus 0.3 s: a move 300
				// across and 60 up is held 2.3 s.
				run(Math.max(Math.abs(spot[0] - kiki.getPositionX()), Math.abs(spot[1] - kiki.getPositionY())) / 150 + 0.3f);
				touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
			}
		}
	}

	/** The grass Kiki stands on at the point. */
	static Node grassAt(Node layer, Node kiki, float x, float y) {
		for (Node g : layer.getChildren(5)) {
			// Children tagged 5 are tested in order at a point 0.6 of Kiki's height lower, and the
			// first hit wins.
			if (g.hitTest(x, y - kiki.getHeight() * 0.6f)) {
				return g;
			}
		}
		return null;
	}
}
