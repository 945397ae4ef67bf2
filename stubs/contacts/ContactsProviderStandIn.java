// Stand-in for Android's contacts provider, which the host has not: an in-memory ContentProvider for
// ContactsContract.AUTHORITY with only what contactlist_activity calls. Phone rows come one per number,
// ordered by the column given; a phone lookup finds the contacts with that number; an update through
// a contact lookup URI stores that contact's custom ringtone. Tests and runs add contacts with addContact.
package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider {
	public static class Contact {
		final long id;
		final String lookupKey, name;
		final List<String> numbers;
		public String customRingtone;

		Contact(long id, String lookupKey, String name, String[] numbers) {
			this.id = id;
			this.lookupKey = lookupKey;
			this.name = name;
			this.numbers = Arrays.asList(numbers);
		}

		Object value(String column, String number) {
			switch (column) {
				case Contacts._ID: return id;
				case Contacts.LOOKUP_KEY: return lookupKey;
				case Contacts.DISPLAY_NAME: return name;
				case Phone.NUMBER: return number;
				default: throw new IllegalArgumentException("Invalid column " + column);
			}
		}
	}

	private final List<Contact> contacts = new ArrayList<>();

	public Contact addContact(long id, String lookupKey, String name, String... numbers) {
		Contact contact = new Contact(id, lookupKey, name, numbers);
		contacts.add(contact);
		return contact;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	// content://com.android.contacts/data/phones lists every number; .../phone_lookup/<number> only that one.
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// This stub ignores selection and selectionArgs, unlike the real contacts provider, which
		// filters rows by them; a phone lookup here also needs an exact string match rather than
		// the real provider's loose number matching.
		String wanted = uri.getPathSegments().get(0).equals("phone_lookup") ? uri.getLastPathSegment() : null;
		String[] columns = projection != null ? projection : new String[]{Contacts.DISPLAY_NAME, Phone.NUMBER};
		List<Object[]> rows = new ArrayList<>();
		for (Contact c : contacts)
			for (String number : c.numbers)
				if (wanted == null || wanted.equals(number)) {
					Object[] row = new Object[columns.length + 1];
					for (int i = 0; i < columns.length; i++)
						row[i] = c.value(columns[i], number);
					// Here sortOrder must be one bare column name, or value throws, whereas the
					// real provider takes an SQL ORDER BY clause such as "display_name ASC".
					row[columns.length] = sortOrder == null ? "" : c.value(sortOrder, number);
					rows.add(row);
				}
		rows.sort(Comparator.comparing(r -> String.valueOf(r[columns.length])));
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] r : rows)
			cursor.addRow(Arrays.copyOf(r, columns.length));
		return cursor;
	}

	// content://com.android.contacts/contacts/lookup/<lookup key>/<id>
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		List<String> path = uri.getPathSegments();
		int count = 0;
		for (Contact c : contacts)
			if (c.lookupKey.equals(path.get(2)) && String.valueOf(c.id).equals(path.get(3))) {
				c.customRingtone = values.getAsString(Contacts.CUSTOM_RINGTONE);
				count++;
			}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
