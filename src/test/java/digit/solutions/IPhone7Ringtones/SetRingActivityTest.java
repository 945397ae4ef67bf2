/*
 * Robolectric tests for SetRingActivity opened on the "Digital" tone. Opening starts playback,
 * toasts the title and copies the raw tone to external storage. Each tone-type button inserts a
 * media row for that copy and points the matching system setting at it. Delete removes the copy
 * and back stops the player. The helpers here are shared with ContactListActivityTest.
 */
package digit.solutions.IPhone7Ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import digit.solutions.IPhones7Ringtones.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SetRingActivityTest {
	/**
	 * This is where the activity is expected to put its copy, in a file named after the raw
	 * resource id.
	 */
	static File copy() {
		return new File(Environment.getExternalStorageDirectory(),
				"myRingtonFolder/Audio/" + R.raw.iphone4 + ".mp3");
	}

	static SetRingActivity open() {
		// Every data source reports a 1000 ms duration and no preparation delay, so the shadow
		// player can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Index 3 and "Digital" match the extras MainActivity sends for that row.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetRingActivity.class)
				.putExtra("sposition", "3").putExtra("stitle", "Digital");
		return Robolectric.buildActivity(SetRingActivity.class, intent).setup().get();
	}

	static State playerState(SetRingActivity activity) {
		// Reads the private field by name, so renaming it in the activity breaks these tests only
		// when they run.
		MediaPlayer player = ReflectionHelpers.getField(activity, "player");
		return shadowOf(player).getState();
	}

	@Test
	public void openingPlaysToastsAndCopiesTheTone() throws Exception {
		SetRingActivity activity = open();

		assertEquals(State.STARTED, playerState(activity));
		assertEquals("Digital", ShadowToast.getTextOfLatestToast());
		assertEquals("Ringtones", activity.getActionBar().getTitle().toString());
		// The copy must match the raw resource byte for byte.
		try (InputStream raw = activity.getResources().openRawResource(R.raw.iphone4)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy().toPath()));
		}
	}

	@Test
	public void ringtoneNotificationAndAlarmEachSetTheRowTheyInsert() {
		SetRingActivity activity = open();
		ContentResolver resolver = activity.getContentResolver();
		int[] buttons = {R.id.imgRingtone, R.id.imgNotificationtone, R.id.imgAlarm};
		String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND,
				Settings.System.ALARM_ALERT};
		String[] toasts = {"Rington set Successfully..", "Notification set Successfully..",
				"Alarm set Successfully.."};

		for (int k = 0; k < 3; k++) {
			activity.findViewById(buttons[k]).performClick();

			// The shadow resolver keeps the inserts from earlier clicks, so click k adds entry k
			// and the list then holds k+1 entries.
			List<InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
			assertEquals(k + 1, inserts.size());
			ContentValues values = inserts.get(k).getContentValues();
			assertEquals(copy().getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
			assertEquals(copy().length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
			assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
			// The host's plain resolver numbers the rows it takes from 1.
			assertEquals(ContentUris.withAppendedId(inserts.get(k).getUri(), k + 1).toString(),
					Settings.System.getString(resolver, settings[k]));
		}
	}

	@Test
	public void deleteRemovesTheCopyAndToastsEvenWhenNoneIsLeft() {
		SetRingActivity activity = open();

		activity.findViewById(R.id.imgDelete).performClick();
		assertFalse(copy().exists());
		assertEquals("Ringtone Deleted.....", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// A second delete, with no copy left, still shows the same toast.
		activity.findViewById(R.id.imgDelete).performClick();
		assertEquals("Ringtone Deleted.....", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backStopsThePlayerAndFinishes() {
		SetRingActivity activity = open();

		activity.onBackPressed();

		assertEquals(State.STOPPED, playerState(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCopyThatCannotBeWrittenToastsUnsuccess() throws Exception {
		// A plain file named myRingtonFolder blocks creating the Audio folder under it, so the
		// copy fails; the assertTrue also confirms that each test starts with no such file.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "myRingtonFolder").createNewFile());

		open();

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("unSuccess.."));
	}
}
