/* Stand-in for the WiEngine engine (not to be had here): a move along a circle's arc. */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYHypotrochoidConfig;

public class Hypotrochoid extends FiniteTimeAction {
	private final WYHypotrochoidConfig mConfig;

	protected Hypotrochoid(float duration, WYHypotrochoidConfig config) {
		super(duration);
		mConfig = config;
	}

	public static Hypotrochoid make(float duration, WYHypotrochoidConfig config) {
		return new Hypotrochoid(duration, config);
	}

	@Override
	public void update(float t) {
		// Moves along a plain circular arc, unlike WiEngine's Hypotrochoid, which follows a
		// hypotrochoid curve.
		double a = Math.toRadians(mConfig.startAngle + (mConfig.endAngle - mConfig.startAngle) * t);
		mTarget.setPosition(mConfig.centreX + mConfig.radius * (float) Math.cos(a),
				mConfig.centreY + mConfig.radius * (float) Math.sin(a));
	}

	@Override
	public Hypotrochoid copy() {
		return new Hypotrochoid(mDuration, mConfig);
	}
}
