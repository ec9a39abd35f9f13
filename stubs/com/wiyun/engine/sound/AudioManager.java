/*
 * Stand-in for the WiEngine engine's sound (no sound device here): keeps which background music
 * plays, its volume, and the effects played and not stopped since.
 */
package com.wiyun.engine.sound;

import java.util.LinkedHashSet;
import java.util.Set;

public class AudioManager {
	private static int sBackgroundMusic;
	private static float sBackgroundVolume = 1;
	private static final Set<Integer> sEffects = new LinkedHashSet<Integer>();

	public static void preloadEffect(int resId) {
	}

	public static void preloadEffect(int resId, int count) {
	}

	public static void playEffect(int resId) {
		sEffects.add(resId);
	}

	public static void stopEffect(int resId) {
		sEffects.remove(resId);
	}

	/** Whether the effect was played and not stopped since. */
	public static boolean isEffectPlayed(int resId) {
		return sEffects.contains(resId);
	}

	public static void playBackgroundMusic(int resId) {
		sBackgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		sBackgroundMusic = 0;
	}

	/** The raw id of the music playing, 0 for none. */
	public static int getBackgroundMusic() {
		return sBackgroundMusic;
	}

	public static void setBackgroundVolume(float volume) {
		sBackgroundVolume = volume;
	}

	public static float getBackgroundVolume() {
		return sBackgroundVolume;
	}
}
