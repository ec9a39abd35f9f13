/*
 * A touchable button sprite cut from the shared button texture; its type (1 home, 2 play, 3 sound)
 * picks the frame when it is made and the action on release. Touch start plays a click and greys
 * the sprite, and touch end restores full colour before acting. The static soundOn flag is shared
 * by every button, so a sound button made later shows and applies the current setting.
 */
package com.ralbetec.babybus.drawing.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.ralbetec.babybus.drawing.R;
import com.ralbetec.babybus.drawing.layer.WelcomeLayer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

/**
 * 按钮
 * 
 * 
 */
public class Btn extends SYSprite {
	// 1.首页 2.play 3.sound
	int type = 0;

	/**
	 * @param r
	 * @param x
	 * @param y
	 * @param t
	 *            1.首页 2.play 3.sound
	 */
	private Btn(WYRect r, float x, float y, int t) {
		super(Textures.btn, r, x, y);
		type = t;
		setTouchEnabled(true);
	}

	/**
	 * For t == 3 this also sets the background volume to match soundOn, so building a sound button
	 * reapplies the saved choice. For example, with soundOn false the volume goes to 0 and the
	 * sound_off frame is used.
	 */
	public static Btn make(float x, float y, int t) {
		WYRect r = null;
		// 1.首页 2.play 3.sound
		if (t == 1) {
			r = SYZwoptexManager.getFrameRect("welcome/btn.plist", "home.png");
		} else if (t == 2) {
			r = SYZwoptexManager.getFrameRect("welcome/btn.plist", "play.png");
		} else if (t == 3) {
			if (soundOn) {
				r = SYZwoptexManager.getFrameRect("welcome/btn.plist",
						"sound_on.png");
				AudioManager.setBackgroundVolume(1f);
			} else {
				r = SYZwoptexManager.getFrameRect("welcome/btn.plist",
						"sound_off.png");
				AudioManager.setBackgroundVolume(0f);
			}
		}
		return new Btn(r, x, y, t);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		setColor(WYColor3B.make(150, 150, 150));
		return true;
	}

	/**
	 * Static, so the setting is shared across instances and layers for the life of the process; it
	 * starts on.
	 */
	public static boolean soundOn = true;

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		// 1.首页 2.play 3.sound
		if (type == 1) {// 主界面
			AudioManager.stopBackgroundMusic();
			AudioManager.stopEffect(R.raw.panda_hello);
			AudioManager.stopEffect(R.raw.panda_scare);
			AudioManager.stopEffect(R.raw.mouse_make_trouble);
			AudioManager.stopEffect(R.raw.mouse_laugh);
			AudioManager.stopEffect(R.raw.drawing_finish2);
			AudioManager.stopEffect(R.raw.mouse_show);
			AudioManager.stopEffect(R.raw.panda_cry);
			// The listed effects are stopped one by one before the layer switch, so none keeps
			// playing over the welcome screen.
			new SYBo().gotoLayer(new WelcomeLayer());
		} else if (type == 2) {// 下一次话
			AudioManager.stopBackgroundMusic();
			// Requires the parent to have a child tagged 10; its native pointer is rewrapped as a
			// WelcomeLayer_Pen.
			WelcomeLayer_Pen pen = WelcomeLayer_Pen.fromPointer(getParent()
					.getChild(10).getPointer());
			pen.falldown();
			this.setEnabled(false);
		} else if (type == 3) {// 听背景
			if (soundOn) {
				AudioManager.setBackgroundVolume(0f);
				setTextureRect(SYZwoptexManager.getFrameRect("welcome/btn.plist",
						"sound_off.png"));
			} else {
				AudioManager.setBackgroundVolume(1f);
				setTextureRect(SYZwoptexManager.getFrameRect("welcome/btn.plist",
						"sound_on.png"));
			}
			// Flipped only after the branch, so the branch above tests the old state: on means
			// mute and show sound_off.
			soundOn = !soundOn;
		}
		return true;
	}
}
