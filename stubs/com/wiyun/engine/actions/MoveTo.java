/* Stand-in for the WiEngine engine (not to be had here): a move from one point to another. */
package com.wiyun.engine.actions;

public class MoveTo extends FiniteTimeAction {
	private final float mStartX, mStartY, mEndX, mEndY;

	protected MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		mStartX = startX;
		mStartY = startY;
		mEndX = endX;
		mEndY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	@Override
	public void update(float t) {
		mTarget.setPosition(mStartX + (mEndX - mStartX) * t, mStartY + (mEndY - mStartY) * t);
	}

	@Override
	public MoveTo copy() {
		return new MoveTo(mDuration, mStartX, mStartY, mEndX, mEndY);
	}

	@Override
	public MoveTo reverse() {
		return new MoveTo(mDuration, mEndX, mEndY, mStartX, mStartY);
	}
}
