/*
 * Process-wide playback state held in static fields: the latest parsed result lists, the current
 * song and album indexes, pause and change flags, and the handlers used to update the UI. Any
 * component reads and writes the same values, and nothing here synchronizes access.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util;

import android.os.Handler;

import com.gardatix.gaana.hindisadsongsdownload.free.models.Ram_DiscoverTags;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Albums;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Playlists;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;

public class PlayerConstants {

    public static Ram_DiscoverTags allAlbums;

    public static Songs_Albums song_albums;

    public static Songs_Tracks song_tracks, song_tracks_player;

    public static Songs_Playlists song_playlists;

    public static int SONG_NUMBER = 0;

    public static int ALBUM_NUMBER = 0;

    /**
     * Starts true, so the first play/pause key press plays rather than pauses.
     */
    public static boolean SONG_PAUSED = true;

    public static boolean SONG_CHANGED = false;

    // Change song
    public static Handler SONG_CHANGE_HANDLER;

    // Change play and pause
    public static Handler PLAY_PAUSE_HANDLER;

    // Change progress bar
    public static Handler PROGRESSBAR_HANDLER;

}
