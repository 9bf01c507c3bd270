/*
 * Builds content URIs whose path part is the file's path, and serves them back as read-only file
 * descriptors, with the MIME type taken from the extension by MimeTypes. Query, insert, delete and
 * update return null or 0, so getType and openFile do all the work.
 */
package com.tools.filemanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a file to the app that views it as a read-only content URI. The provider is not
 * exported, so another app reads only a URI that was granted to it.
 */
public class FileProvider extends ContentProvider {

	static final String AUTHORITY = "com.brarilor.files";

	public static Uri getUri(File file) {
		return new Uri.Builder().scheme("content").authority(AUTHORITY)
				.path(file.getPath()).build();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return MimeTypes.types[MimeTypes.getTypeIndex(uri.getPath())];
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Whatever mode the caller asks for, the file is opened read-only.
		return ParcelFileDescriptor.open(new File(uri.getPath()),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
