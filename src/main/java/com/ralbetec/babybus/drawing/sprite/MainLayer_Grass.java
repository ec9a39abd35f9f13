/*
 * A grass-tip sprite on the shared grass texture; type 1 to 4 selects frames grass4 down to grass1
 * from main/grass.plist.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.baseex.SYZwoptexManager;

/**
 * 草尖
 * 
 */
public class MainLayer_Grass extends SYSprite {

	/**
	 * @param type
	 *            1~4 对应 grass4~grass1
	 */
	public MainLayer_Grass(int type, float x, float y) {
		super(Textures.grass, x, y);
		// Any other type leaves the texture rect as the superclass constructor set it.
		if (type == 1) {
			this.setTextureRect(SYZwoptexManager.getFrameRect("main/grass.plist",
					"grass4.png"));
		} else if (type == 2) {
			this.setTextureRect(SYZwoptexManager.getFrameRect("main/grass.plist",
					"grass3.png"));
		} else if (type == 3) {
			this.setTextureRect(SYZwoptexManager.getFrameRect("main/grass.plist",
					"grass2.png"));
		} else if (type == 4) {
			this.setTextureRect(SYZwoptexManager.getFrameRect("main/grass.plist",
					"grass1.png"));
		}
		// With anchor (0, 0) the x, y passed in place the sprite's corner, which MainLayer_Kiki
		// relies on when it clamps walking to the grass's x to x + width span.
		this.setAnchor(0, 0);
	}
}
