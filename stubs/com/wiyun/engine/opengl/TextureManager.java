/* Stand-in for the WiEngine engine (not to be had here): textures hold no memory here, so removing one does nothing. */
package com.wiyun.engine.opengl;

public class TextureManager {
	private static final TextureManager sInstance = new TextureManager();

	public static TextureManager getInstance() {
		return sInstance;
	}

	public void removeTexture(Texture2D texture, boolean unused) {
	}
}
