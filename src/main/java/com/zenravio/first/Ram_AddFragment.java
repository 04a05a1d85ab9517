/*
 * Builds a two-column grid of the round apps held by Ram_DataHoler, each cell filled by
 * Ram_TestFragment.showApp with name and image; a tap opens the app's link with ACTION_VIEW.
 * Ram_DataHoler.getRound() must be set before the view is created.
 */
package com.zenravio.first;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.gardatix.gaana.hindisadsongsdownload.free.R;

import java.util.HashMap;

/**
 * Second page of the main pager: the feed's round apps; a tap opens the app's link.
 */
public class Ram_AddFragment extends Fragment {

	public static Ram_AddFragment create(int page) {
		Bundle args = new Bundle();
		args.putInt(Ram_MainPage.ARG_PAGE, page);
		Ram_AddFragment fragment = new Ram_AddFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(2);
		// Resource 0 is never inflated, because getView is overridden and inflates the item layout
		// itself.
		grid.setAdapter(new ArrayAdapter<HashMap<String, String>>(getActivity(), 0, Ram_DataHoler.getRound()) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// A recycled cell is reused when the grid passes one; the layout is inflated only
				// when there is none.
				if (view == null) {
					view = LayoutInflater.from(getContext()).inflate(R.layout.ram_view_item_search_album, parent, false);
				}
				Ram_TestFragment.showApp(view, getItem(position));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tap reads the same list the adapter shows, so the position maps to the
				// tapped cell's entry.
				String link = Ram_DataHoler.getRound().get(position).get(Ram_LoadingActivity.KEY_link);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		});
		return grid;
	}
}
