/*
 * Sprite with frame animation helpers and layout lookups. The WYRect variants build an Animate
 * over sub-rectangles of the sprite's texture; the Texture2D variant swaps whole textures. run
 * wraps the animation in RepeatForever when asked, and getAnimate returns a finite Animate that
 * can go inside other actions. px and py read the layout loaded by SYBo.loadLayout and throw on a
 * missing key.
 */
package com.ralbetec.babybus.base;

import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * A sprite of the game: frame animations and the layout settings.
 */
public class SYSprite extends Sprite {
	/** gotoLayer: keep the loaded textures. */
	public static final int REALSE_ALL_NOT = 0;
	/** gotoLayer: go through the loading layer. */
	public static final int LOADING = 1;

	public SYSprite(Texture2D texture) {
		super(texture);
	}

	/**
	 * The position is set after construction and is in base-size coordinates.
	 */
	public SYSprite(Texture2D texture, float x, float y) {
		super(texture);
		setPosition(x, y);
	}

	public SYSprite(Texture2D texture, WYRect rect) {
		super(texture, rect);
	}

	public SYSprite(Texture2D texture, WYRect rect, float x, float y) {
		super(texture, rect);
		setPosition(x, y);
	}

	protected SYSprite(int pointer) {
		super(pointer);
	}

	/** Plays the frames once, each for delay seconds. */
	public void playAnimate(float delay, WYRect[] frames) {
		playAnimate(delay, frames, false, false);
	}

	public void playAnimate(float delay, WYRect[] frames, boolean repeat) {
		playAnimate(delay, frames, false, repeat);
	}

	/** restore: the picture before the animation comes back when it ends. */
	public void playAnimate(float delay, WYRect[] frames, boolean restore, boolean repeat) {
		// restore and repeat are separate: restore only matters when a non-repeating animation
		// reaches its end.
		run(getAnimate(delay, frames, restore), repeat);
	}

	public void playAnimate(float delay, Texture2D[] frames, boolean repeat) {
		// Uses the same autoRelease pattern as getAnimate. restore is always false for texture
		// frames.
		run((Animate) Animate.make(delay, frames, false).autoRelease(), repeat);
	}

	private void run(Animate animate, boolean repeat) {
		// RepeatForever keeps restarting the Animate, so a repeating animation does not end on its
		// own.
		runAction(repeat ? RepeatForever.make(animate).autoRelease() : animate);
	}

	/** An animation that ends, to go inside a Sequence. */
	public Animate getAnimate(float delay, WYRect[] frames) {
		return getAnimate(delay, frames, false);
	}

	public Animate getAnimate(float delay, WYRect[] frames, boolean restore) {
		return (Animate) Animate.make(delay, frames, restore).autoRelease();
	}

	/**
	 * Reads x from an explicit section; unlike SYBo there is no default taken from a layer name.
	 */
	public float px(String section, String key) {
		return SYBo.px(section, key, 0);
	}

	public float py(String section, String key) {
		return SYBo.px(section, key, 1);
	}
}
