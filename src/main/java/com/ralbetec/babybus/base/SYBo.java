/*
 * Holds layout coordinates read from the current base size's properties file, plus helpers that
 * let a layer place pictures, change scenes, play delayed sounds and add a return button.
 * loadLayout must run before any px, py or paction call, because those look keys up in the shared
 * static Properties and throw when a key is missing. A lookup joins the lower-cased section and
 * the key with a dot, splits the value on commas and picks one number by index. A scene change
 * either wraps a ready layer in a new scene or goes through the loading layer.
 */
package com.ralbetec.babybus.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.box.BoxTextures;
import com.ralbetec.babybus.box.LoadingLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Business object of a layer: its layout settings, scene changes and shared pieces. The settings of
 * the base size are read from assets/&lt;PIX&gt;/layout.properties: "section.key=x,y" and
 * "section.key.action=v1,v2,...", the section being the layer's name in lower case.
 */
public class SYBo {
	/**
	 * Shared by every SYBo and SYSprite. loadLayout clears and refills it, so the values always
	 * follow the last base size loaded.
	 */
	private static final Properties layout = new Properties();

	/** The name of the layer this object serves, e.g. "MainLayer". */
	public String layerName = "";

	/** Reads the layout settings of the current base size. */
	public static void loadLayout() {
		// Clearing first drops keys of an earlier base size that the new file lacks, so stale
		// coordinates never survive a reload.
		layout.clear();
		String path = Texture2DUtil.reconfigPath("layout.properties");
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			layout.load(in);
		} catch (IOException e) {
			// A missing file stops at once instead of failing later on every lookup.
			throw new IllegalStateException("no layout " + path, e);
		}
	}

	/**
	 * Index 0 is x and 1 is y: for "main.kiki=120,40", px("main", "kiki", 1) gives 40.0. An index
	 * past the list throws IndexOutOfBoundsException.
	 */
	static float px(String section, String key, int index) {
		return values(section + "." + key).get(index);
	}

	/**
	 * Each comma-separated part is trimmed and parsed. A part that is not a number throws
	 * NumberFormatException, and a missing key throws IllegalArgumentException.
	 */
	private static List<Float> values(String name) {
		String value = layout.getProperty(name);
		if (value == null) {
			throw new IllegalArgumentException("no layout key " + name);
		}
		List<Float> list = new ArrayList<Float>();
		for (String v : value.split(",")) {
			list.add(Float.parseFloat(v.trim()));
		}
		return list;
	}

	/**
	 * Uses the layer's own section: with layerName "MainLayer" the key "kiki" is read as
	 * "mainlayer.kiki". With the default empty layerName it becomes ".kiki".
	 */
	public float px(String key) {
		return px(layerName.toLowerCase(), key, 0);
	}

	public float py(String key) {
		return px(layerName.toLowerCase(), key, 1);
	}

	public float px(String section, String key) {
		return px(section, key, 0);
	}

	public float py(String section, String key) {
		return px(section, key, 1);
	}

	/**
	 * Returns every number of the lower-cased section, key and action joined by dots, in file
	 * order.
	 */
	public List<Float> paction(String key, String action) {
		return values(layerName.toLowerCase() + "." + key + "." + action);
	}

	/** A new scene holding the layer replaces the running one. */
	public void gotoLayer(Layer layer) {
		// The new scene holds only this layer, and the running scene is replaced, not pushed.
		Scene scene = Scene.make();
		scene.addChild(layer);
		Director.getInstance().replaceScene(scene);
	}

	/**
	 * Goes through the loading layer, which runs Textures.&lt;loadMethod&gt;(), to the layer
	 * com.ralbetec.babybus.drawing.layer.&lt;layerName&gt;. The game only goes LOADING and keeps
	 * its textures (REALSE_ALL_NOT).
	 */
	public void gotoLayer(Node current, String layerName, String loadMethod, int release, int mode) {
		// The loading picture must be loaded here, before the LoadingLayer constructor reads
		// BoxTextures.loading for its background.
		BoxTextures.loadLoading();
		gotoLayer(new LoadingLayer(layerName, loadMethod));
	}

	/** Plays the effect after delay seconds. */
	public void playEffect(final int resId, float delay) {
		// The handler posts to the main thread, so the sound plays there whichever thread calls. A
		// delay of 0.5 becomes 500 ms, and the cast drops any fraction of a millisecond.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				AudioManager.playEffect(resId);
			}
		}, (long) (delay * 1000));
	}

	/** The picture in the middle of the base size, over what the layer holds so far. */
	public void addBackground(Texture2D texture, Layer layer) {
		// Halves of the base size: on 800x480 the sprite is placed at (400, 240). It is added
		// last, so it draws over children added before it.
		layer.addChild(new SYSprite(texture, Const.BASE_WIDTH / 2f, Const.BASE_HEIGHT / 2f));
	}

	/** A return button in the layer's top left corner; a tap leaves the game. */
	public void addReturnButton(Layer layer) {
		SYSprite button = new SYSprite(Texture2DUtil.makePNG("box/return.png")) {
			@Override
			public boolean wyTouchesBegan(MotionEvent event) {
				((Activity) Director.getInstance().getContext()).finish();
				return true;
			}
		};
		// Anchor (0, 1) is the sprite's top left, so placing it at (0, BASE_HEIGHT) pins that
		// corner to the layer's top left.
		button.setAnchor(0, 1);
		button.setPosition(0, Const.BASE_HEIGHT);
		// Touch must be enabled for the overridden wyTouchesBegan to receive events.
		button.setTouchEnabled(true);
		layer.addChild(button);
	}
}
