/*
 * Maps file names to MIME types by extension and formats sizes and dates for display;
 * FileGridAdapter and FileProvider both look types up through getTypeIndex.
 */
package com.tools.filemanager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MimeTypes {

	/**
	 * Matching is exact against these lowercase entries, after the name's extension has been
	 * lowercased.
	 */
	static final String[] extensions = { "jpg", "jpeg", "png", "gif", "bmp",
			"mp3", "wav", "ogg", "mid", "amr", "mp4", "3gp", "avi", "txt",
			"log", "xml", "htm", "html", "pdf", "zip", "apk" };

	/**
	 * types[i] belongs to extensions[i]; the last entry is for every other name.
	 */
	public static final String[] types = { "image/jpeg", "image/jpeg",
			"image/png", "image/gif", "image/bmp", "audio/mpeg", "audio/x-wav",
			"audio/ogg", "audio/midi", "audio/amr", "video/mp4", "video/3gpp",
			"video/x-msvideo", "text/plain", "text/plain", "text/xml",
			"text/html", "text/html", "application/pdf", "application/zip",
			"application/vnd.android.package-archive", "*/*" };

	public static int getTypeIndex(String name) {
		// Only the text after the last dot counts, so "a.tar.gz" gives "gz", and a name with no
		// dot gets the catch-all index.
		int dot = name.lastIndexOf(".");
		if (dot >= 0) {
			String ext = name.substring(dot + 1).toLowerCase(Locale.US);
			for (int i = 0; i < extensions.length; i++) {
				if (extensions[i].equals(ext)) {
					return i;
				}
			}
		}
		return types.length - 1;
	}

	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("0.00");
		// The steps are powers of 1024: 1023 stays "1023 B" and 1536 gives "1.50 KB".
		if (size < 1024) {
			return size + " B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + " KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + " MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + " GB";
	}

	public static String formatDate(Date date) {
		// A new SimpleDateFormat is made per call, so threads never share one instance.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
	}
}
