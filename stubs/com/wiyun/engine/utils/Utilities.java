/* Stand-in for the WiEngine engine (not to be had here): loads a PNG of the assets. */
package com.wiyun.engine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image into width, height and RGBA bytes, ignoring the boolean; an asset that
 * cannot be opened throws IllegalArgumentException.
 */
public class Utilities {
	/** The picture's width, height and RGBA bytes, rows from the top. */
	public static BitmapRawData loadImage(String path, boolean unused) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			BitmapRawData raw = new BitmapRawData();
			raw.width = bitmap.getWidth();
			raw.height = bitmap.getHeight();
			int[] pixels = new int[raw.width * raw.height];
			bitmap.getPixels(pixels, 0, raw.width, 0, 0, raw.width, raw.height);
			raw.data = new byte[pixels.length * 4];
			for (int i = 0; i < pixels.length; i++) {
				raw.data[i * 4] = (byte) (pixels[i] >> 16);
				raw.data[i * 4 + 1] = (byte) (pixels[i] >> 8);
				raw.data[i * 4 + 2] = (byte) pixels[i];
				raw.data[i * 4 + 3] = (byte) (pixels[i] >>> 24);
			}
			return raw;
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
	}
}
