/*
 * Robolectric tests for the contact picker that the tone screen opens. Each test registers an
 * in-memory contacts provider holding three contacts, taps the tone screen's contact button and
 * checks the intent it starts. It then builds contactlist_activity from that intent and taps a
 * row. Tapping a contact that has a lookup key stores the copied tone's file URI as its custom
 * ringtone and toasts; a contact without one is skipped with no toast.
 */
package digit.solutions.IPhone7Ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListAdapter;
import android.widget.ListView;

import contacts.ContactsProviderStandIn;
import contacts.ContactsProviderStandIn.Contact;

import digit.solutions.IPhones7Ringtones.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
	Contact zoe, adam, mia;

	@Before
	public void addContacts() {
		// The provider is registered under the contacts authority, so the activity's queries and
		// updates reach it, and each test starts with the same three contacts.
		ContactsProviderStandIn provider = Robolectric.setupContentProvider(ContactsProviderStandIn.class,
				ContactsContract.AUTHORITY);
		zoe = provider.addContact(1, "zoe-key", "Zoe", "555-0101");
		adam = provider.addContact(2, "adam-key", "Adam", "555-0201", "555-0202");
		mia = provider.addContact(3, "", "Mia", "555-0301");
	}

	ListView openFromTheToneScreen() {
		SetRingActivity toneScreen = SetRingActivityTest.open();
		toneScreen.findViewById(R.id.imgContact).performClick();
		Intent started = shadowOf(toneScreen).getNextStartedActivity();
		assertEquals(contactlist_activity.class.getName(), started.getComponent().getClassName());
		assertEquals(String.valueOf(R.raw.iphone4), started.getStringExtra("ringname"));
		return Robolectric.buildActivity(contactlist_activity.class, started).setup().get().getListView();
	}

	@Test
	public void tappingAContactGivesItTheCopiedTone() {
		ListView list = openFromTheToneScreen();
		ListAdapter rows = list.getAdapter();
		String[] names = new String[rows.getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = (String) rows.getItem(i);
		// There is one row per number, sorted by name: Adam's two numbers give two rows, which
		// puts Zoe at index 3.
		assertEquals("[Adam, Adam, Mia, Zoe]", Arrays.toString(names));

		list.performItemClick(null, 3, 3);

		assertEquals(Uri.fromFile(SetRingActivityTest.copy()).toString(), zoe.customRingtone);
		assertNull(adam.customRingtone);
		assertEquals("Ringtone set Successfully..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aContactWithoutLookupKeyIsLeftAlone() {
		ListView list = openFromTheToneScreen();
		// Opening the tone screen already toasted its title, so the toast log is cleared before
		// checking that no toast follows.
		ShadowToast.reset();

		list.performItemClick(null, 2, 2);

		assertNull(mia.customRingtone);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
