/* Stand-in for the WiEngine engine (not to be had here): the pen line, drawn by a ribbon child. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

public class MotionStreak extends Node {
	private final LineRibbon mRibbon = new LineRibbon();

	protected MotionStreak(Texture2D texture, WYColor4B color) {
		addChild(mRibbon);
	}

	public static MotionStreak make(float fadeTime, Texture2D texture, WYColor4B color, int style) {
		return new MotionStreak(texture, color);
	}

	/** Nothing is drawn here. */
	public void addPoint(float x, float y) {
	}

	public void addPoint(float x, float y, boolean newSegment) {
	}

	public int getRibbon() {
		return mRibbon.getPointer();
	}
}
