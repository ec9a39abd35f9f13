/* Stand-in for the WiEngine engine (not to be had here): a particle effect, a node that draws nothing. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public class ParticleSystem extends Node {
	/**
	 * Ignored here; the engine draws particles with it.
	 */
	public void setTexture(Texture2D texture) {
	}

	/** How far from its position a particle may start, each way. */
	public void setPositionVariance(float x, float y) {
	}

	/** The direction the particles fly, in degrees. */
	public void setAngle(float angle) {
	}
}
