/*
 * Checks the home screen's two preloaded lists, talks and enterprises, against the test server,
 * the on-disk cache and the parse rules in HomeActivity. Tests reset the static state that
 * outlives one Robolectric application, through freshStart and HomeActivity's static fields,
 * before building the activity. The cache is an object stream at CACHE that holds two objects.
 * cacheWritten reads both of them to know that the writer has finished. The last test writes a
 * hand-made file whose second object has an unexpected class, and checks that the offline screen
 * does not show it.
 */
package com.cyrevan.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrevan.homepage.model.JobSummary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomePageTest extends HomeTestBase {
	/**
	 * Path of the home page cache file, which is written after a refresh and read back when there
	 * is no network.
	 */
	static final File CACHE = new File("/mnt/sdcard/cyrevan/cache/homepage");

	@Test
	public void homeListsRefreshAndShowCacheOffline() throws Exception {
		freshStart();
		// Deleting the cache means cacheWritten can only pass on the file this refresh writes, not
		// a stale one.
		CACHE.delete();
		// HomeActivity keeps this count in a static field that outlives earlier tests, so it is
		// set back to 0 here.
		HomeActivity.firstUpdateCount = 0;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// the preloaded lists: five talks from today on, then enterprises up to ten entries
		assertTrue(texts(home).containsAll(List.of("南粤物流管培生专场宣讲会", "江城建设校园招聘宣讲会",
				"星辰科技有限公司", "江城建设工程有限公司")));
		assertFalse(texts(home).contains("天府游戏美术策划专场"));
		assertFalse(texts(home).contains("天府游戏工作室"));
		// the refresh button reloads both lists from the server and caches them
		refreshButton(home).performClick();
		// Refresh empties the lists at once, so the preloaded enterprise is gone before the reload
		// finishes.
		assertFalse(texts(home).contains("星辰科技有限公司"));
		waitFor(() -> texts(home).contains("江城建设工程有限公司") && cacheWritten());
		assertTrue(texts(home).containsAll(List.of("南粤物流管培生专场宣讲会", "最新发布职位 2个")));

		goOffline();
		HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Built with no active network, the new screen must show the same texts in the same order,
		// all taken from the cache.
		assertEquals(texts(home), texts(offline));
	}

	// both lists are in the cache file once the writer has closed it
	static boolean cacheWritten() {
		// A file still being written, or one holding only one object, throws here and counts as
		// not yet written.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(CACHE))) {
			in.readObject();
			in.readObject();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void talksFromTodayOnAtMostFiveAndTenEntriesInAll() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.preachList.clear();
		home.newEnterprises.clear();
		home.preachCount = 0;
		JSONArray talks = new JSONArray();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (int i = 0; i < 7; i++) {
			// Talk 0 is dated in the year 2000, and talks 1 to 6 are today at 11:00 to 16:00, so
			// six talks qualify and the cap of five applies.
			String date = i == 0 ? "2000-01-01 10:00" : today + " 1" + i + ":00";
			talks.put(new JSONObject().put("preach_id", "" + i).put("preach_name", "宣讲" + i)
					.put("preach_date", date).put("preach_address", "地点"));
		}
		HomeActivity.parsePreachList(home, new JSONObject().put("error_code", "0").put("preachs", talks).toString());
		// Five talks are kept and the first kept has id 1, which shows the past talk 0 was
		// dropped; the id is read back through getSalary.
		assertEquals(5, home.preachList.size());
		assertEquals("1", ((JobSummary) home.preachList.get(0)).getSalary());

		JSONArray enterprises = new JSONArray();
		for (int i = 0; i < 8; i++) {
			enterprises.put(new JSONObject().put("enterprise_id", "" + i).put("enterprise_name", "企业" + i)
					.put("jobs", new JSONArray()));
		}
		HomeActivity.parseEnterpriseList(home, new JSONObject().put("error_code", "0").put("enterprises", enterprises).toString());
		// Five talks are already in, so the ten-entry total leaves room for 10 - 5 = 5 of the
		// eight enterprises.
		assertEquals(5, home.newEnterprises.size());
		// enterprises without jobs are drawn in both layouts
		home.showCompactLayout();
		home.showWideLayout();
		assertTrue(texts(home).contains("企业4"));
	}

	@Test
	public void homeLoadLostToTheNetworkStillEndsTheLoading() throws Exception {
		server.setOffline(true);
		freshStart();
		// With refreshRequested set the activity loads from the offline server at start, and its
		// progress dialog must still close.
		HomeActivity.refreshRequested = true;
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> !home.progressDialog.isShowing());
	}

	@Test
	public void cacheWithAnUnexpectedClassIsNotShown() throws Exception {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(CACHE))) {
			ArrayList talks = new ArrayList();
			JobSummary talk = new JobSummary();
			talk.setIndustryType("缓存里的宣讲会");
			// The talk is dated far ahead, so only the bad second object can keep it off the
			// screen.
			talk.setCompanyType("2099-01-01");
			talk.setCompanyScale("地点");
			talks.add(talk);
			out.writeObject(talks);
			// A File stands where the second list belongs, so nothing from this cache should be
			// shown.
			out.writeObject(new File("/"));
		}
		goOffline();
		HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertFalse(texts(offline).contains("缓存里的宣讲会"));
	}

	/**
	 * Clearing the active network info makes the app see no connection.
	 */
	static void goOffline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
