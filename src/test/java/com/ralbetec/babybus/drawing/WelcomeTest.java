/*
 * Drives the welcome screen under Robolectric and checks what the player sees and hears there:
 * music, title, the Kiki drawing, the pen and buttons, the play path into loading and the story,
 * the sound choice carried to the story, the home and leave paths, and the update prompt. Each
 * test reaches a WelcomeLayer through welcome(), which calls launch(false) and then until for that
 * layer. It then advances the game clock with run and taps nodes or points. Buttons are found by
 * the texture frame they currently show, so a button's identity follows its picture.
 */
package com.ralbetec.babybus.drawing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.LoadingLayer;
import com.ralbetec.babybus.box.bo.NetBo;
import com.ralbetec.babybus.drawing.layer.SkipLayer;
import com.ralbetec.babybus.drawing.layer.WelcomeLayer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Locale;

public class WelcomeTest extends GameTestBase {
	/**
	 * Callers compare the result with ==, so this relies on getFrameRect giving back the same
	 * WYRect object on every call for one plist and frame name; an equal but separate rect would
	 * never match.
	 */
	static WYRect frame(String plist, String name) {
		return SYZwoptexManager.getFrameRect(plist, name);
	}

	/** The button of the layer showing the frame of welcome/btn.plist. */
	static Btn btn(Node layer, String name) {
		// Takes the first Btn under the layer whose current picture is that frame; a button whose
		// picture changes, such as the sound button, is found under the name of the frame it shows
		// now.
		for (Btn b : all(layer, Btn.class)) {
			if (b.getTextureRect() == frame("welcome/btn.plist", name)) {
				return b;
			}
		}
		// Null when no button shows the frame; the story check for sound_on.png depends on this.
		return null;
	}

	WelcomeLayer welcome() {
		launch(false);
		return until(WelcomeLayer.class, 3);
	}

	/** Music, title, Kiki drawing and restarting on a tap, the pen tilted in English only, the buttons. */
	@Test
	public void welcomeShowsKikiDrawing() {
		WelcomeLayer welcome = welcome();
		assertEquals(R.raw.welcome_bg, AudioManager.getBackgroundMusic());
		assertTrue(all(welcome, Sprite.class).stream().anyMatch(s -> s.getTexture() == Textures.title));
		assertNotNull(btn(welcome, "play.png"));
		assertNotNull(btn(welcome, "sound_on.png"));
		// Child 10 is the pen: under the test's default locale it is tilted to -15 degrees, while
		// the German run below expects 0.
		assertEquals(-15, welcome.getChild(10).getRotation(), 0);
		Sprite kiki = (Sprite) welcome.getChild(20);
		assertSame(frame("welcome/kiki.plist", "1.png"), kiki.getTextureRect());
		// After three seconds either smile frame, 3 or 4, is accepted.
		run(3);
		WYRect smile = kiki.getTextureRect();
		assertTrue(smile == frame("welcome/kiki.plist", "3.png") || smile == frame("welcome/kiki.plist", "4.png"));
		// A tap restarts the drawing: 0.1 s later Kiki is back on frame 1, and 0.2 s after that on
		// frame 2.
		tap(kiki);
		run(0.1f);
		assertSame(frame("welcome/kiki.plist", "1.png"), kiki.getTextureRect());
		run(0.2f);
		assertSame(frame("welcome/kiki.plist", "2.png"), kiki.getTextureRect());
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			// A new layer is built after the locale change, because the one already shown has its
			// pen set.
			new SYBo().gotoLayer(new WelcomeLayer());
			assertEquals(0, layer().getChild(10).getRotation(), 0);
		} finally {
			// Restored in finally, so a failed assertion cannot leave German as the locale for
			// later tests.
			Locale.setDefault(locale);
		}
	}

	/** Play stops the music, the pen falls, then loading, then the story. */
	@Test
	public void playDropsPenThenStory() {
		WelcomeLayer welcome = welcome();
		Node pen = welcome.getChild(10);
		Btn play = btn(welcome, "play.png");
		// Clears any earlier pen_falldown, so the isEffectPlayed check below refers to this tap.
		AudioManager.stopEffect(R.raw.pen_falldown);
		tap(play);
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertFalse(play.isEnabled());
		// Timeline of the checks: by 0.55 s the fall sound has played, and by 1.65 s the pen is
		// near x 420 and below the screen. The welcome layer is still current at that point;
		// loading comes within 0.3 s more, and the story within 1 s after that.
		run(0.55f);
		assertTrue(AudioManager.isEffectPlayed(R.raw.pen_falldown));
		run(1.1f);
		assertEquals(420, pen.getPositionX(), 15);
		assertTrue(pen.getPositionY() < 0);
		assertSame(welcome, layer());
		until(LoadingLayer.class, 0.3f);
		until(SkipLayer.class, 1);
	}

	/** The sound button toggles the volume and its picture; a later screen's button keeps the choice. */
	@Test
	public void soundChoiceHoldsOnEveryScreen() {
		WelcomeLayer welcome = welcome();
		Btn sound = btn(welcome, "sound_on.png");
		assertEquals(1, AudioManager.getBackgroundVolume(), 0);
		tap(sound);
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		assertSame(frame("welcome/btn.plist", "sound_off.png"), sound.getTextureRect());
		tap(btn(welcome, "play.png"));
		SkipLayer story = until(SkipLayer.class, 3);
		// The story's sound button already shows sound_off, so the choice made on welcome carried
		// over.
		assertNull(btn(story, "sound_on.png"));
		sound = btn(story, "sound_off.png");
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		tap(sound);
		assertEquals(1, AudioManager.getBackgroundVolume(), 0);
		assertSame(frame("welcome/btn.plist", "sound_on.png"), sound.getTextureRect());
	}

	/** Home on the story stops its sounds and goes to welcome; return on welcome leaves the game. */
	@Test
	public void homeGoesToWelcomeAndReturnLeaves() {
		tap(btn(welcome(), "play.png"));
		SkipLayer story = until(SkipLayer.class, 3);
		run(5);
		assertEquals(R.raw.main_bg, AudioManager.getBackgroundMusic());
		assertTrue(AudioManager.isEffectPlayed(R.raw.mouse_make_trouble));
		tap(btn(story, "home.png"));
		assertTrue(layer() instanceof WelcomeLayer);
		assertFalse(AudioManager.isEffectPlayed(R.raw.mouse_make_trouble));
		assertEquals(R.raw.welcome_bg, AudioManager.getBackgroundMusic());
		assertFalse(main.isFinishing());
		tap(5, 475);
		assertTrue(main.isFinishing());
	}

	/** An equal server version offers nothing; a newer one is offered and yes opens its address. */
	@Test
	public void updateOfferedOnlyWhenNewer() throws IOException {
		// This path matches the server's data/update/KEY.json, with the package name as the key;
		// the url is only compared as text.
		String update = "update/com.ralbetec.babybus.drawing.json", url = BoxConst.HOST + "img/new.apk";
		serve(update, "{\"version_code\": 1, \"url\": \"" + url + "\"}");
		welcome();
		// Waits at most 300 steps of 0.1 s while any thread's class name starts with NetBo's class
		// name, which also matches its inner classes.
		for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t.getClass().getName().startsWith(NetBo.class.getName())); i++) {
			run(0.1f);
		}
		// One more frame, so a reply that arrived on the last step can still open a dialog.
		run(0.1f);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		serve(update, "{\"version_code\": 2, \"url\": \"" + url + "\"}");
		new SYBo().gotoLayer(new WelcomeLayer());
		// The second layer triggers a fresh check against the version 2 file; up to 30 s of game
		// time is allowed for the dialog.
		for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			run(0.1f);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.isupdate), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.1f);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}
}
