/*
 * Plays the track at PlayerConstants.SONG_NUMBER of PlayerConstants.song_tracks_player and keeps a
 * notification in step with the player. play() sets that shared list and index, then either starts
 * the service, whose onStartCommand plays the song, or posts to SONG_CHANGE_HANDLER. onCreate
 * installs the two handlers that Controls posts to, and onDestroy clears them. Preparation is
 * asynchronous: playSong only queues it, onPrepared starts playback, and onCompletion moves on
 * through Controls.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.controls.Controls;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.receiver.NotificationBroadcast;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.UtilFunctions;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;

/**
 * Plays the track at PlayerConstants.SONG_NUMBER of song_tracks_player, with a notification whose
 * buttons reach NotificationBroadcast.
 */
public class SongService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	/**
	 * The same id is used by notify in setPlaying and by cancel in onDestroy, so each state change
	 * replaces the one notification.
	 */
	public static final int NOTIFICATION_ID = 1111;
	/**
	 * ACTIONS and ICONS are parallel arrays read by the same index; ACTIONS[i] is both the button
	 * label and the action suffix, e.g. index 3 gives ic_media_next and
	 * com.songs.audioplayer.next.
	 */
	private static final String[] ACTIONS = {"previous", "play", "pause", "next", "delete"};
	private static final int[] ICONS = {android.R.drawable.ic_media_previous, android.R.drawable.ic_media_play,
			android.R.drawable.ic_media_pause, android.R.drawable.ic_media_next, android.R.drawable.ic_menu_close_clear_cancel};
	MediaPlayer mp;

	/** Plays the track at number of tracks: starts the service, or changes its song when it runs. */
	public static void play(Context context, Songs_Tracks tracks, int number) {
		PlayerConstants.song_tracks_player = tracks;
		PlayerConstants.SONG_NUMBER = number;
		// Both fields are written first, so playSong reads the new list and index on either
		// branch; a running service gets the change through its handler instead of startService.
		if (!UtilFunctions.isServiceRunning(SongService.class.getName(), context)) {
			context.startService(new Intent(context, SongService.class));
		} else {
			PlayerConstants.SONG_CHANGE_HANDLER.sendEmptyMessage(0);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		mp.setOnPreparedListener(this);
		// The handlers are created in onCreate on the service's main thread, so playSong and
		// play/pause run there in the order their messages were posted.
		PlayerConstants.SONG_CHANGE_HANDLER = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				playSong();
				return true;
			}
		});
		PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Any message object other than "play" counts as pause; a pause is skipped when
				// nothing plays, and the notification is refreshed from the player's real state
				// either way.
				if ("play".equals(msg.obj)) {
					mp.start();
				} else if (mp.isPlaying()) {
					mp.pause();
				}
				setPlaying(mp.isPlaying());
				return true;
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		playSong();
		return START_NOT_STICKY;
	}

	private Songs_Tracks.Track currentTrack() {
		return PlayerConstants.song_tracks_player.getTrakList().get(PlayerConstants.SONG_NUMBER);
	}

	void playSong() {
		// Every track's flag is cleared before loading; setPlaying later sets it only on the
		// current track.
		for (Songs_Tracks.Track track : PlayerConstants.song_tracks_player.getTrakList()) {
			track.setIsPlaying(false);
		}
		try {
			// reset returns the player to idle, so a new source can be set even while a previous
			// track plays or prepares.
			mp.reset();
			mp.setDataSource(currentTrack().getVideoUrl());
			mp.prepareAsync();
		} catch (Exception e) {
			Log.e("SongService", "Cannot play " + currentTrack().getVideoUrl(), e);
			setPlaying(false);
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		setPlaying(true);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Moves to SONG_NUMBER + 1, wrapping to 0 after the last track, and plays it through
		// SONG_CHANGE_HANDLER.
		Controls.nextControl(this);
	}

	/** Records the state and shows it in the notification. */
	private void setPlaying(boolean playing) {
		PlayerConstants.SONG_PAUSED = !playing;
		Songs_Tracks.Track track = currentTrack();
		track.setIsPlaying(playing);
		// The notification is ongoing only while playing, so a paused one can be swiped away.
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.ram_splash)
				.setLargeIcon(UtilFunctions.getDefaultAlbumArt(this)).setContentTitle(track.getTrackTitle())
				.setContentText(track.getArtistNames()).setOngoing(playing).setStyle(new Notification.MediaStyle());
		for (int i = 0; i < ACTIONS.length; i++) {
			// setClass aims each intent at NotificationBroadcast; the five distinct action strings
			// keep the PendingIntents apart despite the shared request code 0.
			Intent intent = new Intent("com.songs.audioplayer." + ACTIONS[i]).setClass(this, NotificationBroadcast.class);
			builder.addAction(ICONS[i], ACTIONS[i], PendingIntent.getBroadcast(this, 0, intent, 0));
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
	}

	@Override
	public void onDestroy() {
		// The handlers are cleared first, so Controls stops posting to a service being torn down.
		PlayerConstants.SONG_CHANGE_HANDLER = null;
		PlayerConstants.PLAY_PAUSE_HANDLER = null;
		PlayerConstants.SONG_PAUSED = true;
		currentTrack().setIsPlaying(false);
		mp.release();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		super.onDestroy();
	}
}
