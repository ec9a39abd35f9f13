/* Stand-in for the WiEngine engine (not to be had here): calls a method when reached. */
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends FiniteTimeAction {
	private final TargetSelector mSelector;

	protected CallFunc(TargetSelector selector) {
		super(0);
		mSelector = selector;
	}

	/** Calls the target's public method of that name, which takes no argument. */
	public static CallFunc make(Object target, String method) {
		return new CallFunc(new TargetSelector(target, method + "()", new Object[0]));
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	public void update(float t) {
		if (t >= 1) {
			mSelector.invoke();
		}
	}

	@Override
	public CallFunc copy() {
		return new CallFunc(mSelector);
	}
}
