/*
 * Reads every saved song into a Songs_Tracks marked offline, with each track's URL set to the
 * stored file path, and lists the titles. Rows and tracks are built in the same loop, so a tapped
 * row's position is the index SongService.play uses in saved. The database is opened, read and
 * closed within onCreate.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.download;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service.SongService;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;

import java.util.ArrayList;

/**
 * Lists the saved songs; a tapped one plays from its file.
 */
public class Ram_SaveMusicFragment extends Activity {
	Songs_Tracks saved = new Songs_Tracks();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ram_activity_list);
		ArrayList<Songs_Tracks.Track> tracks = new ArrayList<Songs_Tracks.Track>();
		ArrayList<String> rows = new ArrayList<String>();
		Ram_ram_SaveDataBaseAdapter db = new Ram_ram_SaveDataBaseAdapter(this).open();
		Cursor cursor = db.getAllSongs();
		// Column 0 is the title and column 1 the path, the order getAllSongs asks for.
		while (cursor.moveToNext()) {
			Songs_Tracks.Track track = new Songs_Tracks.Track();
			track.setTracktitle(cursor.getString(0));
			track.setVideoUrl(cursor.getString(1));
			track.setOfflineStatus(true);
			tracks.add(track);
			rows.add(track.getTrackTitle());
		}
		cursor.close();
		db.close();
		saved.setTrackList(tracks);
		// With no saved songs the list stays empty and the message says why.
		if (rows.isEmpty()) {
			((TextView) findViewById(R.id.ram_tvMessage)).setText(R.string.ram_no_saved);
		}
		ListView list = (ListView) findViewById(R.id.ram_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// saved becomes the player's shared track list, so next and previous move through
				// the saved songs.
				SongService.play(Ram_SaveMusicFragment.this, saved, position);
			}
		});
	}
}
