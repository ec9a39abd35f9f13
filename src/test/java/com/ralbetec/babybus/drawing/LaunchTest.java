/*
 * Checks Main's launch path: the window flags and wake lock, and the surface and Director base
 * size for each screen. It follows the scene order from BoxLayer1 through LoadingLayer to
 * WelcomeLayer, the rest notice timed by BoxConst.REST_TIME, and the Director following the
 * activity's lifecycle.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.BoxLayer1;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.drawing.layer.WelcomeLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

public class LaunchTest extends GameTestBase {
	/**
	 * REST_TIME is static and one test shortens it, so the value seen at construction is put back
	 * after every test.
	 */
	long rest = BoxConst.REST_TIME;

	@After
	public void restoreRest() {
		BoxConst.REST_TIME = rest;
	}

	/** A full screen kept on, the 800x480 base, the splash, loading, welcome. */
	@Test
	public void splashLeadsToWelcome() {
		launch(false);
		assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(800, main.surfaceView.getWidth());
		assertEquals(480, main.surfaceView.getHeight());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("800_480", Const.PIX);
		assertEquals(800, Director.getInstance().getBaseWidth());
		assertTrue(layer() instanceof BoxLayer1);
		// At 1.5 s the first layer must still be showing; after that, loading and welcome each get
		// one more second to appear.
		run(1.5f);
		assertTrue(layer() instanceof BoxLayer1);
		until(LoadingLayer.class, 1);
		until(WelcomeLayer.class, 1);
	}

	/** A 1280x800 screen takes the 1280x768 base; launchFlag starts at the loading layer. */
	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void largeScreenWithLaunchFlag() {
		launch(true);
		assertEquals("1280_768", Const.PIX);
		assertEquals(768, Director.getInstance().getBaseHeight());
		assertTrue(layer() instanceof LoadingLayer);
		until(WelcomeLayer.class, 1);
	}

	/** The rest notice pauses the game when the rest time is up; closing it resumes and counts anew. */
	@Test
	public void restNoticePausesAndResumes() {
		BoxConst.REST_TIME = 4000;
		launch(false);
		// With a 4000 ms rest time, 3.9 s is just short of it and 4.1 s just past. After the
		// notice is closed, 0.1 + 3.7 = 3.8 s is short and 4.1 s is past, so the count restarts
		// from the close.
		run(3.9f);
		assertFalse(Director.getInstance().isPaused());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		run(0.2f);
		assertTrue(Director.getInstance().isPaused());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.1f);
		assertFalse(notice.isShowing());
		assertFalse(Director.getInstance().isPaused());
		run(3.7f);
		assertFalse(Director.getInstance().isPaused());
		run(0.3f);
		assertTrue(Director.getInstance().isPaused());
		// The second notice must be a new dialog, not the first one shown again.
		assertNotSame(notice, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The Director and the wake lock follow pause and resume; closing releases the lock and ends the Director. */
	@Test
	public void followsActivityLifecycle() {
		launch(false);
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Three seconds while paused still leave BoxLayer1 showing, so the splash does not advance
		// during the pause.
		run(3);
		assertTrue(layer() instanceof BoxLayer1);
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		until(WelcomeLayer.class, 3);
		controller.pause().stop().destroy();
		// Cleared so end() does not destroy the activity a second time.
		controller = null;
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull(Director.getInstance().getRunningScene());
	}
}
