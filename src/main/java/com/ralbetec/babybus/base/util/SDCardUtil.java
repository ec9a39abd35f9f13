/*
 * File helpers that join dir and name by plain concatenation, so dir must end with "/". Every
 * check uses isFile, so a folder never counts as a file, and an empty existing file still counts
 * for checkFileExist.
 */
package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.IOException;

/**
 * Files on the external storage. dir ends with "/"; name may hold sub folders.
 */
public class SDCardUtil {

	/**
	 * Makes the folders and the empty file; returns it, or the file that was already there. Null
	 * on failure or when the path is a folder.
	 */
	public static File createFile2SDCard(String dir, String name) {
		File file = new File(dir + name);
		if (file.isFile()) {
			return file;
		}
		File parent = file.getParentFile();
		// Missing folders are made. If they are absent and mkdirs fails, there is nowhere to
		// create the file, so null is returned.
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			return null;
		}
		try {
			// createNewFile is false when the file appeared in the meantime; isFile then still
			// lets the existing file be returned.
			return file.createNewFile() || file.isFile() ? file : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean checkFileExist(String dir, String name) {
		return new File(dir + name).isFile();
	}

	public static boolean checkFileExistAndNotEmpty(String dir, String name) {
		File file = new File(dir + name);
		return file.isFile() && file.length() > 0;
	}

	/** Deletes the file (never a folder); true when it was deleted. */
	public static boolean deleteFile4SDCard(String dir, String name) {
		File file = new File(dir + name);
		return file.isFile() && file.delete();
	}
}
