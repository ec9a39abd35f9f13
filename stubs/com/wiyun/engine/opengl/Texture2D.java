/* Stand-in for the WiEngine engine (not to be had here): a PNG of the assets; its size is read from the file. */
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final float mWidth;
	private final float mHeight;

	private Texture2D(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public static Texture2D makePNG(String path) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			// Reads only the PNG width and height, loading no pixels, unlike the engine.
			data.skipBytes(16);
			return new Texture2D(data.readInt(), data.readInt());
		} catch (IOException e) {
			throw new IllegalArgumentException("no texture " + path, e);
		}
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
