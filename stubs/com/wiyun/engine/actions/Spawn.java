/* Stand-in for the WiEngine engine (not to be had here): actions at the same time. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends FiniteTimeAction {
	private final FiniteTimeAction[] mActions;

	protected Spawn(FiniteTimeAction[] actions) {
		super(0);
		mActions = actions;
		for (FiniteTimeAction a : actions) {
			mDuration = Math.max(mDuration, a.getDuration());
		}
	}

	public static Spawn make(FiniteTimeAction... actions) {
		return new Spawn(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (FiniteTimeAction a : mActions) {
			a.start(target);
		}
	}

	@Override
	protected void advance(float dt) {
		mElapsed += dt;
		boolean all = true;
		for (FiniteTimeAction a : mActions) {
			if (!a.isDone()) {
				a.step(dt);
				if (mDone) {
					return;
				}
				if (a.isDone()) {
					a.finish();
				}
			}
			all &= a.isDone();
		}
		mDone = all;
	}

	/**
	 * Empty here, unlike WiEngine's Spawn, which updates each child, so easing a Spawn moves
	 * nothing.
	 */
	@Override
	public void update(float t) {
	}

	@Override
	public Spawn copy() {
		return new Spawn(copyAll(mActions));
	}
}
