/*
 * Tests the download flow. A long press on a search result makes Ram_ram_DownloadService fetch the
 * file, store it under the app's files and add a row that Ram_ram_SaveDataBaseAdapter reads back.
 * My Music then lists the song and plays it as an offline track. A URL that fails must leave both
 * the files directory and the database empty, and make My Music show its empty message.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;
import com.zenravio.first.AppHost;
import com.zenravio.first.Ram_First_Activity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Ram_ram_DownloadServiceTest {
	Ram_First_Activity home;

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
		home = AppHost.home();
	}

	/**
	 * The click only records the intent. follow builds that activity, which is cast to
	 * Ram_SaveMusicFragment because that is what this button is expected to open.
	 */
	Ram_SaveMusicFragment myMusic() throws Exception {
		home.findViewById(R.id.ram_btnMyVideos).performClick();
		return (Ram_SaveMusicFragment) AppHost.follow();
	}

	@Test
	public void aLongPressedSongIsSavedAndPlaysFromMyMusic() throws Exception {
		home.findViewById(R.id.search).performClick();
		Activity search = AppHost.follow();
		((TextView) search.findViewById(R.id.ram_etSearch)).setText("lonely");
		search.findViewById(R.id.ram_btnSongs).performClick();
		AppHost.settle(100);
		ListView songs = (ListView) search.findViewById(R.id.ram_list);
		// The long-click listener is called directly for row 0, since no long-press gesture is
		// simulated.
		songs.getOnItemLongClickListener().onItemLongClick(songs, songs.getChildAt(0), 0, 0);
		AppHost.settle(100);
		assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
		// The cursor is read as column 0 for the title and column 1 for the stored file path.
		Cursor rows = new Ram_ram_SaveDataBaseAdapter(home).open().getAllSongs();
		assertTrue(rows.moveToFirst());
		assertEquals("Lonely Road", rows.getString(0));
		// The stored file must match, byte for byte, the source under stubs/data/media, which is
		// resolved from the working directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/media/lonely_road.wav")), Files.readAllBytes(Paths.get(rows.getString(1))));

		ListView saved = (ListView) myMusic().findViewById(R.id.ram_list);
		assertEquals(Arrays.asList("Lonely Road"), AppHost.texts(saved));
		saved.performItemClick(saved.getChildAt(0), 0, 0);
		AppHost.settle(100);
		// The playing track is found by indexing the shared player list with SONG_NUMBER, so its
		// URL must be the saved local path.
		Songs_Tracks.Track playing = PlayerConstants.song_tracks_player.getTrakList().get(PlayerConstants.SONG_NUMBER);
		assertEquals(rows.getString(1), playing.getVideoUrl());
		assertTrue(playing.isOffline());
		assertTrue(playing.isPlaying());
	}

	@Test
	public void aFailedDownloadSavesNothing() throws Exception {
		// The service is started directly with a title and a URL under /media that the server has
		// no file for.
		home.startService(new Intent(home, Ram_ram_DownloadService.class).putExtra(Ram_ram_DownloadService.EXTRA_TITLE, "Gone")
				.putExtra(Ram_ram_DownloadService.EXTRA_URL, System.getProperty("stubs.base") + "/media/gone.wav"));
		AppHost.settle(100);
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		// No file is left behind after the failure.
		assertEquals(0, home.getFilesDir().list().length);
		assertFalse(new Ram_ram_SaveDataBaseAdapter(home).open().getAllSongs().moveToFirst());
		assertEquals("No saved songs yet", ((TextView) myMusic().findViewById(R.id.ram_tvMessage)).getText().toString());
	}
}
