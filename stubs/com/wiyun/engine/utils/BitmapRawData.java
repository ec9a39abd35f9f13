/* Stand-in for the WiEngine engine (not to be had here): the RGBA bytes of a picture. */
package com.wiyun.engine.utils;

public class BitmapRawData {
	public int width;
	public int height;
	public byte[] data;

	public void destroy() {
		data = new byte[0];
	}
}
