/*
 * Shows the category entries fetched for the category id resource, and opens a tapped entry's
 * songs in Ram_SearchMusicFragment. onCreate first sets the tap handler, then starts the look-up
 * only when a network is connected; otherwise it shows the no-network message. The callback stores
 * the result in PlayerConstants.allAlbums and lists the entry names in the same order, so a tapped
 * row's position indexes that shared list.
 */
package com.gardatix.gaana.hindisadsongsdownload.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.UtilFunctions;
import com.gardatix.gaana.hindisadsongsdownload.free.models.Ram_DiscoverTags;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.SongsInterfaces;
import com.zenravio.first.Ram_SearchMusicFragment;

import java.util.ArrayList;

/**
 * Lists the entries of the app's category; a tapped entry's songs open in the search screen.
 */
public class Ram_Start_Activity extends Activity implements SongsInterfaces.OnAllAlbumsListRetrieved {
	TextView tvMessage;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ram_activity_list);
		tvMessage = (TextView) findViewById(R.id.ram_tvMessage);
		list = (ListView) findViewById(R.id.ram_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is read back from PlayerConstants.allAlbums, which the callback
				// sets before the adapter; rows are added in list order, so row 2 is tag 2.
				Ram_DiscoverTags.Tag tag = PlayerConstants.allAlbums.getArrListTags().get(position);
				startActivity(new Intent(Ram_Start_Activity.this, Ram_SearchMusicFragment.class)
						.putExtra(Ram_SearchMusicFragment.EXTRA_PLAYLIST_ID, tag.getEntityId()));
			}
		});
		if (UtilFunctions.isNetworkConnected(this)) {
			UtilFunctions.listOfAllAlbums(getApplicationContext(), getString(R.string.ram_category_id), this);
		} else {
			tvMessage.setText(R.string.ram_no_network);
		}
	}

	@Override
	public void onAllAlbumsRetrievalComplete(Ram_DiscoverTags tags) {
		// A null result, a null list and an empty list all end here, leaving
		// PlayerConstants.allAlbums as it was and the list without an adapter.
		if (tags == null || tags.getArrListTags() == null || tags.getArrListTags().isEmpty()) {
			tvMessage.setText(R.string.ram_no_result);
			return;
		}
		PlayerConstants.allAlbums = tags;
		ArrayList<String> rows = new ArrayList<String>();
		for (Ram_DiscoverTags.Tag tag : tags.getArrListTags()) {
			rows.add(tag.getName());
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
