/*
 * Checks sharing end to end. The welcome layer fetches each language's JSON settings and image
 * from the box server into preferences and a storage folder, at most every 8 hours per language.
 * It shows a share button, and a long press on it starts a chooser. A reported share turns the
 * banner and the button off for every language and for later launches. Files are written into the
 * base's temporary folder, and game time runs until the background fetch lands.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.drawing.layer.*;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.ralbetec.babybus.share.ShareNoAdButton;
import com.wiyun.engine.types.WYPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

public class ShareTest extends GameTestBase {
	/**
	 * Eight hours in milliseconds: 8 * 3,600,000 = 28,800,000.
	 */
	static final long H8 = 8 * 3600000L;
	byte[] png;
	long welcomeAt;
	String sdcard = BoxConst.SDCARD_IMG_PATH;

	@Before
	public void setUp() throws IOException {
		// The static is fixed in the first test's storage folder, which outlives it: files would
		// pass from test to test.
		BoxConst.SDCARD_IMG_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.ralbetec.babybus/";
		// The static is cleared before each test so no layer from an earlier test is kept.
		ShareNoAdBo.mLayer = null;
		png = Files.readAllBytes(Paths.get("src/test/resources/boxserver/img/share_en.png"));
	}

	@After
	public void restore() {
		BoxConst.SDCARD_IMG_PATH = sdcard;
	}

	void settings(String lang, String open, String title) throws IOException {
		// settings("en", "1", "Hi") serves
		// {"open":"1","title":"Hi","ad_img":"share_en.png","content":"Draw en"} as en.json.
		serve("noad/com.ralbetec.babybus.drawing/" + lang + ".json", "{\"open\":\"" + open + "\",\"title\":\""
				+ title + "\",\"ad_img\":\"share_" + lang + ".png\",\"content\":\"Draw " + lang + "\"}");
	}

	File img(String name) {
		return new File(BoxConst.SDCARD_IMG_PATH + name);
	}

	/** Waits up to 300 s of game time for the background fetch's effect. */
	void await(BooleanSupplier done) {
		// Up to 3000 steps of 0.1 s. It returns as soon as done holds and fails the test if it
		// never does.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			run(0.1f);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Launches to welcome and waits for its fetch of the settings and the served image. */
	void launchAndFetch(String open, byte[] image) throws IOException {
		settings("en", open, "Hi");
		File f = new File(data.getRoot(), "img/share_en.png");
		f.getParentFile().mkdirs();
		// The image is written as given, so a test can serve a cut-off copy.
		Files.write(f.toPath(), image);
		launch(false);
		until(WelcomeLayer.class, 5);
		// The fetch time is taken from here; the 8-hour test sets the clock relative to it.
		welcomeAt = SystemClock.uptimeMillis();
		// Done once the stored image has exactly the served length, so a partial write keeps the
		// wait going.
		await(() -> img("share_en.png").length() == image.length);
	}

	WelcomeLayer revisit() {
		// A fresh WelcomeLayer, entered the way the game enters layers, runs its fetch check
		// again; 0.1 s lets it begin.
		WelcomeLayer w = new WelcomeLayer();
		new SYBo().gotoLayer(w);
		run(0.1f);
		return w;
	}

	/** Holds the share button for the time, then lifts; the activity started, if any. */
	Intent press(float seconds) {
		ShareNoAdButton btn = first(layer(), ShareNoAdButton.class);
		WYPoint p = btn.convertToWorldSpace(btn.getWidth() / 2, btn.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		run(seconds);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		// Returns null when nothing was started, and an intent once returned is not returned
		// again.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void welcomeFetchesShareSettingsAndImage() throws IOException {
		launchAndFetch("1", png);
		assertEquals("1", SharedPreUtil.getValue("share_open_en"));
		assertEquals("Hi", SharedPreUtil.getValue("share_title_en"));
		assertEquals("Draw en", SharedPreUtil.getValue("share_content_en"));
		assertEquals("share_en.png", SharedPreUtil.getValue("share_img_en"));
		assertArrayEquals(png, Files.readAllBytes(img("share_en.png").toPath()));
	}

	@Test
	public void settingsRefreshAtMostEvery8HoursPerLanguage() throws IOException {
		launchAndFetch("0", png);
		settings("en", "0", "New");
		settings("zh", "0", "Zh");
		Locale locale = Locale.getDefault();
		try {
			// Just under 8 hours the en settings must stay as fetched, while zh, never fetched
			// before, is fetched at once.
			SystemClock.setCurrentTimeMillis(welcomeAt + H8 - 1000);
			assertNull("open 0: no overlay", first(revisit(), ShareNoAdButton.class));
			Locale.setDefault(Locale.CHINESE);
			revisit();
			await(() -> "Zh".equals(SharedPreUtil.getValue("share_title_zh")));
			assertEquals("en within 8 h", "Hi", SharedPreUtil.getValue("share_title_en"));
			Locale.setDefault(locale);
			// Just over 8 hours the en settings are fetched again.
			SystemClock.setCurrentTimeMillis(welcomeAt + H8 + 1000);
			revisit();
			await(() -> "New".equals(SharedPreUtil.getValue("share_title_en")));
		} finally {
			// The default locale is process-wide, so it is restored even when an assertion fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void overlayOnNextVisitSharesOnlyWhenHeld() throws IOException {
		launchAndFetch("1", png);
		tap(layer().getChildren()[2]);
		tap(first(until(SkipLayer.class, 5), Btn.class));
		ShareNoAdButton btn = first(until(WelcomeLayer.class, 1), ShareNoAdButton.class);
		// A 2.5 s hold starts nothing but shows the button's tip, which hides 2.5 s later. A 3.1 s
		// hold starts a chooser.
		assertNull(press(2.5f));
		assertTrue(btn.tip.isVisible());
		run(2.5f);
		assertFalse(btn.tip.isVisible());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Intent.ACTION_CHOOSER, press(3.1f).getAction());
	}

	@Test
	public void completedShareTurnsAdsOffEverywhere() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("babybus", 0).edit().putString("share_open_zh", "1")
				.commit();
		launchAndFetch("1", png);
		revisit();
		Intent chooser = press(3.1f);
		// The chooser wraps the send intent: its subject is the title, its text begins with the
		// content and holds the share link, and its stream is the stored image.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Draw en") && text.contains("http://share.example/share.html"));
		assertEquals(Uri.fromFile(img("share_en.png")), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		run(1);
		// Until the chooser reports a choice, the banner and the button both stay.
		assertEquals("no report: no change", "320 50 top", AdBannerTest.banner(main));
		assertNotNull(first(layer(), ShareNoAdButton.class));
		// Firing the chooser's result sender with a chosen component reports the share as done,
		// and the banner and button go.
		chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER", IntentSender.class)
				.sendIntent(main, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("a", "a.B")),
						null, null);
		run(0.1f);
		assertEquals("", AdBannerTest.banner(main));
		assertNull(first(layer(), ShareNoAdButton.class));
		Locale locale = Locale.getDefault();
		try {
			// Switching to Chinese checks that the ads stay off in another language as well.
			Locale.setDefault(Locale.CHINESE);
			revisit();
			assertEquals("zh", "", AdBannerTest.banner(main));
		} finally {
			Locale.setDefault(locale);
		}
		// A new launch after teardown must still show neither button nor banner, so the state
		// outlives the activity.
		controller.pause().stop().destroy();
		launch(false);
		assertNull(first(until(WelcomeLayer.class, 5), ShareNoAdButton.class));
		assertEquals("", AdBannerTest.banner(main));
	}

	@Test
	public void cutOffImageIsNotShared() throws IOException {
		// With half the bytes served, the share falls back to default.png copied byte for byte
		// from the noad/en assets into the storage folder.
		launchAndFetch("1", Arrays.copyOf(png, png.length / 2));
		revisit();
		Intent send = press(3.1f).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		File def = img("img/noad/en/default.png");
		assertEquals(Uri.fromFile(def), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertArrayEquals(main.getAssets().open("noad/en/default.png").readAllBytes(), Files.readAllBytes(def.toPath()));
	}
}
