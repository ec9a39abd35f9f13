/* Stand-in for the WiEngine engine (not to be had here): a particle effect, kept as a node with its texture. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public class ParticleSystem extends Node {
	private final int mResId;
	private Texture2D mTexture;
	private float mVarianceX, mVarianceY, mAngle;

	ParticleSystem(int resId) {
		mResId = resId;
	}

	public int getResId() {
		return mResId;
	}

	public void setTexture(Texture2D texture) {
		mTexture = texture;
	}

	public Texture2D getTexture() {
		return mTexture;
	}

	/** How far from its position a particle may start, each way. */
	public void setPositionVariance(float x, float y) {
		mVarianceX = x;
		mVarianceY = y;
	}

	/** The direction the particles fly, in degrees. */
	public void setAngle(float angle) {
		mAngle = angle;
	}
}
