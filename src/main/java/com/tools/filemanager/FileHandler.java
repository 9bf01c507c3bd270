/*
 * Runs on the main looper so the grid is redrawn on the UI thread; each message replaces
 * activity.files outright instead of changing the old list, and msg.what is not checked.
 */
package com.tools.filemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Shows the list a loader or a search hands on in msg.obj.
 */
public class FileHandler extends Handler {

	FileManagerActivity activity;

	public FileHandler(FileManagerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.files = (List) msg.obj;
		activity.adapter.notifyDataSetChanged();
	}
}
