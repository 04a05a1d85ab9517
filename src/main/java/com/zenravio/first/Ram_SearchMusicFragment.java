/*
 * Searches songs, albums or playlists by the typed word through UtilFunctions, one button each,
 * and shows results in one list. Each button clears the list, checks the word and the network,
 * then starts a look-up whose callback fills the list and stores the result in PlayerConstants.
 * shownTracks is set only by the songs callback and cleared by each button, and it decides taps:
 * with songs shown, a tap plays the song and a long press downloads it. A row whose item is a
 * Songs_Playlists.Playlist loads that playlist's songs.
 */
package com.zenravio.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service.SongService;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.UtilFunctions;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_ram_DownloadService;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.PlaylistListAdapter;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.SongsInterfaces;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Albums;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Playlists;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches songs, albums and playlists by a typed word; started with EXTRA_PLAYLIST_ID it lists
 * that playlist's songs. A tapped song plays, a long-pressed one is downloaded.
 */
public class Ram_SearchMusicFragment extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		SongsInterfaces.OnSongsListRetrieved, SongsInterfaces.OnAlbumsListRetrieved,
		SongsInterfaces.OnPlaylistListRetrieved {
	public static final String EXTRA_PLAYLIST_ID = "playlist_id";
	EditText etSearch;
	TextView tvMessage;
	ListView list;
	/** The songs the list shows, or null when it shows albums or playlists. */
	Songs_Tracks shownTracks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ram_activity_search);
		etSearch = (EditText) findViewById(R.id.ram_etSearch);
		tvMessage = (TextView) findViewById(R.id.ram_tvMessage);
		list = (ListView) findViewById(R.id.ram_list);
		findViewById(R.id.ram_btnSongs).setOnClickListener(this);
		findViewById(R.id.ram_btnAlbums).setOnClickListener(this);
		findViewById(R.id.ram_btnPlaylists).setOnClickListener(this);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		// With the extra, that playlist's songs load without a network check and arrive through
		// onSongsRetreivalComplete; without it the screen waits for a search.
		String playlistId = getIntent().getStringExtra(EXTRA_PLAYLIST_ID);
		if (playlistId != null) {
			UtilFunctions.listOfPlaylistSongs(getApplicationContext(), playlistId, this);
		}
	}

	@Override
	public void onClick(View v) {
		// Cleared before the look-up, so taps on old rows do nothing while new results load.
		shownTracks = null;
		list.setAdapter(null);
		// Surrounding spaces are trimmed, so a word of only spaces counts as empty.
		String word = etSearch.getText().toString().trim();
		if (word.length() == 0) {
			tvMessage.setText(R.string.ram_type_word);
		} else if (!UtilFunctions.isNetworkConnected(this)) {
			tvMessage.setText(R.string.ram_no_network);
		} else {
			tvMessage.setText("");
			// Any view other than the songs and albums buttons runs the playlist search.
			if (v.getId() == R.id.ram_btnSongs) {
				UtilFunctions.listOfSongs(getApplicationContext(), word, this);
			} else if (v.getId() == R.id.ram_btnAlbums) {
				UtilFunctions.listOfAlbums(getApplicationContext(), word, this);
			} else {
				UtilFunctions.listOfPlaylists(getApplicationContext(), word, this);
			}
		}
	}

	/** Says there is no result when the list is null or empty. */
	private boolean found(List<?> items) {
		// Success clears the message, so an earlier warning does not stay beside the results.
		boolean found = items != null && !items.isEmpty();
		tvMessage.setText(found ? "" : getString(R.string.ram_no_result));
		return found;
	}

	@Override
	public void onSongsRetreivalComplete(Songs_Tracks tracks) {
		if (found(tracks == null ? null : tracks.getTrakList())) {
			// The same object goes to PlayerConstants.song_tracks and shownTracks; rows keep the
			// list's order, so a row's position is the track index used to play and download.
			PlayerConstants.song_tracks = shownTracks = tracks;
			ArrayList<String> rows = new ArrayList<String>();
			for (Songs_Tracks.Track track : tracks.getTrakList()) {
				// Each row shows the title and the artists on two lines.
				rows.add(track.getTrackTitle() + "\n" + track.getArtistNames());
			}
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		}
	}

	@Override
	public void onAlbumsRetreivalComplete(Songs_Albums albums) {
		if (found(albums == null ? null : albums.getArrListAlbum())) {
			PlayerConstants.song_albums = albums;
			ArrayList<String> rows = new ArrayList<String>();
			for (Songs_Albums.Album album : albums.getArrListAlbum()) {
				rows.add(album.getTitle());
			}
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		}
	}

	@Override
	public void onPlaylistRetreivalComplete(Songs_Playlists playlists) {
		if (found(playlists == null ? null : playlists.getArrListPlaylist())) {
			PlayerConstants.song_playlists = playlists;
			list.setAdapter(new PlaylistListAdapter(this, playlists, null));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The song rows come from an ArrayAdapter of Strings, so song taps fall through to the
		// shownTracks branch.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Songs_Playlists.Playlist) {
			UtilFunctions.listOfPlaylistSongs(getApplicationContext(), ((Songs_Playlists.Playlist) item).getPlaylistId(), this);
		} else if (shownTracks != null) {
			SongService.play(this, shownTracks, position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false reports the long press as not handled when no songs are shown.
		if (shownTracks == null) {
			return false;
		}
		Songs_Tracks.Track track = shownTracks.getTrakList().get(position);
		// The service gets the track's title and URL, and saves the file under that title.
		startService(new Intent(this, Ram_ram_DownloadService.class)
				.putExtra(Ram_ram_DownloadService.EXTRA_TITLE, track.getTrackTitle())
				.putExtra(Ram_ram_DownloadService.EXTRA_URL, track.getVideoUrl()));
		return true;
	}
}
