/* Stand-in for the WiEngine engine (not to be had here): two nodes collide when their bounding boxes in the scene overlap. */
package com.wiyun.engine.box2d;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

public class CollisionDetector {
	public static CollisionDetector make() {
		return new CollisionDetector();
	}

	public boolean isCollided(Node a, Node b, CDResult result) {
		float[] ra = box(a), rb = box(b);
		return ra[0] < rb[2] && rb[0] < ra[2] && ra[1] < rb[3] && rb[1] < ra[3];
	}

	private static float[] box(Node n) {
		WYPoint p = n.convertToWorldSpace(0, 0), q = n.convertToWorldSpace(n.getWidth(), n.getHeight());
		return new float[] { Math.min(p.x, q.x), Math.min(p.y, q.y), Math.max(p.x, q.x), Math.max(p.y, q.y) };
	}
}
