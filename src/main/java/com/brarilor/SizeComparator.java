/*
 * Orders ApplicationInfo objects by the byte length of the file at sourceDir, biggest first. The
 * length is read from disk again on every comparison.
 */
package com.brarilor;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Comparator;

/**
 * Largest app first, by the size of its package file.
 */
public class SizeComparator implements Comparator {
	IgnoreActivity ignoreActivity;

	public SizeComparator(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public int compare(Object a, Object b) {
		long sizeA = size((ApplicationInfo) a);
		long sizeB = size((ApplicationInfo) b);
		// Returns 1 when a is smaller, so a 2 MB package sorts after a 5 MB one; equal sizes give
		// 0.
		return sizeA < sizeB ? 1 : (sizeA == sizeB ? 0 : -1);
	}

	static long size(ApplicationInfo info) {
		// A null sourceDir counts as size 0, and so does a missing file, because File.length
		// returns 0 for it.
		return info.sourceDir == null ? 0 : new File(info.sourceDir).length();
	}
}
