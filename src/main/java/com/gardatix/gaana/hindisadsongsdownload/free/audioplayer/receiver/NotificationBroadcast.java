/*
 * Turns media-button key presses and the player's own play, pause, next, previous and delete
 * broadcasts into calls on Controls, so headset buttons and notification actions reach the same
 * playback paths. Play/pause toggling reads the shared PlayerConstants.SONG_PAUSED flag, and this
 * receiver writes it back after each toggle. The delete action stops SongService first and then
 * opens Ram_SearchMusicFragment.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.zenravio.first.Ram_SearchMusicFragment;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.controls.Controls;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service.SongService;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;

public class NotificationBroadcast extends BroadcastReceiver {

    public NotificationBroadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(
                Intent.ACTION_MEDIA_BUTTON)) {

            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // One press delivers both a down and an up event, so acting only on ACTION_DOWN makes
            // each press count once instead of toggling twice.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return;

            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:

                // KEYCODE_HEADSETHOOK has no body and falls through to here, so a single-button
                // headset toggles playback the same way.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                    // Chooses the action from the shared flag, then flips the flag after the call,
                    // so the next press does the opposite.
                    if (!PlayerConstants.SONG_PAUSED) {

                        Controls.pauseControl(context);

                        PlayerConstants.SONG_PAUSED = true;

                    } else {

                        Controls.playControl(context);

                        PlayerConstants.SONG_PAUSED = false;
                    }

                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT:

                    Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");

                    Controls.nextControl(context);

                    break;

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

                    // Handle key press.

                    Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");

                    Controls.previousControl(context);

                    break;
            }

        } else if (intent.getAction().equals(
                "com.songs.audioplayer.play")) {

            Controls.playControl(context);

        } else if (intent.getAction().equals(
                "com.songs.audioplayer.pause")) {

            Controls.pauseControl(context);

        } else if (intent.getAction().equals("com.songs.audioplayer.delete")) {

            Intent stop = new Intent(context, SongService.class);

            context.stopService(stop);

            Intent notiActivity = new Intent(context, Ram_SearchMusicFragment.class);

            // The context of a receiver is not an activity, and starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK or the call throws.
            notiActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(notiActivity);
        } else if (intent.getAction().equals(
                "com.songs.audioplayer.next")) {

            Controls.nextControl(context);

        } else if (intent.getAction().equals(
                "com.songs.audioplayer.previous")) {

            Controls.previousControl(context);

        }
    }

    // Audio receiver name
    public String ComponentName() {

        // Returns the fully qualified name of the runtime class, so a subclass would report its
        // own name.
        return this.getClass().getName();
    }

}
