/* Stand-in for the WiEngine engine (not to be had here): actions one after another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends FiniteTimeAction {
	private final FiniteTimeAction[] mActions;
	private int mIndex;
	private boolean mChildStarted;

	protected Sequence(FiniteTimeAction[] actions) {
		super(0);
		mActions = actions;
		for (FiniteTimeAction a : actions) {
			mDuration += a.getDuration();
		}
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mIndex = 0;
		mChildStarted = false;
	}

	@Override
	protected void advance(float dt) {
		mElapsed += dt;
		while (!mDone && mIndex < mActions.length) {
			FiniteTimeAction a = mActions[mIndex];
			if (!mChildStarted) {
				mChildStarted = true;
				a.start(mTarget);
			}
			dt = a.stepChild(dt);
			if (dt < 0 || mDone) {
				return;
			}
			a.finish();
			mIndex++;
			mChildStarted = false;
		}
		mDone = true;
	}

	/**
	 * Empty here, unlike WiEngine's Sequence, which passes t to its children, so easing a Sequence
	 * moves nothing.
	 */
	@Override
	public void update(float t) {
	}

	@Override
	public Sequence copy() {
		return new Sequence(copyAll(mActions));
	}
}
