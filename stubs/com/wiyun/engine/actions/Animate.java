/* Stand-in for the WiEngine engine (not to be had here): a sprite shows frames one after another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends FiniteTimeAction {
	private final WYRect[] mRects;
	private final Texture2D[] mTextures;
	private final float mDelay;
	private final boolean mRestore;
	private Texture2D mOldTexture;
	private WYRect mOldRect;

	protected Animate(float delay, WYRect[] rects, Texture2D[] textures, boolean restore) {
		super(delay * (rects != null ? rects.length : textures.length));
		mRects = rects;
		mTextures = textures;
		mDelay = delay;
		mRestore = restore;
	}

	/** Texture-rect frames, each shown for delay seconds; restore puts the first picture back at the end. */
	public static Animate make(float delay, WYRect[] frames, boolean restore) {
		return new Animate(delay, frames, null, restore);
	}

	/** Whole-texture frames. */
	public static Animate make(float delay, Texture2D[] frames, boolean restore) {
		return new Animate(delay, null, frames, restore);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mOldTexture = ((Sprite) target).getTexture();
		mOldRect = ((Sprite) target).getTextureRect();
	}

	@Override
	public void update(float t) {
		Sprite s = (Sprite) mTarget;
		int n = mRects != null ? mRects.length : mTextures.length;
		int i = Math.min(n - 1, (int) (t * n));
		if (mRestore && t >= 1) {
			s.setTexture(mOldTexture);
			s.setTextureRect(mOldRect);
		} else if (mRects != null) {
			s.setTextureRect(mRects[i]);
		} else {
			s.setTexture(mTextures[i]);
		}
	}

	@Override
	public Animate copy() {
		return new Animate(mDelay, mRects, mTextures, mRestore);
	}
}
