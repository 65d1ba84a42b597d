/*
 * Content provider over a single SQLite table of entries, queried by the feed pages and the
 * reader. Writes go through bulkInsert as upserts in one transaction and then notify
 * FeedUris.CONTENT_URI, so cursors registered in query learn of the change. openFile serves an
 * entry's thumbnail from a cache file and downloads it only the first time. Outside callers cannot
 * delete or update rows.
 */
package com.mivorio.dev440028.app444463;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One table of feed entries. An entry is keyed by its feed_id and guid, so loading a feed again
 * updates its stored entries in place and keeps their _id.
 */
public final class FeedProvider extends ContentProvider {
	private static final String TABLE = "entries";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// SQLiteOpenHelper opens the database only on the first get*Database call, so creating the
		// provider does no disk work.
		helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// pubdate is TEXT, so ordering by it compares strings, not times.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER, guid TEXT,"
						+ " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/**
	 * Newest first unless an order is given.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri is not read; every query goes to the entries table.
		Cursor c = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder != null ? sortOrder : "pubdate DESC");
		// Registering this URI lets the notifyChange in bulkInsert reach cursors that are already
		// open.
		c.setNotificationUri(getContext().getContentResolver(), FeedUris.CONTENT_URI);
		return c;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One transaction publishes a whole feed load at once. An exception before
		// setTransactionSuccessful rolls back every row.
		db.beginTransaction();
		try {
			for (ContentValues v : values) {
				// The upsert key is feed_id plus guid; reloading 20 items of which 5 are new gives
				// 15 updates and 5 inserts, and the updated rows keep their _id.
				String[] key = {v.getAsString("feed_id"), v.getAsString("guid")};
				// Update runs first; an insert happens only when no row matched the key.
				if (db.update(TABLE, v, "feed_id=? AND guid=?", key) == 0) {
					db.insert(TABLE, null, v);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// The notification comes after the commit, so observers see the finished batch.
		getContext().getContentResolver().notifyChange(FeedUris.CONTENT_URI, null);
		// Returns the number of values given, not the number of rows inserted.
		return values.length;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Single inserts share the upsert path; the given uri comes back, not one carrying a new
		// _id.
		bulkInsert(uri, new ContentValues[]{values});
		return uri;
	}

	/**
	 * The entry's thumbnail image, fetched once from its thumb URL into the cache folder; rows load
	 * their thumbnails at the same time, so one fetch runs at a time.
	 */
	@Override
	public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		Context context = getContext();
		// The cache file is named by the entry's _id from the uri, so entries/42 maps to thumb_42.
		File file = new File(context.getCacheDir(), "thumb_" + ContentUris.parseId(uri));
		// A file already cached is served without touching the database or the network.
		if (!file.exists()) {
			Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"thumb"}, "_id=?",
					new String[]{uri.getLastPathSegment()}, null, null, null);
			try {
				if (!c.moveToFirst()) {
					// An unknown _id ends as FileNotFoundException, the only checked exception
					// openFile may throw.
					throw new FileNotFoundException(uri.toString());
				}
				// Writing into a .part file and renaming it afterwards keeps a half-written
				// download from being served as cached by a later call.
				File part = new File(file.getPath() + ".part");
				InputStream in = new URL(c.getString(0)).openStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
				part.renameTo(file);
			} catch (IOException e) {
				// Network and file errors are rewrapped to fit the exception that openFile
				// declares.
				throw new FileNotFoundException(e.toString());
			} finally {
				c.close();
			}
		}
		// The file is opened read-only whatever mode was asked for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any uri.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
