/*
 * Stand-in for the WiEngine engine (not to be had here; no rendering): runs the scene. While it
 * runs and isn't paused, the surface view drives its frames on the main looper; each frame runs
 * the timers and actions of the running scene's nodes. Touches go to the touch-enabled nodes of
 * the running scene, highest priority first.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director sInstance = new Director();

	private final List<IDirectorLifecycleListener> mListeners = new ArrayList<IDirectorLifecycleListener>();
	private Context mContext;
	private Scene mScene;
	private boolean mPaused;
	private int mSurfaceWidth, mSurfaceHeight, mBaseWidth, mBaseHeight;
	private Node.Data mTouched;

	public static Director getInstance() {
		return sInstance;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		mListeners.add(listener);
	}

	/** Only the mode that stretches the base size over the surface is known here. */
	public void setScaleMode(int mode) {
	}

	public void setBaseSize(int width, int height) {
		mBaseWidth = width;
		mBaseHeight = height;
	}

	public int getBaseWidth() {
		return mBaseWidth > 0 ? mBaseWidth : mSurfaceWidth;
	}

	public int getBaseHeight() {
		return mBaseHeight > 0 ? mBaseHeight : mSurfaceHeight;
	}

	/** Surface pixels, y down, to base coordinates, y up. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x * getBaseWidth() / mSurfaceWidth,
				(mSurfaceHeight - y) * getBaseHeight() / mSurfaceHeight);
	}

	public Context getContext() {
		return mContext;
	}

	public Scene getRunningScene() {
		return mScene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene scene) {
		Scene old = mScene;
		mScene = scene;
		mTouched = null;
		if (old != null) {
			Node.exit(old.d, true);
		}
		Node.enter(scene.d);
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void pause() {
		mPaused = true;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		mPaused = false;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			l.onDirectorResumed();
		}
	}

	/** Leaves the scene and forgets the surface and the listeners. */
	public void end() {
		if (mScene != null) {
			Node.exit(mScene.d, true);
		}
		mScene = null;
		mTouched = null;
		mContext = null;
		List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>(mListeners);
		mListeners.clear();
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorEnded();
		}
	}

	public void attach(Context context) {
		mContext = context;
	}

	public void surfaceChanged(int width, int height, boolean created) {
		mSurfaceWidth = width;
		mSurfaceHeight = height;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(mListeners)) {
			if (created) {
				l.onSurfaceCreated();
			}
			l.onSurfaceChanged(width, height);
		}
	}

	/** One frame of dt seconds: timers and actions of every node in the running scene. */
	public void frame(float dt) {
		if (mPaused || mScene == null) {
			return;
		}
		List<Node.Data> nodes = new ArrayList<Node.Data>();
		collect(mScene.d, nodes);
		for (Node.Data n : nodes) {
			if (n.running) {
				n.owner.tick(dt);
			}
		}
	}

	private static void collect(Node.Data n, List<Node.Data> out) {
		out.add(n);
		for (Node.Data c : n.children) {
			collect(c, out);
		}
	}

	/** Drawing order: a child after its parent, higher z later. */
	public void touch(MotionEvent event) {
		if (mPaused || mScene == null) {
			return;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mTouched = null;
			WYPoint p = convertToGL(event.getX(), event.getY());
			List<Node.Data> nodes = new ArrayList<Node.Data>();
			collectTouchable(mScene.d, nodes);
			Collections.reverse(nodes);
			nodes.sort((a, b) -> b.touchPriority - a.touchPriority);
			for (Node.Data n : nodes) {
				if ((n.owner instanceof Layer || n.owner.hitTest(p.x, p.y)) && n.running
						&& n.owner.wyTouchesBegan(event)) {
					mTouched = n;
					return;
				}
			}
		} else if (mTouched != null && mTouched.running) {
			if (action == MotionEvent.ACTION_MOVE) {
				mTouched.owner.wyTouchesMoved(event);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				Node.Data n = mTouched;
				mTouched = null;
				n.owner.wyTouchesEnded(event);
			}
		}
	}

	private static void collectTouchable(Node.Data n, List<Node.Data> out) {
		if (!n.visible) {
			return;
		}
		if (n.touchEnabled && n.enabled) {
			out.add(n);
		}
		for (Node.Data c : n.children) {
			collectTouchable(c, out);
		}
	}
}
