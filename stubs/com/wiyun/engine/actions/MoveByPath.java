/* Stand-in for the WiEngine engine (not to be had here): a move through points, each reached after its own time. */
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

public class MoveByPath extends FiniteTimeAction {
	private final List<float[]> mPoints = new ArrayList<float[]>();

	protected MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	/** The point is reached duration seconds after the one before. */
	public void addPoint(float x, float y, float duration) {
		mPoints.add(new float[] { x, y, duration });
		mDuration += duration;
	}

	@Override
	public void update(float t) {
		float time = t * mDuration;
		float[] from = mPoints.get(0);
		for (float[] to : mPoints) {
			if (time <= to[2] || to == mPoints.get(mPoints.size() - 1)) {
				float f = to[2] <= 0 ? 1 : Math.min(1, time / to[2]);
				mTarget.setPosition(from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f);
				return;
			}
			time -= to[2];
			from = to;
		}
	}

	@Override
	public MoveByPath copy() {
		MoveByPath m = new MoveByPath();
		for (float[] p : mPoints) {
			m.addPoint(p[0], p[1], p[2]);
		}
		return m;
	}
}
