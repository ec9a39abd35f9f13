/*
 * Static texture holders. Each field is null until its load method runs, so callers must load
 * before they read.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

/**
 * The pictures of the box: the splash and the loading layer.
 */
public class BoxTextures {
	public static Texture2D splash;
	public static Texture2D loading;

	public static void loadBoxLayer1() {
		splash = Texture2DUtil.makePNG("box/splash.png");
	}

	public static void loadLoading() {
		loading = Texture2DUtil.makePNG("box/loading.png");
	}
}
