/* Stand-in for the WiEngine engine (not to be had here): a width and a height. */
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	public static WYSize make(float width, float height) {
		WYSize s = new WYSize();
		s.width = width;
		s.height = height;
		return s;
	}

	public static boolean isEqual(WYSize a, WYSize b) {
		return a.width == b.width && a.height == b.height;
	}
}
