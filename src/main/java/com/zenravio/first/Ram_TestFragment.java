/*
 * Shows the feed entry at its position argument from Ram_DataHoler.getSlide() in the album item
 * layout. create() stores the position in the fragment's arguments, which Android restores when it
 * recreates the fragment. showApp fills a view's name text and loads its image with Picasso, and
 * Ram_AddFragment's grid cells use it too.
 */
package com.zenravio.first;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * One slide of the home slider: the image and name of the feed's slide at its position.
 */
public class Ram_TestFragment extends Fragment {
	public static final String ARG_POSITION = "ARG_POSITION";

	public static Ram_TestFragment create(int position) {
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		Ram_TestFragment fragment = new Ram_TestFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ram_view_item_search_album, container, false);
		// The slide list must be set before the view is created, and the position indexes it
		// directly.
		showApp(view, Ram_DataHoler.getSlide().get(getArguments().getInt(ARG_POSITION)));
		return view;
	}

	/** Shows an app of the feed in a ram_view_item_search_album view. */
	static void showApp(View view, HashMap<String, String> app) {
		((TextView) view.findViewById(R.id.ram_tvSongName)).setText(app.get(Ram_LoadingActivity.KEY_appname));
		// Picasso loads the image in the background and sets it on the view when done.
		Picasso.with(view.getContext()).load(app.get(Ram_LoadingActivity.KEY_image))
				.into((ImageView) view.findViewById(R.id.ram_imgProductIcon));
	}
}
