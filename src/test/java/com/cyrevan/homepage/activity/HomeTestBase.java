package com.cyrevan.homepage.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevan.AppTestBase;
import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.HomePageHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Screen helpers for the home page tests. */
public abstract class HomeTestBase extends AppTestBase {

	/**
	 * One process is one app start: HomePageHelper's singleton and its static count outlive the
	 * Application of an earlier test, so they are cleared and the application's preload runs again.
	 */
	public static void freshStart() throws Exception {
		// Both fields are static, so they are set with a null target.
		for (String name : new String[] { "instance", "preachCount" }) {
			Field field = HomePageHelper.class.getDeclaredField(name);
			field.setAccessible(true);
			// The count is boxed as an Integer 0, so the field must take an int or Integer.
			field.set(null, name.equals("instance") ? null : 0);
		}
		((CyreVanApplication) RuntimeEnvironment.getApplication()).onCreate();
	}

	/** The visible texts of the activity's screen, in order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		// The walk starts at the decor view, so texts outside the content view count too.
		collect(activity.getWindow().getDecorView(), texts, null, new ArrayList<View>());
		return texts;
	}

	/** Clicks the nearest clickable view holding the nth visible text equal to text. */
	public static void click(Activity activity, String text, int nth) {
		List<View> found = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), new ArrayList<String>(), text, found);
		// nth counts from 0 in tree order. Fewer matches than that throws
		// IndexOutOfBoundsException.
		View view = found.get(nth);
		// The text is often a child of the clickable row, so the walk climbs parents. If no
		// ancestor has a listener, the cast fails at the root.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The home screen's refresh button: its only clickable image. */
	static View refreshButton(Activity activity) {
		List<View> found = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), new ArrayList<String>(), null, found);
		// Relies on the refresh button being the first clickable ImageView in tree order.
		return found.get(0);
	}

	private static void collect(View view, List<String> texts, String wanted, List<View> found) {
		// A view that is not VISIBLE is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Blank and whitespace-only texts are left out. Kept texts are trimmed.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			String text = ((TextView) view).getText().toString().trim();
			texts.add(text);
			if (text.equals(wanted)) {
				found.add(view);
			}
		}
		// Images are collected only when no text is wanted, which is the case only in
		// refreshButton's call.
		if (wanted == null && view instanceof ImageView && view.hasOnClickListeners()) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts, wanted, found);
			}
		}
	}
}
