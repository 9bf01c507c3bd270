/*
 * Accepts image files by name suffix alone, in any letter case.
 */
package fragments;

import java.io.File;

/** Images, by extension. */
public class MainFragment extends FileListFragment {

	@Override
	boolean matches(File file) {
		return hasExtension(file, "jpg", "jpeg", "png", "gif", "bmp", "webp");
	}
}
