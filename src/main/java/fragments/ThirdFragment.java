/*
 * BIG_SIZE is 10485760 bytes; a file of exactly that size is left out.
 */
package fragments;

import java.io.File;

/** Big files: above BIG_SIZE. */
public class ThirdFragment extends FileListFragment {
	static final long BIG_SIZE = 10 * 1024 * 1024;

	@Override
	boolean matches(File file) {
		return file.length() > BIG_SIZE;
	}
}
