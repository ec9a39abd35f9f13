package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.box.BoxConst;

/**
 * Base of the box business classes: gives them the box settings (HOST, HOST_PRE,
 * SDCARD_IMG_PATH, ...) by their short names, always the current values.
 */
public class BoxBo extends BoxConst {
}
