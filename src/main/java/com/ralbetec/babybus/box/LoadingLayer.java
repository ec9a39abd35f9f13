/*
 * Loading screen. The constructor shows the loading picture and schedules load half a second
 * later, so the picture is on screen before loading starts. load calls the named static
 * no-argument Textures method, builds the named layer through its public no-argument constructor
 * and replaces the scene.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.Textures;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Shows the loading picture, calls Textures.&lt;loadMethod&gt;() and then runs the layer
 * com.ralbetec.babybus.drawing.layer.&lt;layerName&gt; in a new scene.
 */
public class LoadingLayer extends SYLayer {
	String layerName;
	String loadMethod;

	public LoadingLayer(String layerName, String loadMethod) {
		this.layerName = layerName;
		this.loadMethod = loadMethod;
		new SYBo().addBackground(BoxTextures.loading, this);
		scheduleOnce(new TargetSelector(this, "load(float)", new Object[] { 0f }), 0.5f);
	}

	public void load(float dt) throws ReflectiveOperationException {
		// Both names come from strings. A wrong method or class name throws NoSuchMethodException
		// or ClassNotFoundException out of load.
		Textures.class.getMethod(loadMethod).invoke(null);
		Layer layer = (Layer) Class.forName("com.ralbetec.babybus.drawing.layer." + layerName)
				.getConstructor().newInstance();
		new SYBo().gotoLayer(layer);
	}
}
