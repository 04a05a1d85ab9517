/*
 * Gson model of a playlist reply: the playlist array fills arrListPlaylist, and each entry's
 * playlist_id and title keys fill playlistId and name.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper for API 'playlist'. This is a JSON-synced class.
 */
public class Songs_Playlists {

	@SerializedName("playlist")
	private ArrayList<Playlist> arrListPlaylist;

	public ArrayList<Playlist> getArrListPlaylist() {
		return arrListPlaylist;
	}

	public static class Playlist {
		@SerializedName("playlist_id")
		private String playlistId = "0";
		@SerializedName("title")
		private String name = "";
		private String artwork = "";

		public String getPlaylistId() {
			return playlistId;
		}

		public String getName() {
			return name;
		}

		public String getArtwork() {
			return artwork;
		}
	}
}
