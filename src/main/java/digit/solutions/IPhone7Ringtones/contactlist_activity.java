/*
 * Lists every phone-number row from the contacts provider, sorted by display name. When a row is
 * tapped, it sets that contact's custom ringtone to the mp3 that the ringtone screen copied to
 * external storage, identified by the ringname extra. Two index-aligned arrays hold the names for
 * display and the numbers for lookup, so the tapped position selects both. An interstitial ad is
 * shown as soon as it loads, and the action bar is styled as on the ringtone screen.
 */
package digit.solutions.IPhone7Ringtones;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import digit.solutions.IPhones7Ringtones.R;

import java.io.File;

public class contactlist_activity extends ListActivity {
	String RingtonName;

	/**
	 * Index-aligned: ContactListArry[n] is the name shown at position n, and ContactArry[n] is
	 * that row's number.
	 */
	String[] ContactListArry, ContactArry;
	private InterstitialAd interAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactlist_layout);
		interAd = new InterstitialAd(this);
	       interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        AdRequest adRequest = new AdRequest.Builder().build();
	       
	       interAd.loadAd(adRequest);
	        interAd.setAdListener(new AdListener() {
	       @Override
			public void onAdLoaded() {
				if (interAd.isLoaded()) {
					interAd.show();
				}
			}
		});
		Intent i = getIntent();
		actionBarSetup();
		RingtonName = i.getStringExtra("ringname");
		// Each phone-number row is one entry, so a contact with two numbers appears twice.
		Cursor phones = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// Both arrays are sized from getCount before iterating, and cnt fills them in cursor
		// order.
		ContactListArry = new String[phones.getCount()];
		ContactArry = new String[phones.getCount()];
		int cnt = 0;
		while (phones.moveToNext()) {
			ContactListArry[cnt] = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			ContactArry[cnt] = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			cnt++;
		}
		phones.close();
		setListAdapter(new ArrayAdapter<String>(this,
				R.layout.contact_custmlist, R.id.textView, ContactListArry));
		ListView listView = getListView();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// position indexes ContactArry directly because the adapter shows ContactListArry
				// in the same order.
				String mobno = ContactArry[position];

				// The contact is found again by its number, and only the first match is used. A
				// number that finds no row is left alone.
				Uri lookupUri = Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI, mobno);

				String[] mPhoneNumberProjection = {
						ContactsContract.PhoneLookup._ID,
						ContactsContract.PhoneLookup.LOOKUP_KEY, };

				Cursor cur = getContentResolver().query(lookupUri,
						mPhoneNumberProjection, null, null, null);
				if (!cur.moveToFirst()) {
					cur.close();
					return;
				}

				try {
					// Columns 0 and 1 follow the projection order, which is _ID and then
					// LOOKUP_KEY.
					long contactId = cur.getLong(0);
					String lookupKey = cur.getString(1);
					final Uri contactUri = Contacts.getLookupUri(contactId,
							lookupKey);

					// A null lookup URI leaves the contact unchanged, and the finally block still
					// closes the cursor.
					if (contactUri == null)
						return;

					File folder = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/myRingtonFolder/Audio/");
					// This is built the same way as the ringtone screen's copy: the ringname extra
					// plus .mp3 in the shared folder.
					File f = new File(folder, RingtonName + ".mp3");

					ContentValues cv = new ContentValues(1);
					cv.put(Contacts.CUSTOM_RINGTONE, Uri.fromFile(f).toString());

					getContentResolver().update(contactUri, cv, null, null);

					Toast.makeText(getApplicationContext(),
							"Ringtone set Successfully..", Toast.LENGTH_SHORT)
							.show();
				} finally {
					cur.close();
				}
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void actionBarSetup() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar ab = getActionBar();
			ab.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#391326")));
			ab.setTitle(Html.fromHtml("<font color=" + '"'
					+ "White" + '"' + ">" + getString(R.string.app_name)
					+ "</font>"));
			ab.setDisplayHomeAsUpEnabled(false);
		}
	}
}
