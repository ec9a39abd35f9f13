/* Stand-in for the WiEngine engine (not to be had here): makes the particle effect of a raw resource. */
package com.wiyun.engine.particle;

public class ParticleLoader {
	public static ParticleSystem load(int resId) {
		return new ParticleSystem();
	}
}
