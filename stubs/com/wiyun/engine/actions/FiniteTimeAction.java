/* Stand-in for the WiEngine engine (not to be had here): an action with a duration. */
package com.wiyun.engine.actions;

public abstract class FiniteTimeAction extends Action {
	protected float mDuration;
	protected float mElapsed;

	protected FiniteTimeAction(float duration) {
		mDuration = duration;
	}

	public float getDuration() {
		return mDuration;
	}

	@Override
	public void start(com.wiyun.engine.nodes.Node target) {
		super.start(target);
		mElapsed = 0;
	}

	@Override
	protected void advance(float dt) {
		mElapsed += dt;
		float t = progress();
		update(t);
		if (t >= 1) {
			mDone = true;
		}
	}

	@Override
	protected float progress() {
		return mElapsed >= mDuration - 1e-5f ? 1 : mElapsed / mDuration;
	}

	/**
	 * Runs dt seconds of this action inside another one: the time left over once it has run to
	 * its end, or -1 while it still runs.
	 */
	float stepChild(float dt) {
		float left = Math.max(mDuration - mElapsed, 0);
		if (dt < left) {
			step(dt);
			return -1;
		}
		step(left);
		return dt - left;
	}

	/** A copy of each action, for the copy of an action that holds them. */
	static FiniteTimeAction[] copyAll(FiniteTimeAction[] actions) {
		FiniteTimeAction[] copies = new FiniteTimeAction[actions.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = actions[i].copy();
		}
		return copies;
	}

	/** Sets the target to where it is at time t, 0 to 1. */
	public abstract void update(float t);

	@Override
	public abstract FiniteTimeAction copy();

	@Override
	public FiniteTimeAction reverse() {
		return copy();
	}
}
