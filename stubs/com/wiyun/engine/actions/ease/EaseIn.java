/* Stand-in for the WiEngine engine (not to be had here): an action that starts slowly, at a rate. */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.nodes.Node;

public class EaseIn extends FiniteTimeAction {
	private final FiniteTimeAction mAction;
	private final float mRate;

	protected EaseIn(FiniteTimeAction action, float rate) {
		super(action.getDuration());
		mAction = action;
		mRate = rate;
	}

	public static EaseIn make(FiniteTimeAction action, float rate) {
		return new EaseIn(action, rate);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	@Override
	public void update(float t) {
		mAction.update((float) Math.pow(t, mRate));
	}

	@Override
	public EaseIn copy() {
		return new EaseIn(mAction.copy(), mRate);
	}
}
