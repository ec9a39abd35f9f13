/*
 * Language code for the box: any language but Chinese, for example French, maps to "en".
 */
package com.ralbetec.babybus.box.bo;

import java.util.Locale;

/**
 * Device facts the box needs.
 */
public class DataBaseBo {

	/** "zh" when the device language is Chinese, else "en". */
	public static String getLanguage() {
		return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
	}
}
