/*
 * Checks the music player service end to end. setUp drives the app from the home screen to the
 * search screen, searches "rain" and keeps the result list. Each test taps a row, which makes
 * AppHost start SongService. It then drives the player through notification actions, media-button
 * broadcasts or Controls, and checks the MediaPlayer's data source and the shared PlayerConstants
 * flags. AppHost only records each request, so every action is followed by settle, which runs
 * background tasks, starts services and drains the main looper before the test asserts.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.controls.Controls;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;
import com.zenravio.first.AppHost;
import com.zenravio.first.Ram_SearchMusicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongServiceTest {
	ListView songs;

	@Before
	public void setUp() throws Exception {
		// AppHost.setUp has to run first, because it resets the executor and the service and
		// activity records that home and follow read.
		AppHost.setUp();
		AppHost.home().findViewById(R.id.search).performClick();
		// The click only records a started intent, and follow builds that activity so its views
		// exist.
		Activity search = AppHost.follow();
		((TextView) search.findViewById(R.id.ram_etSearch)).setText("rain");
		search.findViewById(R.id.ram_btnSongs).performClick();
		// Lets the search's background task run and the list fill before its rows are read.
		AppHost.settle(100);
		songs = (ListView) search.findViewById(R.id.ram_list);
	}

	/**
	 * Clicking a row asks for SongService. settle turns that request into a created and started
	 * service, and service returns it, or null if none was asked for.
	 */
	SongService tap(int row) throws Exception {
		songs.performItemClick(songs.getChildAt(row), row, row);
		AppHost.settle(100);
		return AppHost.service(SongService.class);
	}

	/**
	 * Reads the notification posted under SongService.NOTIFICATION_ID from the shadow
	 * NotificationManager, which is null once it has been cancelled.
	 */
	Notification notification() {
		return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(SongService.NOTIFICATION_ID);
	}

	/**
	 * Sends the PendingIntent of every action whose title equals the given word, such as "pause".
	 * A title that no action has sends nothing.
	 */
	void press(String button) throws Exception {
		for (Notification.Action action : notification().actions) {
			if (action.title.equals(button)) {
				action.actionIntent.send();
			}
		}
		AppHost.settle(100);
	}

	void key(int code) throws Exception {
		// The broadcast is only recorded here. settle then hands it to the manifest receivers that
		// match ACTION_MEDIA_BUTTON.
		AppHost.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
		AppHost.settle(100);
	}

	void assertPlays(SongService service, String file) {
		// The expected source is the stubs.base property plus "/media/" and the file name, so it
		// matches only when the player was given that row's URL.
		assertEquals(DataSource.toDataSource(System.getProperty("stubs.base") + "/media/" + file), shadowOf(service.mp).getDataSource());
		assertTrue(service.mp.isPlaying());
		assertFalse(PlayerConstants.SONG_PAUSED);
	}

	@Test
	public void aTappedSongPlaysWithItsNotification() throws Exception {
		SongService service = tap(1);
		assertPlays(service, "evening_rain.wav");
		assertTrue(PlayerConstants.song_tracks_player.getTrakList().get(1).isPlaying());
		assertEquals("Evening Rain", shadowOf(notification()).getContentTitle());
		// The player notification is expected to carry five buttons.
		assertEquals(5, notification().actions.length);
	}

	@Test
	public void notificationButtonsAndMediaKeysControlThePlayer() throws Exception {
		SongService service = tap(0);
		press("pause");
		assertFalse(service.mp.isPlaying());
		assertTrue(PlayerConstants.SONG_PAUSED);
		press("play");
		assertPlays(service, "morning_rain.wav");
		press("next");
		assertPlays(service, "evening_rain.wav");
		press("previous");
		assertPlays(service, "morning_rain.wav");
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertFalse(service.mp.isPlaying());
		key(KeyEvent.KEYCODE_HEADSETHOOK);
		assertPlays(service, "morning_rain.wav");
		key(KeyEvent.KEYCODE_MEDIA_NEXT);
		assertPlays(service, "evening_rain.wav");
		key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertPlays(service, "morning_rain.wav");
	}

	@Test
	public void deleteStopsThePlayerAndOpensSearch() throws Exception {
		SongService service = tap(0);
		press("delete");
		// After delete, AppHost has destroyed the service on its stop request, so no controller
		// for SongService is left.
		assertNull(AppHost.service(SongService.class));
		assertNull(notification());
		assertEquals(Ram_SearchMusicFragment.class.getName(), AppHost.started().getComponent().getClassName());
	}

	@Test
	public void nextAndPreviousStayWithinTheList() throws Exception {
		SongService service = tap(1);
		// Row 1 is the row after row 0 here. next from it is expected to give SONG_NUMBER 0, and
		// previous from 0 to give 1, so both stay inside the list.
		Controls.nextControl(service);
		// settle(0) still runs one round, because its loop runs for t = 0.
		AppHost.settle(0);
		assertEquals(0, PlayerConstants.SONG_NUMBER);
		Controls.previousControl(service);
		AppHost.settle(0);
		assertEquals(1, PlayerConstants.SONG_NUMBER);
		assertPlays(service, "evening_rain.wav");
	}
}
