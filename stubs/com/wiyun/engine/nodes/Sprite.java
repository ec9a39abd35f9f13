/* Stand-in for the WiEngine engine (not to be had here): a node that shows a rect of a texture; its size is the rect's. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D mTexture;
	private WYRect mRect;
	private boolean mFlipX;

	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public Sprite(Texture2D texture, WYRect rect) {
		setTexture(texture);
		if (rect != null) {
			setTextureRect(rect);
		}
	}

	protected Sprite(int pointer) {
		super(pointer);
	}

	private Sprite self() {
		return (Sprite) d.owner;
	}

	/** The whole texture becomes the rect. */
	public void setTexture(Texture2D texture) {
		Sprite s = self();
		s.mTexture = texture;
		setTextureRect(texture == null ? WYRect.make(0, 0, 0, 0)
				: WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public Texture2D getTexture() {
		return self().mTexture;
	}

	public void setTextureRect(WYRect rect) {
		self().mRect = rect;
		setContentSize(rect.size.width, rect.size.height);
	}

	public WYRect getTextureRect() {
		return self().mRect;
	}

	public void setFlipX(boolean flipX) {
		self().mFlipX = flipX;
	}

	public boolean isFlipX() {
		return self().mFlipX;
	}
}
