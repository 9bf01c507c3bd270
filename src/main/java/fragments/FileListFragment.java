/*
 * Scans a directory tree for the files a subclass accepts, lists them largest first, and deletes
 * the ones the user ticks. The files list is shared with FileAdapter, which shows it directly. The
 * checked set is filled by the rows' boxes and emptied by the delete button. After each deletion
 * the whole tree is scanned again and the running total of freed bytes is shown. Without storage
 * permission the app's settings page opens instead of a scan.
 */
package fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarilor.R;
import com.tools.tools.ActivityResultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the files under the "path" argument (external storage when absent) that the subclass
 * matches, largest first; the checked ones can be deleted.
 */
public abstract class FileListFragment extends Fragment implements View.OnClickListener {
	/**
	 * The same list object backs the adapter; load edits it in place and then notifies, so it must
	 * not be replaced.
	 */
	List<File> files = new ArrayList<File>();
	Set<File> checked = new HashSet<File>();
	/**
	 * Bytes freed by successful deletes over this fragment's life; it only grows here.
	 */
	long freed;
	ArrayAdapter<File> adapter;
	TextView freedText;

	abstract boolean matches(File file);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fileclean_list, container, false);
		adapter = new FileAdapter(getActivity());
		((ListView) view.findViewById(R.id.fileList)).setAdapter(adapter);
		freedText = (TextView) view.findViewById(R.id.fileFreed);
		view.findViewById(R.id.fileDelete).setOnClickListener(this);

		Activity activity = getActivity();
		if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			load();
		} else {
			// The view is still returned, with an empty list; the settings result goes to the
			// activity under ActivityResultHandler.REQUEST_STORAGE.
			activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + activity.getPackageName())), ActivityResultHandler.REQUEST_STORAGE);
		}
		return view;
	}

	void load() {
		String path = getArguments() == null ? null : getArguments().getString("path");
		files.clear();
		collect(path == null ? Environment.getExternalStorageDirectory() : new File(path));
		// Largest first: a 5 MB file sorts before a 2 MB one, and equal sizes keep scan order
		// because the sort is stable.
		Collections.sort(files, (a, b) -> Long.compare(b.length(), a.length()));
		adapter.notifyDataSetChanged();
		freedText.setText(getString(R.string.fileclean_freed, Formatter.formatFileSize(getActivity(), freed)));
	}

	void collect(File dir) {
		// listFiles gives null for an unreadable directory or on an I/O error, so such a branch is
		// skipped rather than failing the scan.
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child);
			} else if (matches(child)) {
				files.add(child);
			}
		}
	}

	/**
	 * Matching is case-insensitive on the name alone: photo.JPG matches jpg, but a file named just
	 * jpg does not, since the dot is required. Extensions must be passed lowercase and without the
	 * dot.
	 */
	static boolean hasExtension(File file, String... extensions) {
		String name = file.getName().toLowerCase();
		for (String extension : extensions) {
			if (name.endsWith("." + extension)) {
				return true;
			}
		}
		return false;
	}

	public void onClick(View v) {
		for (File file : checked) {
			// The length is read first because a deleted file reports 0; a failed delete adds
			// nothing.
			long size = file.length();
			if (file.delete()) {
				freed += size;
			}
		}
		// All ticks are dropped, including files that failed to delete, before the rescan.
		checked.clear();
		load();
	}

	class FileAdapter extends ArrayAdapter<File> implements View.OnClickListener {

		FileAdapter(Activity activity) {
			super(activity, 0, files);
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			if (row == null) {
				row = LayoutInflater.from(getContext()).inflate(R.layout.fileclean_item, parent, false);
			}
			File file = getItem(position);
			((TextView) row.findViewById(R.id.fileName)).setText(file.getName());
			((TextView) row.findViewById(R.id.fileSize)).setText(Formatter.formatFileSize(getContext(), file.length()));
			CheckBox box = (CheckBox) row.findViewById(R.id.fileCheck);
			// The tag ties the shared click listener to this row's file, since rows are recycled.
			box.setTag(file);
			// Set from the checked set every time, because a recycled row still holds the previous
			// file's state.
			box.setChecked(checked.contains(file));
			box.setOnClickListener(this);
			return row;
		}

		public void onClick(View v) {
			// By the time this runs the box has already toggled, so isChecked is the new state.
			if (((CheckBox) v).isChecked()) {
				checked.add((File) v.getTag());
			} else {
				checked.remove(v.getTag());
			}
		}
	}
}
