/*
 * Stand-in for the Android host: Robolectric plays the device. Starts the server stand-in, starts the
 * manifest's launcher activity from the package's launch intent as Android would, waits until the home
 * lists have come in, prints the texts the home screen shows and writes target/home-screen.png.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
package com.cyrevan.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevan.server.StandInServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@BeforeClass
	public static void startServer() {
		// before the application is created: its onCreate preloads the home lists
		StandInServer.start();
	}

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyrevan");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View screen = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		// the enterprise rows end with "最新发布职位 N个": the home lists have come in
		for (int i = 0; i < 100 && !texts.toString().contains("最新发布职位"); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			texts.clear();
			collectTexts(screen, texts);
		}
		for (String text : texts) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/home-screen.png");
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
