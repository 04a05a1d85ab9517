/*
 * Robolectric tests for searching from the home screen. setUp clicks the search button and keeps
 * the screen that opens in `search`. find() then types a word, presses one kind button (songs,
 * albums or playlists) and reads the list rows back. Each song row is its title, a newline, and
 * its artists joined by ", ". The tests also cover the start screen's category list and the
 * messages shown for an empty field, no results and no network.
 */
package com.zenravio.first;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.Ram_Start_Activity;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	Ram_First_Activity home;
	Ram_SearchMusicFragment search;

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
		home = AppHost.home();
		home.findViewById(R.id.search).performClick();
		search = (Ram_SearchMusicFragment) AppHost.follow();
	}

	/**
	 * Reads the rows only after AppHost.settle(100), so the returned texts come after the click's
	 * results rather than the rows the list held before.
	 */
	List<String> find(String word, int button) throws Exception {
		search.etSearch.setText(word);
		search.findViewById(button).performClick();
		AppHost.settle(100);
		return AppHost.texts(search.list);
	}

	@Test
	public void songsMatchTitleOrArtist() throws Exception {
		// "RAIN" in capitals still finds both titles holding "Rain", so the match is expected to
		// ignore case.
		assertEquals(Arrays.asList("Morning Rain\nAsha Rao", "Evening Rain\nAsha Rao, Vikram Sen"), find("RAIN", R.id.ram_btnSongs));
		// Neither title holds "vikram", so these two rows are found through their artist names.
		assertEquals(Arrays.asList("Evening Rain\nAsha Rao, Vikram Sen", "Lonely Road\nVikram Sen"), find("vikram", R.id.ram_btnSongs));
		// The two tracks of the latest songs search are expected to be left in
		// PlayerConstants.song_tracks.
		assertEquals(2, PlayerConstants.song_tracks.getTrakList().size());
	}

	@Test
	public void albumsAndPlaylistsThenAPlaylistsSongs() throws Exception {
		assertEquals(Arrays.asList("Highway"), find("high", R.id.ram_btnAlbums));
		assertEquals(Arrays.asList("Road Trip"), find("road", R.id.ram_btnPlaylists));
		// Tapping the only playlist row ("Road Trip") refills the same list with that playlist's
		// songs, in the playlist's order and not sorted by title.
		search.list.performItemClick(search.list.getChildAt(0), 0, 0);
		AppHost.settle(100);
		assertEquals(Arrays.asList("Lonely Road\nVikram Sen", "Evening Rain\nAsha Rao, Vikram Sen"), AppHost.texts(search.list));
	}

	@Test
	public void startListsTheCategoryAndATappedEntrysSongs() throws Exception {
		home.findViewById(R.id.ram_btnStart).performClick();
		Ram_Start_Activity start = (Ram_Start_Activity) AppHost.follow();
		AppHost.settle(100);
		ListView entries = (ListView) start.findViewById(R.id.ram_list);
		assertEquals(Arrays.asList("Rainy Evenings", "Road Trip"), AppHost.texts(entries));
		// The first entry is "Rainy Evenings"; its songs open on a new search screen, not on the
		// start screen.
		entries.performItemClick(entries.getChildAt(0), 0, 0);
		Ram_SearchMusicFragment songs = (Ram_SearchMusicFragment) AppHost.follow();
		AppHost.settle(100);
		assertEquals(Arrays.asList("Morning Rain\nAsha Rao", "Evening Rain\nAsha Rao, Vikram Sen"), AppHost.texts(songs.list));
	}

	@Test
	public void emptyFieldNoResultAndNoNetworkAreSaid() throws Exception {
		// A field holding only spaces is treated as empty and gives the prompt message.
		find("  ", R.id.ram_btnSongs);
		assertEquals("Type a word to search", search.tvMessage.getText().toString());
		assertEquals(Arrays.asList(), find("zzz", R.id.ram_btnPlaylists));
		assertEquals("No results found", search.tvMessage.getText().toString());
		// Removing the active network comes last, so the earlier searches in this test still reach
		// the server.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		find("rain", R.id.ram_btnSongs);
		assertEquals("No network connection", search.tvMessage.getText().toString());
	}
}
