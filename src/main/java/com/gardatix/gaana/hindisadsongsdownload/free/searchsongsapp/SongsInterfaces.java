/*
 * Groups the callback types the look-ups report to: songs, category entries, albums and playlists,
 * each with one completion method that receives the parsed result. OnSongsFavouriteClicked
 * declares no methods.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import com.gardatix.gaana.hindisadsongsdownload.free.models.Ram_DiscoverTags;

/**
 * Callbacks of the songs API look-ups; each gets null when the look-up failed.
 */
public class SongsInterfaces {

	public interface OnSongsListRetrieved {
		void onSongsRetreivalComplete(Songs_Tracks tracks);
	}

	public interface OnAllAlbumsListRetrieved {
		void onAllAlbumsRetrievalComplete(Ram_DiscoverTags tags);
	}

	public interface OnAlbumsListRetrieved {
		void onAlbumsRetreivalComplete(Songs_Albums albums);
	}

	public interface OnPlaylistListRetrieved {
		void onPlaylistRetreivalComplete(Songs_Playlists playlists);
	}

	public interface OnSongsFavouriteClicked {
	}
}
