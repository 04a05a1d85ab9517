/*
 * Runs the app as a scripted walk through its screens. main passes its arguments as the
 * start.steps property and runs the start test with JUnit. start launches the package's launch
 * activity, then repeats a round: it waits for a started activity, prints and saves the current
 * screen with show, and then either builds the new activity or applies the next step with act. It
 * stops once a round starts no activity and no steps remain.
 */
package com.zenravio.first;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.service.SongService;
import com.gardatix.gaana.hindisadsongsdownload.free.audioplayer.util.PlayerConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as Android does, against the stand-in server, and follows each
 * activity it starts, printing each screen's texts and writing it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	public static void main(String[] args) {
		// JUnitCore creates and runs the test class itself, so the arguments reach it through a
		// system property.
		System.setProperty("start.steps", String.join(" ", args));
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit status is 1 on any failure, so a calling script can see it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		AppHost.setUp();
		System.out.println("Stand-in server: " + System.getProperty("stubs.base"));
		// Splitting an empty property gives [""], which the next line removes, so no arguments
		// means no steps.
		List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("start.steps", "").trim().split("\\s+")));
		steps.remove("");
		Activity activity = AppHost.launch();
		for (int screen = 1;; screen++) {
			Intent next = null;
			// Each settle(100) loops twice (t = 0 and 100), so up to 30 rounds give up to 6 s of
			// looper time for a new activity to be requested.
			for (int i = 0; i < 30 && next == null; i++) {
				AppHost.settle(100);
				next = AppHost.started();
			}
			show(activity, screen + "-" + activity.getClass().getSimpleName());
			// An intent without a component, such as a chooser or a URL to view, can't be built
			// here, so it is only printed.
			if (next != null && next.getComponent() != null) {
				activity = AppHost.start(next);
				continue;
			}
			if (next != null) {
				System.out.println("   started " + next);
			}
			if (steps.isEmpty()) {
				break;
			}
			String step = steps.remove(0);
			System.out.println("> " + step);
			if (step.equals("back")) {
				// After finishing, the screen becomes the last recorded activity that isn't
				// finishing. If all are finishing, it stays the finished one.
				activity.finish();
				for (Activity open : AppHost.activities) {
					activity = open.isFinishing() ? activity : open;
				}
			} else {
				act(activity, step);
			}
		}
	}

	/**
	 * What a user does ("back" closes the screen): "name=text" types into the view of that id, "name" taps it (on the screen
	 * or its popup), "name#N" taps row N of a list and "name!N" presses it long,
	 * "notification:ACTION" taps the player notification's button, "headset:KEY" presses a media key.
	 */
	static void act(Activity activity, String step) throws Exception {
		// With a limit of 2, only the first of = # ! : splits, so "ram_etSearch=a:b" types "a:b".
		String[] parts = step.split("[=#!:]", 2);
		if (parts[0].equals("notification")) {
			for (Notification.Action action : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
					.getNotification(SongService.NOTIFICATION_ID).actions) {
				if (action.title.equals(parts[1])) {
					action.actionIntent.send();
				}
			}
			return;
		}
		if (parts[0].equals("headset")) {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_MEDIA_" + parts[1]))));
			return;
		}
		// The id name is looked up in the app's package. A view not found on the screen is looked
		// for in the latest popup.
		int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
		View view = activity.findViewById(id);
		if (view == null) {
			view = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
		}
		// The branches test the whole step, in the order '=', '#', '!', and anything else is a
		// plain tap.
		if (step.contains("=")) {
			((TextView) view).setText(parts[1]);
		} else if (step.contains("#")) {
			int row = Integer.parseInt(parts[1]);
			((AdapterView<?>) view).performItemClick(((AdapterView<?>) view).getChildAt(row), row, row);
		} else if (step.contains("!")) {
			AdapterView<?> list = (AdapterView<?>) view;
			// The long-click listener is called directly with the row as both the child index and
			// the position, and with id 0.
			list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(Integer.parseInt(parts[1])), Integer.parseInt(parts[1]), 0);
		} else {
			view.performClick();
		}
	}

	static void show(Activity activity, String name) throws Exception {
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		for (String text : AppHost.texts(root)) {
			System.out.println("   " + text.replace('\n', ' '));
		}
		// The image takes the decor view's laid-out size, which follows the w360dp-h640dp
		// configuration.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen written to " + file);
		// The player line is printed only while AppHost holds a SongService.
		if (AppHost.service(SongService.class) != null) {
			System.out.println("   player: " + (PlayerConstants.SONG_PAUSED ? "paused " : "playing ") + PlayerConstants
					.song_tracks_player.getTrakList().get(PlayerConstants.SONG_NUMBER).getVideoUrl());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			// The toast record is reset, so the same toast isn't printed again with the next
			// screen.
			ShadowToast.reset();
		}
	}
}
