/* Stand-in for the WiEngine engine (not to be had here): a move by an offset from where the target is. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends FiniteTimeAction {
	private final float mDeltaX, mDeltaY;
	private float mStartX, mStartY;

	protected MoveBy(float duration, float deltaX, float deltaY) {
		super(duration);
		mDeltaX = deltaX;
		mDeltaY = deltaY;
	}

	public static MoveBy make(float duration, float deltaX, float deltaY) {
		return new MoveBy(duration, deltaX, deltaY);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mStartX = target.getPositionX();
		mStartY = target.getPositionY();
	}

	@Override
	public void update(float t) {
		mTarget.setPosition(mStartX + mDeltaX * t, mStartY + mDeltaY * t);
	}

	@Override
	public MoveBy copy() {
		return new MoveBy(mDuration, mDeltaX, mDeltaY);
	}

	@Override
	public MoveBy reverse() {
		return new MoveBy(mDuration, -mDeltaX, -mDeltaY);
	}
}
