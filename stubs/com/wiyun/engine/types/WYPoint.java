/* Stand-in for the WiEngine engine (not to be had here): a point in base coordinates. */
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static boolean isEqual(WYPoint a, WYPoint b) {
		return a.x == b.x && a.y == b.y;
	}
}
