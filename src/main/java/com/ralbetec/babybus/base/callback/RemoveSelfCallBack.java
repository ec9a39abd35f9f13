/*
 * Action callback whose only work is in onStop: the node the action ran on is removed from its
 * parent, if it still has one.
 */
package com.ralbetec.babybus.base.callback;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;

/**
 * When its action stops, the target leaves its parent.
 */
public class RemoveSelfCallBack implements Action.Callback {

	@Override
	public void onStart(int actionId) {
	}

	@Override
	public void onStop(int actionId) {
		Node target = Action.from(actionId).getTarget();
		if (target.getParent() != null) {
			target.getParent().removeChild(target, true);
		}
	}

	@Override
	public void onUpdate(int actionId, float t) {
	}
}
