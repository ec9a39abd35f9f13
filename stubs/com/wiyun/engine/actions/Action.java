/*
 * Stand-in for the WiEngine engine (not to be had here): an action changes its target frame by
 * frame. An action is named by a pointer, which its callback receives. The callback hears onStart
 * on the action's first frame, onUpdate on every frame and onStop when the action has run to its
 * end (not when it is stopped early).
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public abstract class Action {
	public interface Callback {
		void onStart(int actionId);

		void onStop(int actionId);

		void onUpdate(int actionId, float t);
	}

	private static final Map<Integer, Action> sActions = new HashMap<Integer, Action>();
	private static int sNextPointer = 1;

	private final int mPointer;
	private int mTag = -1;
	private Callback mCallback;
	private boolean mPaused;
	private boolean mNotified;
	protected Node mTarget;
	protected boolean mDone;

	protected Action() {
		mPointer = sNextPointer++;
		sActions.put(mPointer, this);
	}

	public static Action from(int pointer) {
		return sActions.get(pointer);
	}

	public int getPointer() {
		return mPointer;
	}

	public Node getTarget() {
		return mTarget;
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public int getTag() {
		return mTag;
	}

	public Action autoRelease() {
		return this;
	}

	public boolean isDone() {
		return mDone;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void setPaused(boolean paused) {
		mPaused = paused;
	}

	public abstract Action copy();

	public Action reverse() {
		return copy();
	}

	/** Binds the action to its target and starts it from the beginning. */
	public void start(Node target) {
		mTarget = target;
		mDone = false;
		mNotified = false;
	}

	/** Stops the action where it is, without onStop. */
	public void stop() {
		mDone = true;
	}

	/** Runs one frame of dt seconds. */
	public void step(float dt) {
		if (!mNotified) {
			mNotified = true;
			if (mCallback != null) {
				mCallback.onStart(mPointer);
			}
		}
		if (!mDone) {
			advance(dt);
			if (mCallback != null) {
				mCallback.onUpdate(mPointer, progress());
			}
		}
	}

	/** Called once the action has run to its end. */
	public void finish() {
		if (mCallback != null) {
			mCallback.onStop(mPointer);
		}
	}

	protected abstract void advance(float dt);

	protected float progress() {
		return mDone ? 1 : 0;
	}
}
