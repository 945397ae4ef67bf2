/*
 * Shows the tone titles as a list and, when a row is tapped, starts SetRingActivity with that
 * row's index and title as extras.
 */
package digit.solutions.IPhone7Ringtones;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import digit.solutions.IPhones7Ringtones.R;

/**
 * Lists the twenty tones in the order of SetRingActivity's RingtonList and opens the tapped one.
 */
public class MainActivity extends ListActivity {
	/**
	 * The index in this array is what gets sent, so reordering or inserting titles changes the
	 * position sent for every later tone.
	 */
	String[] RingtonList = new String[]{"Marimba","Blues","Boing","Digital","Duck","Beautiful",
			"Citymix","Cold Water","Feint","Flute","Fragrance","Hotel California",
			"Lullaby","Night Owl","Piano","Romantic","Sterio","Twinkle","Violin",
			"Water Drop"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				R.layout.contact_custmlist, R.id.textView, RingtonList));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(getApplicationContext(), SetRingActivity.class);
		// The index is sent as a decimal string rather than an int; for example, row 11 goes out
		// as "11".
		i.putExtra("sposition", String.valueOf(position));
		i.putExtra("stitle", RingtonList[position]);
		startActivity(i);
	}
}
