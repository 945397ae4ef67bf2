/*
 * Plays one bundled tone, chosen by the position passed in the launching intent, and copies that
 * raw resource to an mp3 file in a folder on external storage. It then wires buttons that register
 * the copy with the media store and make it the default ringtone, notification or alarm sound,
 * pass its name to the contact list, or delete it. Two parallel tables of resource ids and display
 * names are built first, and everything afterward is keyed by the index cpos into them. The copied
 * file f is shared by every button handler and is written before the handlers are attached. The
 * player started in onCreate is stopped on back and released in onDestroy.
 */
package digit.solutions.IPhone7Ringtones;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import digit.solutions.IPhones7Ringtones.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SetRingActivity extends Activity {
	/**
	 * Display names, index-aligned with ringmp3: entry n names the tone whose resource id is
	 * ringmp3[n].
	 */
	String []RingtonList;
	/**
	 * The copy streams are kept here so the finally block can close whichever of them was opened.
	 */
	InputStream fis = null;
	/**
	 * Destination mp3 named by the decimal resource id, so the same tone always maps to the same
	 * file and a later visit overwrites it.
	 */
	File f;
	OutputStream fos = null;
	private ImageButton btnRingtone, btnNotification, btnAlarm, btnContact,
			btnDelete;
	String stitle;
	/**
	 * Index into both ringmp3 and RingtonList, parsed from the sposition string extra.
	 */
	public int cpos;
	private MediaPlayer player;

	int[] ringmp3;
	ContentResolver mCr;
	private InterstitialAd interAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setringtone_layout);
		interAd = new InterstitialAd(this);
	       interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        AdRequest adRequest = new AdRequest.Builder().build();
	       
	       interAd.loadAd(adRequest);
	        // The ad is shown from the load callback, so it appears as soon as loading completes
	        // with no other trigger.
	        interAd.setAdListener(new AdListener() {
	       @Override
			public void onAdLoaded() {
				if (interAd.isLoaded()) {
					interAd.show();
				}
			}
		});
		actionBarSetup();
		// Twenty resource ids whose order must match RingtonList, since both arrays are read with
		// the same cpos.
		ringmp3=new int[]{R.raw.iphone1,R.raw.iphone2,R.raw.iphone3,R.raw.iphone4,
				R.raw.iphone5,R.raw.beautiful,R.raw.citimix,R.raw.coldwater,R.raw.feint,
				R.raw.flute,R.raw.fragrance,R.raw.hotelcalifornia,R.raw.lullaby,
				R.raw.nightowl,R.raw.piano,R.raw.romantic,R.raw.sterio,R.raw.twinkle,
				R.raw.violin,R.raw.waterdrop};
		
		RingtonList=new String[]{"Marimba","Blues","Boing","Digital","Duck","Beautiful",
				"Citymix","Cold Water","Feint","Flute","Fragrance","Hotel California",
				"Lullaby","Night Owl","Piano","Romantic","Sterio","Twinkle","Violin",
				"Water Drop"};

		Intent i = getIntent();
		// sposition must parse to an index from 0 to 19; a missing or non-numeric extra throws
		// here, and a value outside that range throws at the array lookups below.
		cpos = Integer.parseInt(i.getStringExtra("sposition"));
		stitle = i.getStringExtra("stitle");
		// The volume keys adjust media volume while the preview plays on this screen.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The preview plays once, without looping, as soon as the screen opens.
		player = MediaPlayer.create(this, ringmp3[cpos]);
		player.setLooping(false);
		player.start();
		Toast.makeText(this, RingtonList[cpos],
				Toast.LENGTH_SHORT).show();
		// Copy the selected raw resource to external storage so it can be registered as a ringtone
		File file = new File(Environment.getExternalStorageDirectory(),
				"/myRingtonFolder/Audio/");
		// mkdirs also creates any missing parent directories.
		if (!file.exists())
			file.mkdirs();
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/myRingtonFolder/Audio/";

		f = new File(path, String.valueOf(ringmp3[cpos]) + ".mp3");


		Uri mUri = Uri.parse("android.resource://"
				+ getApplicationContext().getPackageName() + "/raw/"
				+ String.valueOf(ringmp3[cpos]));

		mCr = getApplicationContext().getContentResolver();
		AssetFileDescriptor soundFile = null;

		try {
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e1) {
			
		}

		try {
			// The copy runs in 1024-byte chunks. Only bytesRead bytes are written each pass because
			// the last read may return fewer, and read returns -1 at the end.
			byte[] readData = new byte[1024];
			fis = soundFile.createInputStream();
			fos = new FileOutputStream(f);
			int bytesRead = fis.read(readData);
			while (bytesRead != -1) {
				fos.write(readData, 0, bytesRead);
				bytesRead = fis.read(readData);
			}
			fos.close();
		} catch (IOException io) {
			// A failed copy is reported with a toast, and onCreate carries on to set up the
			// buttons.
			Toast.makeText(getApplicationContext(),"unSuccess.." + io.getMessage(), Toast.LENGTH_SHORT).show();
		} finally {
			// The streams and the descriptor are closed whether or not the copy succeeded.
			try {
				if (fos != null)
					fos.close();
				if (fis != null)
					fis.close();
				soundFile.close();
			} catch (IOException io) {
			}
		}

		btnRingtone = (ImageButton) findViewById(R.id.imgRingtone);
		btnNotification = (ImageButton) findViewById(R.id.imgNotificationtone);
		btnAlarm = (ImageButton) findViewById(R.id.imgAlarm);
		btnContact = (ImageButton) findViewById(R.id.imgContact);
		btnDelete = (ImageButton) findViewById(R.id.imgDelete);

		btnRingtone.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The new row points at f, is titled with the resource id, is credited to the app
				// name and is flagged as usable for ringtone, notification, alarm and music.
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA,
						f.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE,
						String.valueOf(ringmp3[cpos]));
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				content.put(MediaStore.MediaColumns.SIZE, f.length());
				content.put(MediaStore.Audio.Media.ARTIST,
						getString(R.string.app_name));
				content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				content.put(MediaStore.Audio.Media.IS_ALARM, true);
				content.put(MediaStore.Audio.Media.IS_MUSIC, true);

				// getContentUriForPath picks the audio table that matches the file's path, and
				// insert returns the new row's URI, which becomes the default below.
				Uri newUri = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				newUri = mCr.insert(newUri, content);

				try {
					// Only the default ringtone changes here, and each press inserts another media
					// row for the same file.
					RingtoneManager.setActualDefaultRingtoneUri(
							getBaseContext(), RingtoneManager.TYPE_RINGTONE,
							newUri);
					Toast.makeText(getApplicationContext(),
							"Rington set Successfully..",
							Toast.LENGTH_SHORT).show();
				} catch (Throwable t) {
					// Any Throwable from setting the default is caught and shown as a toast, so
					// this failure does not end the activity.
					Toast.makeText(getApplicationContext(),
							"unSuccess.." + t.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnNotification.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA,
						f.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE,
						String.valueOf(ringmp3[cpos]));
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				content.put(MediaStore.MediaColumns.SIZE, f.length());
				content.put(MediaStore.Audio.Media.ARTIST,
						getString(R.string.app_name));
				content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				content.put(MediaStore.Audio.Media.IS_ALARM, true);
				content.put(MediaStore.Audio.Media.IS_MUSIC, true);

				Uri newUri = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				newUri = mCr.insert(newUri, content);

				try {
					// This handler repeats the ringtone handler's registration, and only
					// TYPE_NOTIFICATION and the toast text differ.
					RingtoneManager.setActualDefaultRingtoneUri(
							getBaseContext(), RingtoneManager.TYPE_NOTIFICATION,
							newUri);
					Toast.makeText(getApplicationContext(),
							"Notification set Successfully..",
							Toast.LENGTH_SHORT).show();
				} catch (Throwable t) {
					Toast.makeText(getApplicationContext(),
							"unSuccess.." + t.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnAlarm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ContentValues content = new ContentValues();
				content.put(MediaStore.MediaColumns.DATA,
						f.getAbsolutePath());
				content.put(MediaStore.MediaColumns.TITLE,
						String.valueOf(ringmp3[cpos]));
				content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				content.put(MediaStore.MediaColumns.SIZE, f.length());
				content.put(MediaStore.Audio.Media.ARTIST,
						getString(R.string.app_name));
				content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
				content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
				content.put(MediaStore.Audio.Media.IS_ALARM, true);
				content.put(MediaStore.Audio.Media.IS_MUSIC, true);

				Uri newUri = MediaStore.Audio.Media.getContentUriForPath(f
						.getAbsolutePath());
				newUri = mCr.insert(newUri, content);

				try {
					// This handler repeats the same registration, and only TYPE_ALARM and the
					// toast text differ.
					RingtoneManager.setActualDefaultRingtoneUri(
							getBaseContext(), RingtoneManager.TYPE_ALARM,
							newUri);
					Toast.makeText(getApplicationContext(),
							"Alarm set Successfully..", Toast.LENGTH_SHORT)
							.show();
				} catch (Throwable t) {
					Toast.makeText(getApplicationContext(),
							"unSuccess.." + t.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnContact.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						contactlist_activity.class);
				// The contact list receives only the resource id string and rebuilds the same mp3
				// path from it, so it depends on the file copied above.
				i.putExtra("ringname", String.valueOf(ringmp3[cpos]));
				startActivityForResult(i, 0);
			}
		});

		btnDelete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The path rebuilt here equals f's path. The toast shows whatever delete returns,
				// and the media rows and defaults inserted earlier are not touched.
				File fring = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/myRingtonFolder/Audio/"
						+ String.valueOf(ringmp3[cpos]) + ".mp3");
				fring.delete();
				Toast.makeText(getApplicationContext(),
						"Ringtone Deleted.....", Toast.LENGTH_SHORT).show();

			}
		});
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void actionBarSetup() {
		// getActionBar exists only from Honeycomb on, so on older versions this method does
		// nothing.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ActionBar ab = getActionBar();
			ab.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#391326")));
			// The title is wrapped in a font tag so that Html.fromHtml yields the app name as
			// white styled text.
			ab.setTitle(Html.fromHtml("<font color=" + '"'
					+ "White" + '"' + ">" + getString(R.string.app_name)
					+ "</font>"));
			ab.setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// Playback is stopped here, so the tone ends as the screen closes.
		player.stop();
		finish();
	}

	@Override
	protected void onDestroy() {
		// The player is released however the screen closes, including back and rotation.
		player.release();
		super.onDestroy();
	}
}
