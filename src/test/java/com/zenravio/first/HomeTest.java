/*
 * Tests the home screen that AppHost.home reaches. It covers the mPager slider and its automatic
 * turning, the main buttons and the download service the screen starts, the More popup's share,
 * rate and more-apps entries, and the grid on mainpager's second page. Checks read the intent the
 * screen asked to start through AppHost.started, without opening it.
 */
package com.zenravio.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.gardatix.gaana.hindisadsongsdownload.free.R;
import com.gardatix.gaana.hindisadsongsdownload.free.Ram_Start_Activity;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_SaveMusicFragment;
import com.gardatix.gaana.hindisadsongsdownload.free.download.Ram_ram_DownloadService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	Ram_First_Activity home;

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
		home = AppHost.home();
	}

	/**
	 * Sends a down at x and an up at upX, both at y 20 and 50 ms apart, so upX - x decides between
	 * a tap and a drag.
	 */
	void tap(View view, float x, float upX) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, 20, 0));
	}

	@Test
	public void sliderShowsTheSlidesAndATapOpensTheStorePage() throws Exception {
		assertEquals(3, home.mPager.getAdapter().getCount());
		assertTrue(AppHost.texts(home.mPager).contains("Music Quiz"));
		// A 60 px move from 100 to 160 is expected to start nothing, while a 2 px move is expected
		// to count as a tap.
		tap(home.mPager, 100, 160);
		assertNull(AppHost.started());
		tap(home.mPager, 100, 102);
		assertEquals("market://details?id=" + home.getPackageName(), AppHost.started().getDataString());
	}

	@Test
	public void sliderTurnsBackAtEitherEnd() throws Exception {
		// seen records the slide numbers in order, adding one only when it differs from the last
		// one recorded.
		StringBuilder seen = new StringBuilder("0");
		for (int i = 0; i < 16; i++) {
			// settle(900) loops for t = 0 to 900, which is ten steps of 100 ms, so each of the 16
			// rounds advances 1 s.
			AppHost.settle(900);
			int item = home.mPager.getCurrentItem();
			if (seen.charAt(seen.length() - 1) != '0' + item) {
				seen.append(item);
			}
		}
		// "012101" means the slider runs forward to the last slide, turns back to the first, then
		// moves forward again.
		assertTrue(seen.toString(), seen.toString().startsWith("012101"));
	}

	@Test
	public void mainPageButtonsOpenTheirScreens() throws Exception {
		// Opening home is expected to have started the download service already.
		assertNotNull(AppHost.service(Ram_ram_DownloadService.class));
		home.findViewById(R.id.ram_btnStart).performClick();
		// started takes the next started intent off the queue, so each assertion sees only the
		// click just before it.
		assertEquals(Ram_Start_Activity.class.getName(), AppHost.started().getComponent().getClassName());
		home.findViewById(R.id.ram_btnMyVideos).performClick();
		assertEquals(Ram_SaveMusicFragment.class.getName(), AppHost.started().getComponent().getClassName());
		home.findViewById(R.id.search).performClick();
		assertEquals(Ram_SearchMusicFragment.class.getName(), AppHost.started().getComponent().getClassName());
	}

	/**
	 * Each call clicks More again and returns the newest popup, so every entry is tapped on a
	 * fresh popup.
	 */
	PopupWindow more() {
		home.findViewById(R.id.ram_btnMore).performClick();
		return shadowOf(home.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void morePopupSharesRatesAndShowsMoreApps() throws Exception {
		more().getContentView().findViewById(R.id.ram_llSetting).performClick();
		Intent chooser = AppHost.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent sits inside the chooser under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Get Songs Player App.  http://play.google.com/store/apps/details?id=" + home.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));
		more().getContentView().findViewById(R.id.ram_llRate).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), AppHost.started().getDataString());
		PopupWindow popup = more();
		popup.getContentView().findViewById(R.id.ram_llMore).performClick();
		assertTrue(AppHost.started().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
		// Tapping the more-apps entry is expected to dismiss the popup.
		assertTrue(!popup.isShowing());
	}

	@Test
	public void moreAppsPageListsTheRoundAppsAndOpensTheirLinks() throws Exception {
		home.mainpager.setCurrentItem(1);
		// settle lets the pager build and lay out page 1 before its child is read.
		AppHost.settle(300);
		GridView grid = (GridView) ((ViewGroup) home.mainpager.getChildAt(1)).getChildAt(0);
		assertEquals(Arrays.asList("Drum Pad", "Guitar Tuner"), AppHost.texts(grid));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Row 1 opens the store details page of that app's package.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.tuner", AppHost.started().getDataString());
	}
}
