/* Stand-in for the WiEngine engine (not to be had here): the path of a Hypotrochoid action. */
package com.wiyun.engine.types;

public class WYHypotrochoidConfig {
	public float radius;
	public float startAngle;
	public float endAngle;
	public float centreX;
	public float centreY;

	/** A circle: angles in degrees, from startAngle to endAngle around the centre. */
	public static WYHypotrochoidConfig makeCircle(float radius, float startAngle, float endAngle,
			float centreX, float centreY) {
		WYHypotrochoidConfig c = new WYHypotrochoidConfig();
		c.radius = radius;
		c.startAngle = startAngle;
		c.endAngle = endAngle;
		c.centreX = centreX;
		c.centreY = centreY;
		return c;
	}
}
