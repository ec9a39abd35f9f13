/*
 * Parses Zwoptex plist files from assets into maps from frame name to rectangle, cached by full
 * asset path. Each base size therefore gets its own entry, and each file is read only once. The
 * parsing is a regular expression over the text, not a plist parser, so only entries laid out as
 * FRAME expects are found.
 */
package com.ralbetec.babybus.baseex;

import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The frames of the Zwoptex sprite sheets under assets/&lt;PIX&gt;/; each plist is read once.
 */
public class SYZwoptexManager {
	/**
	 * Matches a frame key followed by its frame string:
	 * "<key>a.png</key><dict><key>frame</key><string>{{2,4},{30,40}}</string>" gives a.png at x 2,
	 * y 4, 30 wide and 40 high. Only x and y may be negative.
	 */
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(-?\\d+),(-?\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static final Map<String, Map<String, WYRect>> sheets = new HashMap<String, Map<String, WYRect>>();

	public static WYRect getFrameRect(String plist, String frame) {
		WYRect rect = addZwoptex(plist).get(frame);
		// An unknown frame throws instead of returning a null rectangle.
		if (rect == null) {
			throw new IllegalArgumentException("no frame " + frame + " in " + plist);
		}
		return rect;
	}

	/** Reads the plist of the current base size, unless it was read before. */
	public static Map<String, WYRect> addZwoptex(String plist) {
		String path = Texture2DUtil.reconfigPath(plist);
		// The key is the prefixed path, so the same plist under another PIX is read again.
		Map<String, WYRect> frames = sheets.get(path);
		if (frames == null) {
			frames = new HashMap<String, WYRect>();
			try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
				Matcher m = FRAME.matcher(IOUtils.toString(in, StandardCharsets.UTF_8));
				while (m.find()) {
					frames.put(m.group(1), WYRect.make(Integer.parseInt(m.group(2)),
							Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)),
							Integer.parseInt(m.group(5))));
				}
			} catch (IOException e) {
				throw new IllegalArgumentException("no plist " + path, e);
			}
			// An entry is cached only after a full read. A failed read throws and leaves no entry,
			// so the next call tries again.
			sheets.put(path, frames);
		}
		return frames;
	}
}
