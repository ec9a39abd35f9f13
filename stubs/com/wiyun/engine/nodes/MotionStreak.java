/* Stand-in for the WiEngine engine (not to be had here): a line through the points given, kept in a ribbon child. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class MotionStreak extends Node {
	private final LineRibbon mRibbon = new LineRibbon();
	private final List<WYPoint> mPoints = new ArrayList<WYPoint>();

	protected MotionStreak(Texture2D texture, WYColor4B color) {
		addChild(mRibbon);
	}

	public static MotionStreak make(float fadeTime, Texture2D texture, WYColor4B color, int style) {
		return new MotionStreak(texture, color);
	}

	public void addPoint(float x, float y) {
		mPoints.add(WYPoint.make(x, y));
	}

	/** newSegment: the point starts a new piece of line. */
	public void addPoint(float x, float y, boolean newSegment) {
		addPoint(x, y);
	}

	public List<WYPoint> getPoints() {
		return mPoints;
	}

	public int getRibbon() {
		return mRibbon.getPointer();
	}
}
