/*
 * Splash screen that decides where the slide and round lists come from before opening
 * Ram_First_Activity. Online, CheckUpdate reads a one-line marker and compares it with the stored
 * KEY_update value. A match reuses the JSON lists cached in shared preferences; otherwise LoadFeed
 * parses the XML feed at Ram_DataHoler.feedUrl, then caches the marker and both lists. Offline
 * with a cache, the cached lists are used after a delay; offline without one, a dialog offers
 * settings or exit. Each successful path stores both lists in Ram_DataHoler, then starts
 * Ram_First_Activity with FLAG_ACTIVITY_CLEAR_TOP and finishes.
 */
package com.zenravio.first;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ram_LoadingActivity extends Activity{
	Shimmer shimmer;
	String update;
	ArrayList<HashMap<String, String>> slide,round;
	Ram_ConnectionDetect connection;
	SharedPreferences preferences,adPreferences;
	public static final String KEY_appname = "appname";
	public static final String KEY_image = "image";
	public static final String KEY_link = "link";
	public static final String KEY_slide = "slide";
	public static final String KEY_round = "round";
	public static final String KEY_app = "app";
	public static final String KEY_update = "update";
	static final String KEY = "key";
	ShimmerTextView textView1,textView2;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ram_activity_loading);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		textView1 = (ShimmerTextView) findViewById(R.id.shiva_shiva_shiva_shiv_t1);
		textView2 = (ShimmerTextView) findViewById(R.id.shiva_shiva_shiva_shiv_t2);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "songbold.ttf");
		textView1.setTypeface(myTypeface);textView2.setTypeface(myTypeface);
		shimmer = new Shimmer();
		shimmer.start(textView1);
		shimmer.start(textView2);
		// The preferences file is named after the package and opened with mode 0, the private
		// mode. It holds the marker and both JSON lists.
		preferences=getSharedPreferences(getPackageName(), 0);
		connection=new Ram_ConnectionDetect(getApplicationContext());
		if(connection.isConnectingToInternet()){
			new CheckUpdate().execute();
		}
		else if(preferences.contains(KEY_update)){
			Gson gson = new Gson();
			Type genericType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
			ArrayList<HashMap<String, String>> slide = gson.fromJson(preferences.getString(KEY_slide, "Errormessage"), genericType);
			ArrayList<HashMap<String, String>> round = gson.fromJson(preferences.getString(KEY_round, "Errormessage"), genericType);
			Ram_DataHoler.setSlide(slide);
			Ram_DataHoler.setRound(round);
			// The handler runs on the main thread, so the splash stays visible for delay
			// milliseconds (4000) before the cached lists are shown.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					Intent i = new Intent(Ram_LoadingActivity.this, Ram_First_Activity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
			}, delay);
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("This App Requires Internet Connection. Please Connect to Working Internet Connection!");
			builder.setCancelable(false).setPositiveButton("OK", new  DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					// Opens the system settings and closes the splash, so the app must be launched
					// again after connecting.
					startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
					finish();
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id){
					finish();
				}
			});
			android.app.AlertDialog alertdialog=builder.create();
			alertdialog.show();
		}



	}

	class CheckUpdate extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			// When the request fails the stored marker stands in, so the cached lists are used; with
			// none stored, null fails the equality check below and forces a full reload.
			String str = null;
			try {
				// The base address can be overridden through the updates.url system property. Only
				// the first line of update.txt is read as the marker.
				URL url=new URL(System.getProperty("updates.url", "https://updates.example")+"/update.txt");
				BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
				try {
					str=in.readLine();
				} finally {
					// The finally block closes the reader even when readLine throws, and the
					// IOException branch then still supplies the stored marker.
					in.close();
				}
			} catch (MalformedURLException e) { } catch (IOException e) { str = preferences.getString(KEY_update, null); }
			return str;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// equalsIgnoreCase returns false for a null result, so a failed or malformed fetch
			// with a stored marker still reloads the feed. For example, a stored "v3" against a
			// fetched "V3" reuses the cache, while "v4" triggers LoadFeed.
			if(preferences.contains(KEY_update)){
				if(preferences.getString(KEY_update,null).equalsIgnoreCase(result)){
					Gson gson = new Gson();
					Type genericType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
					ArrayList<HashMap<String, String>> slide = gson.fromJson(preferences.getString(KEY_slide, "Errormessage"), genericType);
					ArrayList<HashMap<String, String>> round = gson.fromJson(preferences.getString(KEY_round, "Errormessage"), genericType);
					Ram_DataHoler.setSlide(slide);
					Ram_DataHoler.setRound(round);
					Intent i = new Intent(Ram_LoadingActivity.this, Ram_First_Activity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}else{
					new LoadFeed().execute(Ram_DataHoler.feedUrl);

				}	
			}else{
				new LoadFeed().execute(Ram_DataHoler.feedUrl);
			}

		}

	}

	/**
	 * Passing the TypeToken type lets Gson write the generic list of maps. onCreate and
	 * CheckUpdate read it back with the same type.
	 */
	public static String serializeWithJSON(Object obj, Type genericType){
		Gson gson = new Gson();
		return gson.toJson(obj, genericType);
	}
	/**
	 * LoadFeed fills the activity fields slide, round and update rather than relying on its return
	 * value; onPostExecute reads those fields, and the returned round list is unused there.
	 */
	class LoadFeed extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>>{
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			slide = new ArrayList<HashMap<String,String>>();
			round = new ArrayList<HashMap<String,String>>();
			Ram_XMLParser parser = new Ram_XMLParser();
			String xml = parser.getXmlFromUrl(params[0]); 
			Document doc1 = parser.getDomElement(xml); 
			// getElementsByTagName collects every app element in document order, wherever it is
			// nested, and only its direct parent later decides which list it joins.
			NodeList nl1 = doc1.getElementsByTagName(KEY_app);
			NodeList update1 = doc1.getElementsByTagName(KEY_update);
			// Only the first update element supplies the marker that is cached and compared on the
			// next launch.
			Element e = (Element) update1.item(0);
			update=parser.getElementValue(e);

			for (int i = 0; i < nl1.getLength(); i++) {
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();
				Element e1 = (Element) nl1.item(i);
				map.put(KEY_appname, parser.getValue(e1, KEY_appname));
				map.put(KEY_image, parser.getValue(e1, KEY_image));
				map.put(KEY_link, parser.getValue(e1, KEY_link));
				// For example, an app inside a slide element goes to slide and one inside a round
				// element goes to round. Apps under any other parent are read but dropped.
				if(e1.getParentNode().getNodeName().equals(KEY_slide)){
					slide.add(map);
				}else if(e1.getParentNode().getNodeName().equals(KEY_round)){
					round.add(map);
				}
			}
			return round;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			Type genericType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
			String slideJson = serializeWithJSON(slide, genericType);
			String roundJson = serializeWithJSON(round, genericType);
			// All three values go in one synchronous commit, which keeps the rule that a stored
			// marker always comes with both lists.
			preferences.edit().putString(KEY_update, update).putString(KEY_slide, slideJson).putString(KEY_round, roundJson).commit();
			Ram_DataHoler.setSlide(slide);
			Ram_DataHoler.setRound(round);
			Intent i = new Intent(Ram_LoadingActivity.this, Ram_First_Activity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}
	/**
	 * Splash delay in milliseconds for the offline path that uses the cache.
	 */
	private static int delay = 4000;
}
