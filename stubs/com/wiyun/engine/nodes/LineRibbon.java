/* Stand-in for the WiEngine engine (not to be had here): the line a MotionStreak draws. */
package com.wiyun.engine.nodes;

public class LineRibbon extends Node {
	LineRibbon() {
	}

	protected LineRibbon(int pointer) {
		super(pointer);
	}

	public static LineRibbon from(int pointer) {
		return pointer == 0 ? null : new LineRibbon(pointer);
	}

	/** Nothing is drawn here. */
	public void setLineWidth(float width) {
	}
}
