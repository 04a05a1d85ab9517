/*
 * Robolectric tests for the launch screen, which picks between loading the feed and using the
 * lists cached in the package-named SharedPreferences. It then opens Ram_First_Activity. A new
 * update marker loads the slide and round lists from the feed and stores them. The same marker, or
 * a failed marker request, keeps the cached lists instead. Offline with a cache, home opens only
 * after a delay. Offline with no cache, a dialog leads to the system settings. cache() and
 * offline() set up these cases before launch().
 */
package com.zenravio.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
		// Mode 0 is Context.MODE_PRIVATE; the tests expect the app to read and write this same
		// file.
		preferences = AppHost.app().getSharedPreferences(AppHost.app().getPackageName(), 0);
	}

	void cache() {
		// Stores the marker that a fresh load is expected to leave, so launch sees no change. The
		// one-entry slide list named "Cached" shows whether the cached lists were used. commit()
		// writes synchronously, so the values exist before launch.
		preferences.edit().putString("update", "2026-12-01").putString("slide", "[{\"appname\":\"Cached\"}]")
				.putString("round", "[]").commit();
	}

	void offline() {
		shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void newMarkerLoadsTheFeedByParentAndOpensHome() throws Exception {
		AppHost.launch();
		AppHost.settle(300);
		assertEquals("2026-12-01", preferences.getString("update", null));
		assertEquals(3, Ram_DataHoler.getSlide().size());
		assertEquals("Lyrics Book", Ram_DataHoler.getSlide().get(2).get("appname"));
		assertEquals(2, Ram_DataHoler.getRound().size());
		assertEquals("Drum Pad", Ram_DataHoler.getRound().get(0).get("appname"));
		// The round list is expected to be cached as text that includes the feed's names.
		assertTrue(preferences.getString("round", "").contains("Guitar Tuner"));
		assertEquals(Ram_First_Activity.class.getName(), AppHost.started().getComponent().getClassName());
	}

	@Test
	public void sameMarkerUsesTheCachedLists() throws Exception {
		cache();
		AppHost.launch();
		AppHost.settle(300);
		assertEquals("Cached", Ram_DataHoler.getSlide().get(0).get("appname"));
		assertEquals(Ram_First_Activity.class.getName(), AppHost.started().getComponent().getClassName());
	}

	@Test
	public void failedMarkerRequestUsesTheCachedLists() throws Exception {
		cache();
		String base = System.getProperty("updates.url");
		// Checked before the property changes, so feedUrl is known to follow updates.url.
		assertEquals(base + "/apps.xml", Ram_DataHoler.feedUrl);
		// Points the marker request at a path that holds no file, so the request fails.
		System.setProperty("updates.url", base + "/missing");
		try {
			AppHost.launch();
			AppHost.settle(300);
		} finally {
			// Restored in finally so later tests in the same JVM see the right address even if
			// launch throws.
			System.setProperty("updates.url", base);
		}
		assertEquals("Cached", Ram_DataHoler.getSlide().get(0).get("appname"));
		assertEquals(Ram_First_Activity.class.getName(), AppHost.started().getComponent().getClassName());
	}

	@Test
	public void offlineWithCacheOpensHomeAfterTheDelay() throws Exception {
		cache();
		offline();
		AppHost.launch();
		AppHost.settle(100);
		// Nothing has started after 100; home appears only once 4000 have passed, so the delay
		// lies between the two.
		assertNull(AppHost.started());
		AppHost.settle(4000);
		assertEquals("Cached", Ram_DataHoler.getSlide().get(0).get("appname"));
		assertEquals(Ram_First_Activity.class.getName(), AppHost.started().getComponent().getClassName());
	}

	@Test
	public void offlineWithoutCacheAsksForAConnection() throws Exception {
		offline();
		Activity splash = AppHost.launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This App Requires Internet Connection"));
		// The positive button is expected both to open the system settings and to finish the
		// launch screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle(0);
		assertEquals(Settings.ACTION_SETTINGS, AppHost.started().getAction());
		assertTrue(splash.isFinishing());
	}
}
