/*
 * Reads string resources through the Director's context, so the Director must already hold one.
 */
package com.ralbetec.babybus.base.util;

import com.wiyun.engine.nodes.Director;

/**
 * Reads the game's resources.
 */
public class ResUtil {
	public static String getValue(int id) {
		return Director.getInstance().getContext().getString(id);
	}
}
