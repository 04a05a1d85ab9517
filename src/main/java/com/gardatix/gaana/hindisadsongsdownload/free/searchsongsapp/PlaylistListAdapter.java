/*
 * Feeds a list view from the playlist list held by a Songs_Playlists object. getCount, getItem and
 * getView all index that same list, so each position maps directly to one entry. Each row shows
 * the entry's artwork, which Picasso loads into the image view, and the entry's name in a bold
 * font read from the app assets.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_ram_SaveDataBaseAdapter;
import com.squareup.picasso.Picasso;

public class PlaylistListAdapter extends BaseAdapter {

	Songs_Playlists playlists = null;
	Context context;
	HttpManager mHttpManager = new HttpManager();
	SongsInterfaces.OnSongsFavouriteClicked onSongFavouriteClicked = null;
	Boolean isFavourite = false;
	Ram_ram_SaveDataBaseAdapter mDbHelper;

	/**
	 * These fields are overwritten on every getView call, so after layout they point at the views
	 * of whichever row was built last.
	 */
	ImageView imageView;
	private TextView tvTopHeading;
	int ida;


	public PlaylistListAdapter(Context context, Songs_Playlists playList,
			SongsInterfaces.OnSongsFavouriteClicked onSongFavouriteClicked) {
		this.context = context;
		this.playlists = playList;
		this.onSongFavouriteClicked = onSongFavouriteClicked;
	}

	public int getCount() {
		return playlists.getArrListPlaylist().size();
	}

	public Object getItem(int position) {
		return playlists.getArrListPlaylist().get(position);
	}

	/**
	 * The position doubles as the id, so an id stays tied to the same entry only while the list
	 * order is unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call and never reuses the passed-in mview. attachToRoot is false
	 * because the list view adds the returned row itself.
	 */
	public View getView(final int position, View mview, ViewGroup parent) {
		View view;
		LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = vi.inflate(R.layout.ram_view_item_search_album,parent, false);

		imageView = (ImageView) view.findViewById(R.id.ram_imgProductIcon);
		tvTopHeading = (TextView) view.findViewById(R.id.ram_tvSongName);

		// The font is loaded from the songbold.ttf asset again each time a row is built.
		Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),"songbold.ttf");
		tvTopHeading.setTypeface(myTypeface);

		String artwork = playlists.getArrListPlaylist().get(position).getArtwork();
		Log.e("Inside SongsListAdapter......", "artwork = " + artwork);
		Picasso.with(this.context).load(artwork).into(imageView);
		Log.e("Inside SongsListAdapter......", "Playlist title: = " + playlists.getArrListPlaylist().get(position).getName());
		tvTopHeading.setText(playlists.getArrListPlaylist().get(position).getName());

		return view;
	}

	public void toastmake(String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
