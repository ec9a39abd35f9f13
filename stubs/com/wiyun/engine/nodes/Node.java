/*
 * Stand-in for the WiEngine engine (not to be had here; no rendering). A node's state lives in one
 * shared record named by its pointer, so every Java object made from that pointer reads and
 * changes the same node. The first object made for a node is its owner: it gets the touches and
 * jOnEnter/jOnExit, and getChild/getParent hand it back.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node {
	static final Map<Integer, Data> sNodes = new HashMap<Integer, Data>();
	static int sNextPointer = 1;

	/** The shared state of one node. */
	static class Data {
		int pointer;
		Node owner;
		Data parent;
		List<Data> children = new ArrayList<Data>();
		int tag = -1;
		int z;
		float x, y, anchorX = 0.5f, anchorY = 0.5f, scale = 1, rotation;
		float width, height;
		boolean relativeAnchor = true, visible = true, enabled = true, touchEnabled, running;
		int touchPriority;
		List<Action> actions = new ArrayList<Action>();
		List<Timer> timers = new ArrayList<Timer>();
	}

	/** A scheduled selector. */
	static class Timer {
		TargetSelector selector;
		float interval, elapsed;
		boolean once;
	}

	final Data d;

	public Node() {
		d = new Data();
		d.pointer = sNextPointer++;
		d.owner = this;
		sNodes.put(d.pointer, d);
	}

	protected Node(int pointer) {
		d = sNodes.get(pointer);
		if (d == null) {
			throw new IllegalArgumentException("no node " + pointer);
		}
	}

	public int getPointer() {
		return d.pointer;
	}

	public Node autoRelease() {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, child.d.z, child.d.tag);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.d.tag);
	}

	public void addChild(Node child, int z, int tag) {
		Data c = child.d;
		c.z = z;
		c.tag = tag;
		c.parent = d;
		insert(c);
		if (d.running) {
			enter(c);
		}
	}

	private void insert(Data c) {
		d.children.remove(c);
		int i = d.children.size();
		while (i > 0 && d.children.get(i - 1).z > c.z) {
			i--;
		}
		d.children.add(i, c);
	}

	public void setZOrder(int z) {
		d.z = z;
		if (d.parent != null) {
			d.parent.owner.insert(d);
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.d.parent != d) {
			return;
		}
		d.children.remove(child.d);
		child.d.parent = null;
		exit(child.d, cleanup);
	}

	public void removeChild(int tag, boolean cleanup) {
		removeChild(getChild(tag), cleanup);
	}

	public Node getChild(int tag) {
		for (Data c : d.children) {
			if (c.tag == tag) {
				return c.owner;
			}
		}
		return null;
	}

	public int getChildPointer(int tag) {
		Node n = getChild(tag);
		return n == null ? 0 : n.getPointer();
	}

	/** Every child with the tag, in drawing order. */
	public Node[] getChildren(int tag) {
		List<Node> list = new ArrayList<Node>();
		for (Data c : d.children) {
			if (c.tag == tag) {
				list.add(c.owner);
			}
		}
		return list.toArray(new Node[0]);
	}

	/** Every child, in drawing order. */
	public Node[] getChildren() {
		Node[] nodes = new Node[d.children.size()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = d.children.get(i).owner;
		}
		return nodes;
	}

	public Node getParent() {
		return d.parent == null ? null : d.parent.owner;
	}

	public void setTag(int tag) {
		d.tag = tag;
	}

	public int getTag() {
		return d.tag;
	}

	public void setPosition(float x, float y) {
		d.x = x;
		d.y = y;
	}

	public float getPositionX() {
		return d.x;
	}

	public float getPositionY() {
		return d.y;
	}

	public void setAnchor(float x, float y) {
		d.anchorX = x;
		d.anchorY = y;
	}

	public void setAnchorX(float x) {
		d.anchorX = x;
	}

	public void setScale(float scale) {
		d.scale = scale;
	}

	public float getScale() {
		return d.scale;
	}

	public void setRotation(float rotation) {
		d.rotation = rotation;
	}

	public float getRotation() {
		return d.rotation;
	}

	public void setVisible(boolean visible) {
		d.visible = visible;
	}

	public boolean isVisible() {
		return d.visible;
	}

	public float getWidth() {
		return d.width;
	}

	public float getHeight() {
		return d.height;
	}

	void setContentSize(float width, float height) {
		d.width = width;
		d.height = height;
	}

	/** Nothing is drawn here. */
	public void setColor(WYColor3B color) {
	}

	public void setAlpha(int alpha) {
	}

	public void setEnabled(boolean enabled) {
		d.enabled = enabled;
	}

	public boolean isEnabled() {
		return d.enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		d.touchEnabled = enabled;
	}

	public void setTouchPriority(int priority) {
		d.touchPriority = priority;
	}

	public boolean isRunning() {
		return d.running;
	}

	/** Scene point to this node's space, through the parents' position, anchor and scale. */
	public WYPoint convertToNodeSpace(float x, float y) {
		if (d.parent != null) {
			WYPoint p = d.parent.owner.convertToNodeSpace(x, y);
			x = p.x;
			y = p.y;
		}
		float ax = d.anchorX * d.width, ay = d.anchorY * d.height;
		WYPoint o = anchorInParent(ax, ay);
		return WYPoint.make((x - o.x) / d.scale + ax, (y - o.y) / d.scale + ay);
	}

	/** This node's point to scene space. */
	public WYPoint convertToWorldSpace(float x, float y) {
		float ax = d.anchorX * d.width, ay = d.anchorY * d.height;
		WYPoint o = anchorInParent(ax, ay);
		float px = o.x + (x - ax) * d.scale, py = o.y + (y - ay) * d.scale;
		return d.parent == null ? WYPoint.make(px, py) : d.parent.owner.convertToWorldSpace(px, py);
	}

	/** Where the anchor point (ax, ay of this node) lies in the parent: a layer is placed by its corner. */
	private WYPoint anchorInParent(float ax, float ay) {
		return d.relativeAnchor ? WYPoint.make(d.x, d.y) : WYPoint.make(d.x + ax, d.y + ay);
	}

	/** Whether the scene point lies on this node. */
	public boolean hitTest(float x, float y) {
		WYPoint p = convertToNodeSpace(x, y);
		return p.x >= 0 && p.x <= d.width && p.y >= 0 && p.y <= d.height;
	}

	public void runAction(Action action) {
		d.actions.add(action);
		action.start(d.owner);
	}

	public void stopAllActions() {
		for (Action a : new ArrayList<Action>(d.actions)) {
			a.stop();
		}
		d.actions.clear();
	}

	public void pauseAllActions() {
		for (Action a : d.actions) {
			a.setPaused(true);
		}
	}

	public void stopAction(int tag) {
		for (Action a : new ArrayList<Action>(d.actions)) {
			if (a.getTag() == tag) {
				a.stop();
				d.actions.remove(a);
			}
		}
	}

	public boolean hasRunningAction() {
		return !d.actions.isEmpty();
	}

	public void schedule(TargetSelector selector, float interval) {
		addTimer(selector, interval, false);
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		addTimer(selector, delay, true);
	}

	private void addTimer(TargetSelector selector, float interval, boolean once) {
		Timer t = new Timer();
		t.selector = selector;
		t.interval = interval;
		t.once = once;
		d.timers.add(t);
	}

	public void unschedule(TargetSelector selector) {
		for (Timer t : new ArrayList<Timer>(d.timers)) {
			if (t.selector == selector) {
				d.timers.remove(t);
			}
		}
	}

	/** Called when this node joins the running scene. */
	public void jOnEnter() {
	}

	/** Called when this node leaves the running scene. */
	public void jOnExit() {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	static void enter(Data n) {
		n.running = true;
		n.owner.jOnEnter();
		for (Data c : new ArrayList<Data>(n.children)) {
			enter(c);
		}
	}

	static void exit(Data n, boolean cleanup) {
		for (Data c : new ArrayList<Data>(n.children)) {
			exit(c, cleanup);
		}
		if (cleanup) {
			n.owner.stopAllActions();
			n.timers.clear();
		}
		if (n.running) {
			n.running = false;
			n.owner.jOnExit();
		}
	}

	/** One frame: the timers, then the actions of this node. */
	void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(d.timers)) {
			if (!d.running || !d.timers.contains(t)) {
				continue;
			}
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				t.elapsed -= t.interval;
				if (t.once) {
					d.timers.remove(t);
				}
				t.selector.invoke();
			}
		}
		for (Action a : new ArrayList<Action>(d.actions)) {
			if (!d.running || !d.actions.contains(a) || a.isPaused()) {
				continue;
			}
			a.step(dt);
			if (a.isDone() && d.actions.remove(a)) {
				a.finish();
			}
		}
	}
}
