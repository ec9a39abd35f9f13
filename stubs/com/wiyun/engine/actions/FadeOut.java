/* Stand-in for the WiEngine engine (not to be had here): the target fades to transparent. */
package com.wiyun.engine.actions;

public class FadeOut extends FiniteTimeAction {
	protected FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void update(float t) {
		mTarget.setAlpha(Math.round(255 * (1 - t)));
	}

	@Override
	public FadeOut copy() {
		return new FadeOut(mDuration);
	}
}
