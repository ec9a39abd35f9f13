/* Stand-in for the WiEngine engine (not to be had here): a wait. */
package com.wiyun.engine.actions;

public class DelayTime extends FiniteTimeAction {
	protected DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	public void update(float t) {
	}

	@Override
	public DelayTime copy() {
		return new DelayTime(mDuration);
	}
}
