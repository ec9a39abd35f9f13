/*
 * Global sizes that layout and asset code read. The int fields start at zero and PIX at null until
 * something assigns them.
 */
package com.ralbetec.babybus.base;

/**
 * Sizes shared by the whole game: the screen's pixels and the base size the scenes are laid out
 * in. PIX names the folder of the base size's assets, "800_480" or "1280_768".
 */
public class Const {
	public static int WIDTH;
	public static int HEIGHT;
	public static int BASE_WIDTH;
	public static int BASE_HEIGHT;
	public static String PIX;
}
