/*
 * Base of the game's layers. The int constructor passes its argument straight to Layer's matching
 * constructor.
 */
package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Layer;

/**
 * A layer of the game.
 */
public class SYLayer extends Layer {
	public SYLayer() {
	}

	protected SYLayer(int pointer) {
		super(pointer);
	}
}
