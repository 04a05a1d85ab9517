package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for API 'album'. This is a JSON-synced class.
 */
public class Songs_Albums {

	@SerializedName("album")
	private ArrayList<Album> arrListAlbum;

	public ArrayList<Album> getArrListAlbum() {
		return arrListAlbum;
	}

	public static class Album {
		private String title = "";

		public String getTitle() {
			return title;
		}
	}
}
