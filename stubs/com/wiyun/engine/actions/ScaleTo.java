/* Stand-in for the WiEngine engine (not to be had here): a scale from one value to another. */
package com.wiyun.engine.actions;

public class ScaleTo extends FiniteTimeAction {
	private final float mFrom, mTo;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		mTarget.setScale(mFrom + (mTo - mFrom) * t);
	}

	@Override
	public ScaleTo copy() {
		return new ScaleTo(mDuration, mFrom, mTo);
	}

	@Override
	public ScaleTo reverse() {
		return new ScaleTo(mDuration, mTo, mFrom);
	}
}
