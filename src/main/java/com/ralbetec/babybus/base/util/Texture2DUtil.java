/*
 * Prefixes asset paths with the base-size folder so one relative name serves both sizes: with PIX
 * "800_480", "box/splash.png" becomes "800_480/box/splash.png".
 */
package com.ralbetec.babybus.base.util;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.baseex.SYZwoptexManager;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Loads the textures of the base size: every path is taken under assets/&lt;PIX&gt;/.
 */
public class Texture2DUtil {
	public static Texture2D makePNG(String png) {
		return Texture2D.makePNG(reconfigPath(png));
	}

	/** The texture of a sprite sheet, whose frames the plist names. */
	public static Texture2D makePNG(String png, String plist) {
		// The plist is read first, so the frame rectangles are cached by the time the texture is
		// used.
		SYZwoptexManager.addZwoptex(plist);
		return makePNG(png);
	}

	public static String reconfigPath(String path) {
		return Const.PIX + "/" + path;
	}
}
