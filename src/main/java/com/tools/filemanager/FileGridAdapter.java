/*
 * Backs the file manager's grid with activity.files, which FileHandler replaces. Each cell is
 * inflated from filemanager_item and then reused, and it gets an icon chosen from the file's type.
 */
package com.tools.filemanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilor.R;

import java.io.File;

public class FileGridAdapter extends BaseAdapter {

	Context context;
	FileManagerActivity activity;

	public FileGridAdapter(Context context, FileManagerActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public int getCount() {
		return activity.files.size();
	}

	public Object getItem(int position) {
		return activity.files.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are recycled, so a reused convertView must have both its icon and its name set
		// again on every call.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.filemanager_item,
					parent, false);
		}
		File file = (File) activity.files.get(position);
		((ImageView) convertView.findViewById(R.id.file_icon))
				.setImageResource(getIcon(file));
		((TextView) convertView.findViewById(R.id.file_name)).setText(file
				.getName());
		return convertView;
	}

	static int getIcon(File file) {
		if (file.isDirectory()) {
			return R.drawable.filemanager_folder;
		}
		String type = MimeTypes.types[MimeTypes.getTypeIndex(file.getName())];
		if (type.startsWith("image/")) {
			return R.drawable.filemanager_image;
		} else if (type.startsWith("audio/") || type.startsWith("video/")) {
			return R.drawable.filemanager_media;
		} else if (type.startsWith("text/")) {
			return R.drawable.filemanager_text;
		}
		return R.drawable.filemanager_unknow;
	}
}
