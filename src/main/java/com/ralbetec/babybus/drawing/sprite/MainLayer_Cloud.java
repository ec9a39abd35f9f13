/*
 * A cloud sprite that, from construction, slides mx units along x over 30 seconds and then back by
 * the reversed move, repeating forever.
 */
package com.ralbetec.babybus.drawing.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;

public class MainLayer_Cloud extends SYSprite {

	public MainLayer_Cloud(Texture2D texture, float x, float y, float s,
			float mx) {
		super(texture, x, y);
		MoveBy m1 = (MoveBy) MoveBy.make(30, mx, 0).autoRelease();
		// The reverse of m1 moves by -mx, so each loop returns the cloud to where it started.
		MoveBy m2 = (MoveBy) m1.reverse().autoRelease();
		Sequence seq = (Sequence) Sequence.make(m1, m2).autoRelease();
		this.runAction(RepeatForever.make(seq).autoRelease());
	}

}
