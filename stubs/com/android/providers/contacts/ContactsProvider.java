// Stand-in for the phone's contacts provider, which Robolectric lacks: an SQLite-backed provider
// for ContactsContract's authority holding contacts with display names and phone numbers. It
// answers queries on Contacts.CONTENT_URI and CommonDataKinds.Phone.CONTENT_URI, and takes new
// contacts (display_name) and numbers (contact_id, data1) as inserts on those URIs. Runs and tests
// register it with Robolectric.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, in_visible_group INTEGER DEFAULT 1)");
				db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
				db.execSQL("CREATE VIEW phone_view AS SELECT phones._id, contact_id, data1, display_name, in_visible_group FROM phones JOIN contacts ON contacts._id = contact_id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static boolean isPhones(Uri uri) {
		return uri.getPath().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.getPath());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(isPhones(uri) ? "phone_view" : "contacts", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(isPhones(uri) ? "phones" : "contacts", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates nothing and returns 0, unlike the real contacts provider, which updates matching
		// rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and returns 0, unlike the real contacts provider.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
