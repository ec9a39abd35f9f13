/*
 * Checks that an image file is whole by comparing its first bytes with the format's signature and
 * its last bytes with the format's end marker, so a truncated download fails. The extension picks
 * the marker pair, and an unknown extension is always rejected. An unreadable file counts as
 * incomplete rather than throwing.
 */
package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Locale;

/**
 * Tells whether an image file was downloaded whole.
 */
public class ImgUtil {

	private static final byte[] PNG_START = { (byte) 0x89, 'P', 'N', 'G', '\r',
			'\n', 0x1A, '\n' };
	/** The empty IEND chunk: length 0, type, CRC. */
	private static final byte[] PNG_END = { 0, 0, 0, 0, 'I', 'E', 'N', 'D',
			(byte) 0xAE, 0x42, 0x60, (byte) 0x82 };
	private static final byte[] JPG_START = { (byte) 0xFF, (byte) 0xD8 };
	private static final byte[] JPG_END = { (byte) 0xFF, (byte) 0xD9 };

	/**
	 * True only for a whole PNG (ext "png") or JPEG (ext "jpg" or "jpeg"), any case: the
	 * signature at the start and the end marker at the end.
	 */
	public static boolean isCompleteImg(String path, String ext) {
		// Locale.ROOT lowers "PNG" to "png" whatever the device language. Any extension other than
		// png, jpg or jpeg gives false.
		String e = ext.toLowerCase(Locale.ROOT);
		if (e.equals("png")) {
			return hasStartAndEnd(new File(path), PNG_START, PNG_END);
		} else if (e.equals("jpg") || e.equals("jpeg")) {
			return hasStartAndEnd(new File(path), JPG_START, JPG_END);
		}
		return false;
	}

	private static boolean hasStartAndEnd(File file, byte[] start, byte[] end) {
		// A file shorter than both markers together, 20 bytes for PNG or 4 for JPEG, cannot hold
		// them, so it is rejected before opening.
		if (!file.isFile() || file.length() < start.length + end.length) {
			return false;
		}
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			byte[] head = new byte[start.length];
			byte[] tail = new byte[end.length];
			raf.readFully(head);
			// Seeking to the length minus the marker size reads exactly the last bytes, so any
			// bytes after the end marker make the check fail.
			raf.seek(raf.length() - end.length);
			raf.readFully(tail);
			return Arrays.equals(head, start) && Arrays.equals(tail, end);
		} catch (IOException ex) {
			return false;
		}
	}
}
