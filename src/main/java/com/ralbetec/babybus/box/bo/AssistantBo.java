/*
 * Startup hook. loadLayout must run after Const.PIX is set, because the layout path is built from
 * it.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.SYBo;

/**
 * Readies what the box and the game share before the first scene: the layout settings of the base
 * size.
 */
public class AssistantBo {
	public static void init() {
		SYBo.loadLayout();
	}
}
