package com.zenravio.first;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StandInServer;

/**
 * Does for the app inside Robolectric what Android does: starts the launcher and the activities
 * and services it asks for, runs its background tasks and its main looper.
 */
public class AppHost {
	/**
	 * Replaces the AsyncTask executor so background tasks run only when settle calls runAll.
	 */
	static PausedExecutorService executor;
	/**
	 * Keyed by class name, so each service class has at most one instance, as on a device.
	 */
	static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	static final List<Activity> activities = new ArrayList<>();
	/**
	 * Counts the broadcasts already delivered, because the shadow's list keeps every broadcast
	 * ever sent.
	 */
	static int broadcasts;

	/**
	 * Call this before each test. It clears what an earlier test left in these static fields.
	 */
	public static void setUp() throws Exception {
		StandInServer.startOnce();
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// Every media source reports 180000 ms with no preparation delay, so prepare finishes at
		// once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		services.clear();
		activities.clear();
		broadcasts = 0;
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the package's launch activity. */
	public static Activity launch() throws Exception {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	public static Activity start(Intent intent) throws Exception {
		// The intent must name a component, and setup() takes the activity through create, start
		// and resume.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		activities.add(activity);
		return activity;
	}

	/** The activity started last, or null. */
	public static Intent started() {
		// Each call takes the intent off the shadow's record, so a second call does not return it
		// again.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity started last. */
	public static Activity follow() throws Exception {
		return start(started());
	}

	/** The home screen, reached from the launcher. */
	public static Ram_First_Activity home() throws Exception {
		// The launch screen starts home after a delay, which the settles cover.
		launch();
		settle(300);
		Ram_First_Activity home = (Ram_First_Activity) follow();
		settle(300);
		return home;
	}

	/** Runs background tasks, services, the main looper for ms of its clock and a frame each 100 ms. */
	public static void settle(long ms) throws Exception {
		// Runs ms/100 + 1 passes: settle(0) runs one and settle(100) runs two.
		for (long t = 0; t <= ms; t += 100) {
			executor.runAll();
			runServices();
			// Each pass moves the looper clock 100 ms, so settle(300) advances it 400 ms in all.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Activity activity : activities) {
				View root = activity.getWindow().getDecorView();
				// createBitmap rejects a zero width, so windows that have not been laid out yet
				// are skipped.
				if (!activity.isFinishing() && root.getWidth() > 0) {
					root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
				}
			}
			// Gives threads outside the paused executor a moment of real time.
			Thread.sleep(10);
		}
	}

	/** Starts and stops the services asked for, and hands broadcasts to the manifest's receivers. */
	static void runServices() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		List<Intent> sent = app.getBroadcastIntents();
		// Broadcasts are delivered before services run, each to a fresh receiver instance.
		while (broadcasts < sent.size()) {
			Intent intent = sent.get(broadcasts++);
			for (ResolveInfo receiver : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
				((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
						.onReceive(app(), intent);
			}
		}
		for (Intent intent; (intent = app.getNextStartedService()) != null;) {
			String name = intent.getComponent().getClassName();
			// A service is created only once. Later start intents reach the same instance through
			// onStartCommand.
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
			}
			// Every start is passed flags 0 and startId 1.
			services.get(name).withIntent(intent).startCommand(0, 1);
		}
		for (Intent intent; (intent = app.getNextStoppedService()) != null;) {
			// A stop for a service that is not running is ignored. Once removed, service() returns
			// null for it.
			ServiceController<?> service = services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
		}
	}

	/** The running service of that class, or null. */
	public static <T extends Service> T service(Class<T> cls) {
		ServiceController<?> service = services.get(cls.getName());
		return service == null ? null : cls.cast(service.get());
	}

	/** The texts that the view and its children show. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Only shown, non-empty TextViews count. Children are visited depth-first in child order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}
}
