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
			float left = a.getDuration() - a.mElapsed;
			if (dt < left) {
				a.step(dt);
				return;
			}
			a.step(Math.max(left, 0));
			if (mDone) {
				return;
			}
			a.finish();
			dt -= Math.max(left, 0);
			mIndex++;
			mChildStarted = false;
		}
		mDone = true;
	}

	@Override
	public void update(float t) {
	}

	@Override
	public Sequence copy() {
		FiniteTimeAction[] copies = new FiniteTimeAction[mActions.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mActions[i].copy();
		}
		return new Sequence(copies);
	}
}
