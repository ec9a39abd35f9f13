package com.ralbetec.babybus.box;

import android.os.Environment;

/**
 * Settings of the box: the server address, the image folder on the device and the rest time.
 * The fields are not final so that tests can point them elsewhere.
 */
public class BoxConst {

	/** Base address of the box server, from the setting box.host; ends with "/". */
	public static String HOST = System.getProperty("box.host",
			"http://127.0.0.1:8710/");

	/** Where the server serves its image files. */
	public static String HOST_PRE = HOST + "img/";

	/** The game's folder on the external storage; ends with "/". */
	public static String SDCARD_IMG_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/com.ralbetec.babybus/";

	/** Play time in ms before the rest notice, from the setting box.rest. */
	public static long REST_TIME = Long.getLong("box.rest", 20 * 60 * 1000L);
}
