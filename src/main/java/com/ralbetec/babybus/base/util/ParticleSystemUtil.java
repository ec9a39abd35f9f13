/*
 * Loads a particle system from a resource, gives it a PNG texture of the current base size and
 * adds it at the centre of the parent. The second form also sets the start spread and the
 * direction.
 */
package com.ralbetec.babybus.base.util;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

/**
 * Puts a particle effect on the centre of a node.
 */
public class ParticleSystemUtil {
	public static ParticleSystem make(int resId, String png, Node parent) {
		ParticleSystem ps = (ParticleSystem) ParticleLoader.load(resId).autoRelease();
		ps.setTexture(Texture2DUtil.makePNG(png));
		// The centre is in the parent's own coordinates: a 200x100 parent puts the emitter at
		// (100, 50).
		ps.setPosition(parent.getWidth() / 2, parent.getHeight() / 2);
		parent.addChild(ps);
		return ps;
	}

	/**
	 * varianceX, varianceY: how far from the centre a particle may start, each way; angle: the
	 * direction the particles fly, in degrees.
	 */
	public static ParticleSystem make(int resId, String png, Node parent, float varianceX, float varianceY,
			float angle) {
		ParticleSystem ps = make(resId, png, parent);
		ps.setPositionVariance(varianceX, varianceY);
		ps.setAngle(angle);
		return ps;
	}
}
