/*
 * Tests the static helpers in UtilFunctions under Robolectric: duration text, API-level checks,
 * the running-service lookup through ActivityManager, and the default album art bitmap.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service.SongService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilFunctionsTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void durationShowsHoursOnlyWhenThereAreAny() {
		// 65000 ms is 1 min 5 s, giving "01:05". 3609000 ms is 1 h 0 min 9 s, giving "1:00:09",
		// with the hours unpadded.
		assertEquals("01:05", UtilFunctions.getDuration(65000));
		assertEquals("1:00:09", UtilFunctions.getDuration(3609000));
	}

	@Test
	public void versionChecksFollowTheRunningVersion() {
		// The real SDK_INT is kept so the finally block can restore it. Otherwise the changed
		// static field would carry into later tests in the same runner.
		int running = Build.VERSION.SDK_INT;
		assertTrue(UtilFunctions.currentVersionSupportBigNotification());
		try {
			// At ICE_CREAM_SANDWICH the test expects no big notification but lock-screen controls,
			// and at HONEYCOMB it expects no lock-screen controls.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH);
			assertFalse(UtilFunctions.currentVersionSupportBigNotification());
			assertTrue(UtilFunctions.currentVersionSupportLockScreenControls());
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB);
			assertFalse(UtilFunctions.currentVersionSupportLockScreenControls());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", running);
		}
	}

	@Test
	public void findsARunningServiceByClassName() {
		// The shadow ActivityManager starts with no services, so the lookup is false until
		// setServices lists one.
		assertFalse(UtilFunctions.isServiceRunning(SongService.class.getName(), context));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(context, SongService.class);
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
		assertTrue(UtilFunctions.isServiceRunning(SongService.class.getName(), context));
	}

	@Test
	public void defaultAlbumArtIsTheSplashImage() {
		// The default art bitmap is expected to be 96 pixels wide.
		assertEquals(96, UtilFunctions.getDefaultAlbumArt(context).getWidth());
	}
}
