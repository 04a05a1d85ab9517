package com.zenravio.first;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
		AppHost.setUp();
		System.out.println("Stand-in server: " + System.getProperty("stubs.base"));
		Activity activity = AppHost.launch();
		for (int screen = 1; activity != null; screen++) {
			Intent next = null;
			for (int i = 0; i < 30 && next == null; i++) {
				AppHost.settle(100);
				next = AppHost.started();
			}
			show(activity, screen + "-" + activity.getClass().getSimpleName());
			activity = next == null ? null : AppHost.start(next);
		}
	}

	static void show(Activity activity, String name) throws Exception {
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		for (String text : AppHost.texts(root)) {
			System.out.println("   " + text.replace('\n', ' '));
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen written to " + file);
	}
}
