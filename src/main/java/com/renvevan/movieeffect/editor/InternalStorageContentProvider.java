/*
 * Serves one fixed file in app-private storage through a content URI, so that another app given
 * CONTENT_URI can open it by file descriptor. openFile works out the path again on each call and
 * passes the caller's mode straight through. Every other operation answers null or zero.
 */
package com.renvevan.movieeffect.editor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write into app-private storage when external storage is unmounted: CONTENT_URI opens
 * getFilesDir()/photomaker.jpg, the same file MainActivity uses as tempFile then.
 */
public final class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.renvevan.movieeffect.editor/photomaker.jpg");

	@Override
	public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		// The uri argument is never read, so any URI routed to this provider opens this same file.
		final File file = new File(getContext().getFilesDir(), "photomaker.jpg");
		// parseMode turns the caller's mode string, such as "w" from a camera, into open flags; a
		// file that cannot be opened in that mode throws FileNotFoundException.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public final boolean onCreate() {
		return true;
	}

	@Override
	public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		return null;
	}

	@Override
	public final String getType(final Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override
	public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		return 0;
	}

	@Override
	public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		return 0;
	}
}
