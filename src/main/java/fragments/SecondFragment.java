/*
 * Accepts video files by name suffix alone, in any letter case.
 */
package fragments;

import java.io.File;

/** Videos, by extension. */
public class SecondFragment extends FileListFragment {

	@Override
	boolean matches(File file) {
		return hasExtension(file, "mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v");
	}
}
