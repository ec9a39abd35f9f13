/*
 * A sprite that records whether its drawing is finished and an error count, which helpDrawing
 * resets to zero.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.opengl.Texture2D;

public class DrawingItem extends SYSprite {
	/**
	 * 是否完成画
	 */
	public boolean isFinished = false;
	/**
	 * 出错的次数
	 */
	public int errorTime = 0;

	public DrawingItem(Texture2D t, float x, float y) {
		super(t, x, y);
	}

	public void helpDrawing() {
		errorTime = 0;
	}
}
