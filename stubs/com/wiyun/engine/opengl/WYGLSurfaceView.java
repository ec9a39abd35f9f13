/*
 * Stand-in for the WiEngine engine (not to be had here; draws nothing): the game's view. Once laid
 * out with a size it tells the Director's listeners that the surface was created and changed, then
 * drives the Director's frames on the main looper, about 60 a second, each with its real time
 * step. Its touches go to the Director.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private boolean mCreated;
	private long mLast;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (Director.getInstance().getContext() != getContext()) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			Director.getInstance().frame((now - mLast) / 1000f);
			mLast = now;
			postDelayed(this, 16);
		}
	};

	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().attach(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w == 0 || h == 0) {
			return;
		}
		boolean created = !mCreated;
		mCreated = true;
		Director.getInstance().surfaceChanged(w, h, created);
		if (created) {
			mLast = SystemClock.uptimeMillis();
			postDelayed(mFrame, 16);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().touch(event);
		return true;
	}
}
