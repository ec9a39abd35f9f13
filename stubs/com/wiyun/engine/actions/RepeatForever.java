/* Stand-in for the WiEngine engine (not to be had here): an action repeated until stopped. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final FiniteTimeAction mAction;

	protected RepeatForever(FiniteTimeAction action) {
		mAction = action;
	}

	public static RepeatForever make(FiniteTimeAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	@Override
	protected void advance(float dt) {
		do {
			dt = mAction.stepChild(dt);
			if (dt < 0 || mDone) {
				return;
			}
			mAction.finish();
			mAction.start(mTarget);
		} while (mAction.getDuration() > 0);
	}

	@Override
	public RepeatForever copy() {
		return new RepeatForever(mAction.copy());
	}
}
