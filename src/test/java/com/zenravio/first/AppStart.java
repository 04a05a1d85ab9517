package com.zenravio.first;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StandInServer;

/**
 * The start: launches the app as Android does, against the stand-in server, and follows each
 * activity it starts, printing each screen's texts and writing it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		System.out.println("Stand-in server: " + StandInServer.startOnce());
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		for (int screen = 1; intent != null; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			for (int i = 0; i < 60 && intent == null; i++) {
				executor.runAll();
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
				intent = shadowOf(activity).getNextStartedActivity();
			}
			show(activity, screen + "-" + activity.getClass().getSimpleName());
		}
	}

	static void show(Activity activity, String name) throws Exception {
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen written to " + file);
	}

	static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
