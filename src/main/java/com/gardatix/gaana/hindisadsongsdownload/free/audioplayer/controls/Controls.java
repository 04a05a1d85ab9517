package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.controls;

import android.content.Context;

import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;

/**
 * Player commands, passed to the running SongService through PlayerConstants' handlers; without
 * a running service they do nothing.
 */
public class Controls {

	public static void playControl(Context context) {
		sendMessage("play");
	}

	public static void pauseControl(Context context) {
		sendMessage("pause");
	}

	public static void nextControl(Context context) {
		changeSong(PlayerConstants.SONG_NUMBER + 1);
	}

	public static void previousControl(Context context) {
		changeSong(PlayerConstants.SONG_NUMBER - 1);
	}

	private static void sendMessage(String message) {
		if (PlayerConstants.PLAY_PAUSE_HANDLER != null) {
			PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, message));
		}
	}

	/** Plays the song at number, wrapped around the ends of the list. */
	private static void changeSong(int number) {
		// Without a running service nothing changes, not even SONG_NUMBER.
		if (PlayerConstants.SONG_CHANGE_HANDLER != null) {
			int size = PlayerConstants.song_tracks_player.getTrakList().size();
			// Adding size before the modulo keeps the index in range. With 5 tracks, previous from
			// 0 gives (-1 + 5) % 5 = 4, and next from 4 gives (5 + 5) % 5 = 0.
			PlayerConstants.SONG_NUMBER = (number + size) % size;
			PlayerConstants.SONG_CHANGE_HANDLER.sendEmptyMessage(0);
		}
	}
}
