/* Stand-in for the WiEngine engine (not to be had here): a layer filled with a colour. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	protected ColorLayer(WYColor4B color) {
		setColor(WYColor3B.make(color.r, color.g, color.b));
		setAlpha(color.a);
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}
}
