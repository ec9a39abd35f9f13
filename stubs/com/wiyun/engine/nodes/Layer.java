/* Stand-in for the WiEngine engine (not to be had here): a node as large as the screen, placed by its
 * lower left corner; when touch enabled it takes every touch. */
package com.wiyun.engine.nodes;

public class Layer extends Node {
	public Layer() {
		d.relativeAnchor = false;
		setContentSize(Director.getInstance().getBaseWidth(), Director.getInstance().getBaseHeight());
	}

	protected Layer(int pointer) {
		super(pointer);
	}

	public static Layer make() {
		return new Layer();
	}
}
