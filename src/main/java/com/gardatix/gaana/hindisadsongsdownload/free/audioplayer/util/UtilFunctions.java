/*
 * Fetches song, album, playlist and category listings from a songs web API and hands them back
 * through listener interfaces, alongside small device helpers for running services, connectivity,
 * album art, duration text and SDK checks. Each listOf method stores its listener in a static
 * slot, builds a GET URL from apiUrl() and the URL-encoded key, then starts an AsyncTask. The task
 * copies the listener when it is constructed, downloads and parses the JSON on a background thread
 * through a retrieve method, and calls the listener on the main thread with the parsed object or
 * null. The static slot must therefore be set before the task is created.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.models.Ram_DiscoverTags;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.HTTPMessenger;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.HttpManager;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.SongsInterfaces;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Albums;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Playlists;
import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.Songs_Tracks;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class UtilFunctions {

    static String LOG_CLASS = "UtilFunctions";
    /**
     * A single HttpManager serves every retrieval made by the background tasks.
     */
    private static HttpManager mHttpManager = new HttpManager();
    /**
     * Each static slot is written by a listOf method just before it creates a task, and is read by
     * that task's field initializer.
     */
    static SongsInterfaces.OnSongsListRetrieved onlist_Retrieved = null;
    static SongsInterfaces.OnAllAlbumsListRetrieved onAllAlbumlistRetrieved = null;
    static SongsInterfaces.OnAlbumsListRetrieved onAlbumlist_Retrieved = null;
    static SongsInterfaces.OnPlaylistListRetrieved onPlaylistlist_Retrieved = null;
    Songs_Tracks songs_tracks;
    Boolean islistretrieved = false;

    // The songs API's host: the setting api.url, read on each look-up.
    static String apiUrl() {
        // The system property is read on every call, so a changed value applies to the next
        // request; when it is unset, the built-in host is used.
        return System.getProperty("api.url", "http://api.gaana.com");
    }

    // used to check if particular service is running or not.
    public static boolean isServiceRunning(String serviceClassName, Context ctx) {
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE as the limit asks for every running service the system will
        // report.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            // The match is an exact comparison against the fully qualified class name, so a simple
            // name such as "SongService" never matches.
            if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void listOfSongs(Context applicationContext, String key_word,
                                   SongsInterfaces.OnSongsListRetrieved onlistRetrieved) {
        // Must come before new GetSongsData(), because the task copies the slot in its field
        // initializer.
        onlist_Retrieved = onlistRetrieved;

        // Uri.encode escapes the key, for example "sad songs" becomes "sad%20songs", so spaces and
        // reserved characters cannot break the query string.
        final String url = apiUrl() + "/index.php?type=search&subtype=search_song&content_filter=2&key=" + Uri.encode(key_word);

        new GetSongsData().execute(url);

    }

    public static void listOfAllAlbums(Context applicationContext, String key_word,
                                       SongsInterfaces.OnAllAlbumsListRetrieved onlistRetrieved) {
        onAllAlbumlistRetrieved = onlistRetrieved;

        // Here the key is used as a category id, and the result is parsed as Ram_DiscoverTags
        // rather than a track list.
        final String url = apiUrl() + "/radio.php?type=radio&subtype=subscategories&category_id=" + Uri.encode(key_word);

        new GetAllAlbumsData().execute(url);

    }

    public static void listOfPlaylistSongs(Context applicationContext, String playlist_id,
                                           SongsInterfaces.OnSongsListRetrieved onlistRetrieved) {
        onlist_Retrieved = onlistRetrieved;

        // Reuses GetSongsData and the same listener slot, so playlist tracks arrive through
        // onSongsRetreivalComplete as Songs_Tracks, just like a song search.
        final String url = apiUrl() + "/index.php?type=playlist&subtype=playlist_home_featured_detail&playlist_id=" + Uri.encode(playlist_id) + "&playlist_type=playlist";

        new GetSongsData().execute(url);

    }

    public static boolean isNetworkConnected(Context mContext) {

        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below covers.
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni == null || !ni.isConnected()) {

            // There is no active network, or it is not connected yet.
            return false;

        } else {
            return true;
        }

    }

    public static void listOfAlbums(Context applicationContext, String key_word,
                                    SongsInterfaces.OnAlbumsListRetrieved onlistRetrieved) {
        onAlbumlist_Retrieved = onlistRetrieved;

        final String url = apiUrl() + "/index.php?type=search&subtype=search_album&content_filter=2&key=" + Uri.encode(key_word);

        new GetAlbumsData().execute(url);

    }

    public static void listOfPlaylists(Context applicationContext, String key_word,
                                       SongsInterfaces.OnPlaylistListRetrieved onlistRetrieved) {
        onPlaylistlist_Retrieved = onlistRetrieved;

        final String url = apiUrl() + "/index.php?type=search&subtype=search_playlist&content_filter=2&key=" + Uri.encode(key_word);

        new GetPlaylistsData().execute(url);

    }

    private static Songs_Playlists retrievePlaylistData(final String url) {

        Songs_Playlists feeds = null;

        // Gson skips static and protected fields, so only the model's other fields are filled from
        // the JSON.
        final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.PROTECTED).create();

        Log.e("retrieveFeed-----Url:............", url);

        try {

            HTTPMessenger httpMessanger = mHttpManager.retrieveFeedsViaGet(url);


            // A failed request leaves feeds null, and the caller receives null.
            if (httpMessanger.getSuccessStatus()) { //Check if feeds were successfully retrieved. If failed, you can either retry retrieving the feeds or inform the user and do nothing.

                String jsonData = httpMessanger.getResponseString();

                Log.e("retrieveFeed-----JsonData............", jsonData);

                // An empty or null body yields null instead of being passed to Gson.
                feeds = TextUtils.isEmpty(jsonData) ? null : gson.fromJson(jsonData, Songs_Playlists.class); //Parse the response and map it to JSON object using Gson library

            }

        } catch (ClientProtocolException e) {
            Log.e("Error..........", e.toString());
        } catch (IOException e) {
            Log.e("Error..........", e.toString());
        } catch (Exception e) {
            Log.e("Error..........", e.toString());
        }


        return feeds;

    }

    /**
     * Same flow as retrievePlaylistData, but maps the body to Songs_Albums, giving null on a
     * failed request, an empty body or any exception.
     */
    private static Songs_Albums retrieveAlbumData(final String url) {

        Songs_Albums feeds = null;

        final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.PROTECTED).create();

        Log.e("retrieveFeed-----Url:............", url);

        try {

            HTTPMessenger httpMessanger = mHttpManager.retrieveFeedsViaGet(url);


            if (httpMessanger.getSuccessStatus()) { //Check if feeds were successfully retrieved. If failed, you can either retry retrieving the feeds or inform the user and do nothing.

                String jsonData = httpMessanger.getResponseString();

                Log.e("retrieveFeed-----JsonData............", jsonData);

                feeds = TextUtils.isEmpty(jsonData) ? null : gson.fromJson(jsonData, Songs_Albums.class); //Parse the response and map it to JSON object using Gson library

            }

        } catch (ClientProtocolException e) {
            Log.e("Error..........", e.toString());
        } catch (IOException e) {
            Log.e("Error..........", e.toString());
        } catch (Exception e) {
            Log.e("Error..........", e.toString());
        }


        return feeds;

    }

    /**
     * Same flow again, but maps to Songs_Tracks; both song search and playlist detail requests go
     * through here.
     */
    private static Songs_Tracks retrieveData(final String url) {

        Songs_Tracks feeds = null;

        final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.PROTECTED).create();

        Log.e("retrieveFeed-----Url:............", url);

        try {

            HTTPMessenger httpMessanger = mHttpManager.retrieveFeedsViaGet(url);


            if (httpMessanger.getSuccessStatus()) { //Check if feeds were successfully retrieved. If failed, you can either retry retrieving the feeds or inform the user and do nothing.

                String jsonData = httpMessanger.getResponseString();

                Log.e("retrieveFeed-----JsonData............", jsonData);

                feeds = TextUtils.isEmpty(jsonData) ? null : gson.fromJson(jsonData, Songs_Tracks.class); //Parse the response and map it to JSON object using Gson library

            }

        } catch (ClientProtocolException e) {
            Log.e("Error..........", e.toString());
        } catch (IOException e) {
            Log.e("Error..........", e.toString());
        } catch (Exception e) {
            Log.e("Error..........", e.toString());
        }


        return feeds;

    }

    /**
     * Same flow, mapping category listings to Ram_DiscoverTags.
     */
    private static Ram_DiscoverTags retrieveAllAlbumsData(final String url) {

        Ram_DiscoverTags feeds = null;

        final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.PROTECTED).create();

        Log.e("retrieveFeed-----Url:............", url);

        try {

            HTTPMessenger httpMessanger = mHttpManager.retrieveFeedsViaGet(url);


            if (httpMessanger.getSuccessStatus()) { //Check if feeds were successfully retrieved. If failed, you can either retry retrieving the feeds or inform the user and do nothing.

                String jsonData = httpMessanger.getResponseString();

                Log.e("retrieveFeed-----JsonData............", jsonData);

                feeds = TextUtils.isEmpty(jsonData) ? null : gson.fromJson(jsonData, Ram_DiscoverTags.class); //Parse the response and map it to JSON object using Gson library

            }

        } catch (ClientProtocolException e) {
            Log.e("Error..........", e.toString());
        } catch (IOException e) {
            Log.e("Error..........", e.toString());
        } catch (Exception e) {
            Log.e("Error..........", e.toString());
        }


        return feeds;

    }

    /**
     * Runs one request per instance: doInBackground fills tracks on a worker thread, and
     * onPostExecute delivers it on the main thread.
     */
    static class GetSongsData extends AsyncTask<String, Void, Void> {
        // The listener of the call that started this task, not of a later call.
        final SongsInterfaces.OnSongsListRetrieved listener = onlist_Retrieved;
        Songs_Tracks tracks;

        @Override
        protected Void doInBackground(String... params) {

            String url = params[0];

            // Network I/O happens here, off the main thread, where Android forbids it.
            tracks = UtilFunctions.retrieveData(url);

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // tracks is null whenever the retrieval failed, so the listener must handle null.
            listener.onSongsRetreivalComplete(tracks);

        }
    }

    static class GetAllAlbumsData extends AsyncTask<String, Void, Void> {
        /**
         * Copied at construction, like the listener in GetSongsData, so a later listOfAllAlbums
         * call cannot redirect this result.
         */
        final SongsInterfaces.OnAllAlbumsListRetrieved listener = onAllAlbumlistRetrieved;
        Ram_DiscoverTags albums_data;

        @Override
        protected Void doInBackground(String... params) {

            String url = params[0];

            albums_data = UtilFunctions.retrieveAllAlbumsData(url);

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // albums_data is null on any failed fetch or parse.
            listener.onAllAlbumsRetrievalComplete(albums_data);

        }
    }

    static class GetAlbumsData extends AsyncTask<String, Void, Void> {
        /**
         * Captured when the task is constructed, right after listOfAlbums sets the slot.
         */
        final SongsInterfaces.OnAlbumsListRetrieved listener = onAlbumlist_Retrieved;
        Songs_Albums albums;

        @Override
        protected Void doInBackground(String... params) {

            String url = params[0];

            albums = UtilFunctions.retrieveAlbumData(url);

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // albums is null on any failed fetch or parse.
            listener.onAlbumsRetreivalComplete(albums);

        }
    }

    static class GetPlaylistsData extends AsyncTask<String, Void, Void> {
        /**
         * Captured when the task is constructed, right after listOfPlaylists sets the slot.
         */
        final SongsInterfaces.OnPlaylistListRetrieved listener = onPlaylistlist_Retrieved;
        Songs_Playlists song_playlists;

        @Override
        protected Void doInBackground(String... params) {

            String url = params[0];

            song_playlists = UtilFunctions.retrievePlaylistData(url);

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // song_playlists is null on any failed fetch or parse.
            listener.onPlaylistRetreivalComplete(song_playlists);

        }
    }

    // Get Albumart
    public static Bitmap getAlbumart(Context context, Long album_id) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            final Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");

            // album_id is unboxed and appended as a path segment, so id 42 yields the album-art
            // URI ending in "/42".
            Uri uri = ContentUris.withAppendedId(sArtworkUri, album_id);

            ParcelFileDescriptor pfd = context.getContentResolver()
                    .openFileDescriptor(uri, "r");

            if (pfd != null) {
                try {
                    bm = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(),
                            null, options);
                } finally {
                    // Closing in finally releases the descriptor even if decoding throws.
                    pfd.close();
                }
            }
        } catch (Error ee) {

        } catch (Exception e) {

        }

        return bm;
    }


    // Get Album Art Default Image
    public static Bitmap getDefaultAlbumArt(Context context) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {

            // Decodes the bundled ram_splash drawable; any failure leaves bm null.
            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ram_splash, options);

        } catch (Error ee) {

        } catch (Exception e) {

        }

        return bm;
    }

    /**
     * Formats elapsed milliseconds as m:s or h:m:s. For example, 3,725,000 ms gives sec = 3725 %
     * 60 = 5, min = 62 % 60 = 2 and hour = 1, so "1:02:05"; 65,000 ms gives "01:05". Minutes and
     * seconds are zero-padded, but hours are neither padded nor capped.
     */
    public static String getDuration(long milliseconds) {
        long sec = (milliseconds / 1000) % 60;
        long min = (milliseconds / (60 * 1000)) % 60;
        long hour = milliseconds / (60 * 60 * 1000);

        String s = (sec < 10) ? "0" + sec : "" + sec;
        String m = (min < 10) ? "0" + min : "" + min;
        String h = "" + hour;

        String time = "";
        if (hour > 0) {
            time = h + ":" + m + ":" + s;
        } else {
            time = m + ":" + s;
        }
        return time;
    }

    public static boolean currentVersionSupportBigNotification() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // JELLY_BEAN is API level 16, the first level with expanded notification layouts.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        }
        return false;
    }

    public static boolean currentVersionSupportLockScreenControls() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // ICE_CREAM_SANDWICH is API level 14, the first level with remote lock-screen controls.
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        }
        return false;
    }

}
