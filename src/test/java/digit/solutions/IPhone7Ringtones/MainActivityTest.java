/*
 * Checks that the tone list holds twenty titles and that tapping one starts SetRingActivity with
 * its index and title.
 */
package digit.solutions.IPhone7Ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	@SuppressWarnings("unchecked")
	public void tappingAToneOpensItsScreenWithItsPositionAndTitle() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.getListView();
		assertEquals(20, list.getAdapter().getCount());
		// The index is looked up from the adapter rather than hard-coded; "Hotel California" sits
		// at index 11, which is sent as the string "11".
		int position = ((ArrayAdapter<String>) activity.getListAdapter()).getPosition("Hotel California");

		list.performItemClick(null, position, position);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SetRingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("11", started.getStringExtra("sposition"));
		assertEquals("Hotel California", started.getStringExtra("stitle"));
	}
}
