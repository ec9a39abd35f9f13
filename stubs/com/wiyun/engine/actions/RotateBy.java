/* Stand-in for the WiEngine engine (not to be had here): a turn by an angle in degrees. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends FiniteTimeAction {
	private final float mAngle;
	private float mStart;

	protected RotateBy(float duration, float angle) {
		super(duration);
		mAngle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mStart = target.getRotation();
	}

	@Override
	public void update(float t) {
		mTarget.setRotation(mStart + mAngle * t);
	}

	@Override
	public RotateBy copy() {
		return new RotateBy(mDuration, mAngle);
	}

	@Override
	public RotateBy reverse() {
		return new RotateBy(mDuration, -mAngle);
	}
}
