/*
 * Toggle button for the background music volume, with the on/off state shared by all instances
 * through the static soundOn flag. Both make factories read soundOn to choose the starting look
 * and set the background volume to 1 or 0. One factory swaps frame rects within one texture, the
 * other swaps between two whole textures. Pressing plays a click and darkens the button; releasing
 * restores the colour and flips soundOn, the volume and the look.
 */
package com.ralbetec.babybus.drawing.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.drawing.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

public class SoundBtn extends SYSprite {

	/**
	 * Because the flag is static, a button created later, for example on another layer, starts in
	 * the state left by the last toggle. It starts out true, meaning volume 1.
	 */
	public static boolean soundOn = true;

	public static SoundBtn make(Texture2D texture, WYRect soundonRect,
			WYRect soundoffRect, float x, float y) {
		WYRect r = null;
		if (SoundBtn.soundOn == true) {
			r = soundonRect;
			AudioManager.setBackgroundVolume(1f);
		} else {
			r = soundoffRect;
			AudioManager.setBackgroundVolume(0f);
		}
		// The chosen rect is passed for the initial frame, and both rects are kept for later
		// toggles.
		return new SoundBtn(texture, r, soundonRect, soundoffRect, x, y);
	}

	public static SoundBtn make(Texture2D textureOn, Texture2D textureOff, float x,
			float y) {
		Texture2D texture = null;
		if (SoundBtn.soundOn == true) {
			texture = textureOn;
			AudioManager.setBackgroundVolume(1f);
		} else {
			texture = textureOff;
			AudioManager.setBackgroundVolume(0f);
		}
		return new SoundBtn(texture, textureOn, textureOff, x, y);
	}

	private SoundBtn(Texture2D texture, WYRect rect, WYRect soundonRect,
			WYRect soundoffRect, float x, float y) {
		super(texture, rect, x, y);
		this.soundoffRect = soundoffRect;
		this.soundonRect = soundonRect;
		setTouchEnabled(true);
	}

	private SoundBtn(Texture2D texture, Texture2D textureOn, Texture2D textureOff,
			float x, float y) {
		super(texture, x, y);
		this.textureOn = textureOn;
		this.textureOff = textureOff;
		setTouchEnabled(true);
	}

	WYRect soundoffRect;
	WYRect soundonRect;

	Texture2D textureOn;
	Texture2D textureOff;

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		// A grey tint of 150 gives pressed feedback; wyTouchesEnded restores full 255 white.
		setColor(WYColor3B.make(150, 150, 150));
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		// Rect-built buttons leave both textures null and take the rect branch; texture-built
		// buttons have both set and swap whole textures.
		if (this.textureOn != null && this.textureOff != null) {
			if (SoundBtn.soundOn == true) {
				SoundBtn.soundOn = false;
				AudioManager.setBackgroundVolume(0f);
				setTexture(this.textureOff);
			} else {
				SoundBtn.soundOn = true;
				AudioManager.setBackgroundVolume(1f);
				setTexture(this.textureOn);
			}
		} else {
			if (SoundBtn.soundOn == true) {
				SoundBtn.soundOn = false;
				AudioManager.setBackgroundVolume(0f);
				setTextureRect(this.soundoffRect);
			} else {
				SoundBtn.soundOn = true;
				AudioManager.setBackgroundVolume(1f);
				setTextureRect(this.soundonRect);
			}
		}
		return true;
	}

}
