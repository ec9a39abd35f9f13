/* Stand-in for the WiEngine engine (not to be had here): jumps in arcs of a height from one point to another. */
package com.wiyun.engine.actions;

public class JumpTo extends FiniteTimeAction {
	private final float mStartX, mStartY, mEndX, mEndY, mHeight;
	private final int mJumps;

	protected JumpTo(float duration, float startX, float startY, float endX, float endY, float height,
			int jumps) {
		super(duration);
		mStartX = startX;
		mStartY = startY;
		mEndX = endX;
		mEndY = endY;
		mHeight = height;
		mJumps = jumps;
	}

	public static JumpTo make(float duration, float startX, float startY, float endX, float endY,
			float height, int jumps) {
		return new JumpTo(duration, startX, startY, endX, endY, height, jumps);
	}

	@Override
	public void update(float t) {
		float frac = t * mJumps % 1f;
		mTarget.setPosition(mStartX + (mEndX - mStartX) * t,
				mStartY + (mEndY - mStartY) * t + mHeight * 4 * frac * (1 - frac));
	}

	@Override
	public JumpTo copy() {
		return new JumpTo(mDuration, mStartX, mStartY, mEndX, mEndY, mHeight, mJumps);
	}

	@Override
	public JumpTo reverse() {
		return new JumpTo(mDuration, mEndX, mEndY, mStartX, mStartY, mHeight, mJumps);
	}
}
