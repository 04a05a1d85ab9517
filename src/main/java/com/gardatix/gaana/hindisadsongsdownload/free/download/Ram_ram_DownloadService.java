/*
 * Each start that carries a URL runs its own Download task, which copies the URL's bytes into a
 * new file under getFilesDir() and then records the title and path in the saved songs. Toasts
 * report the start and the outcome. Each task stops the service with its own startId, so the
 * service ends only once the latest started request has called stopSelf.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.gardatix.gaana.hindisadsongsdownload.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the song named by EXTRA_TITLE and EXTRA_URL into the app's files and records it in
 * the saved songs; started without them it does nothing.
 */
public class Ram_ram_DownloadService extends Service {
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_URL = "url";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_URL)) {
			Toast.makeText(this, R.string.ram_downloading, Toast.LENGTH_SHORT).show();
			// The title is passed first and the URL second; doInBackground reads them as params[0]
			// and params[1].
			new Download(startId).execute(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_URL));
		} else {
			// A start without a URL stops at once with its own id.
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	class Download extends AsyncTask<String, Void, Boolean> {
		final int startId;

		Download(int startId) {
			this.startId = startId;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The time prefix keeps two downloads of the same name apart, e.g. a URL ending in
			// song.mp3 becomes <millis>_song.mp3.
			File file = new File(getFilesDir(), System.currentTimeMillis() + "_" + Uri.parse(params[1]).getLastPathSegment());
			try {
				InputStream in = new URL(params[1]).openStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// The copy runs until read returns no bytes or -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				// The row is written only after the whole file is copied, so a copy that fails
				// leaves no row.
				Ram_ram_SaveDataBaseAdapter db = new Ram_ram_SaveDataBaseAdapter(Ram_ram_DownloadService.this).open();
				db.insertSong(params[0], file.getAbsolutePath());
				db.close();
				return true;
			} catch (Exception e) {
				Log.e("Ram_ram_DownloadService", "Download failed: " + params[1], e);
				// Any failure, in the network, the file or the database, deletes whatever of the
				// file was written.
				file.delete();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean done) {
			Toast.makeText(Ram_ram_DownloadService.this, done ? R.string.ram_download_done : R.string.ram_download_failed,
					Toast.LENGTH_SHORT).show();
			// Runs on the main thread after the task; stopSelf with this task's id stops the
			// service only if no later start has come in.
			stopSelf(startId);
		}
	}
}
