/*
 * True only when the default locale's language code is "en", whatever the country.
 */
package com.ralbetec.babybus.base.util;

import java.util.Locale;

/**
 * The device's language.
 */
public class LanguageUtil {
	public static boolean isEnglish() {
		return Locale.getDefault().getLanguage().equals("en");
	}
}
