/*
 * Runs the game under Robolectric on a screen size read from system properties, with a BoxServer
 * serving a local folder on the port of BoxConst.HOST. It samples the running scene every 100 ms
 * of game time and prints the first layer's class whenever it changes. At the end it dumps the
 * whole node tree of the running scene. The activity is torn down before the server stops.
 */
package com.ralbetec.babybus.drawing;

import android.content.Intent;

import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.box.server.BoxServer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game as a device would, with the box server stand-in on this machine, lets it run
 * the given seconds of game time and prints each scene's layer as it comes, then the running
 * scene's node tree. mvn -q test -Dtest=GameLauncher [-Dseconds=20] [-Dscreen=1280x800]
 * [-DlaunchFlag=true]
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void run() throws Exception {
		String[] screen = System.getProperty("screen", "800x480").split("x");
		// With mdpi one dp is one pixel, so the default 800x480 becomes the qualifier
		// w800dp-h480dp-land-mdpi and a surface of that many pixels.
		RuntimeEnvironment.setQualifiers("w" + screen[0] + "dp-h" + screen[1] + "dp-land-mdpi");
		BoxServer server = BoxServer.start(URI.create(BoxConst.HOST).getPort(),
				new File(System.getProperty("box.data", "src/test/resources/boxserver")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class)
				.putExtra("launchFlag", Boolean.getBoolean("launchFlag"));
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
		String shown = "";
		// Ten samples per second of game time, counting both ends, so 20 seconds gives 201 samples
		// from 0.0 s to 20.0 s.
		for (int i = 0; i <= Integer.getInteger("seconds", 20) * 10; i++) {
			Node[] layers = Director.getInstance().getRunningScene() == null ? new Node[0]
					: Director.getInstance().getRunningScene().getChildren();
			// A missing scene or an empty one reads as an empty name, so a scene that goes away
			// after being shown is reported too.
			String layer = layers.length == 0 ? "" : layers[0].getClass().getSimpleName();
			if (!layer.equals(shown)) {
				System.out.printf("%5.1f s  scene: %s%n", i / 10f, layer);
				shown = layer;
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		print(Director.getInstance().getRunningScene(), "");
		controller.pause().stop().destroy();
		server.stop();
	}

	/**
	 * Prints one line per node: the class name with its package cut off by the regex, then tag,
	 * position and size rounded to whole units. It recurses into the children, indenting each
	 * level by two more spaces.
	 */
	private static void print(Node node, String indent) {
		System.out.printf("%s%s tag=%d at (%.0f, %.0f) size %.0fx%.0f%s%n", indent,
				node.getClass().getName().replaceAll(".*\\.", ""), node.getTag(), node.getPositionX(),
				node.getPositionY(), node.getWidth(), node.getHeight(), node.isVisible() ? "" : " hidden");
		for (Node child : node.getChildren()) {
			print(child, indent + "  ");
		}
	}
}
