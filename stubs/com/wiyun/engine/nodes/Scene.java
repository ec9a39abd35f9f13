/* Stand-in for the WiEngine engine (not to be had here): the root of what the Director shows. */
package com.wiyun.engine.nodes;

public class Scene extends Layer {
	public static Scene make() {
		return new Scene();
	}
}
