/*
 * Tests the update check. The first test clicks home menu item 5 and expects a toast and then one
 * notification whose intent opens the download URL under DeviceInfo.serverUrl. The second runs a
 * local HTTP server whose reply is the body field, calls UpdateChecker.checkUpdate against it and
 * reads the toast and latestVersion once checkThread is cleared. body and url are fields so the
 * server's handler and check() share them.
 */
package com.cyrevan.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cyrevan.AppTestBase;
import com.cyrevan.core.DefaultActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckTest extends AppTestBase {

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void menuFindsNewerVersion() throws Exception {
		Activity home = Robolectric.buildActivity(DefaultActivity.class).setup().get().getLocalActivityManager()
				.getCurrentActivity();
		shadowOf(home).clickMenuItem(5);
		assertEquals("正在检测新版本请稍候...", ShadowToast.getTextOfLatestToast());
		// The notification comes after the check finishes, so it is awaited rather than read right
		// after the toast.
		waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("更新提示", shadowOf(notification).getContentTitle());
		assertEquals(DeviceInfo.serverUrl + "download/jobclient_1.1.5.apk",
				shadowOf(notification.contentIntent).getSavedIntent().getDataString());
	}

	/**
	 * Read by the server handler at request time, so check() must set it before starting the
	 * checker.
	 */
	private String body;
	private String url;

	/** Checks against an answer that the test sets per case; returns the toast then shown. */
	private String check(UpdateChecker checker, String downloadUrl) throws Exception {
		// A null downloadUrl makes the server answer error_code 1 with an error description
		// instead of a download URL.
		body = downloadUrl == null ? "{\"error_code\":\"1\",\"error_desc\":\"服务器维护中\"}"
				: "{\"error_code\":\"0\",\"error_desc\":\"\",\"download_url\":\"" + downloadUrl + "\"}";
		ShadowToast.reset();
		checker.checkUpdate(RuntimeEnvironment.getApplication(), false, url);
		// checkThread being null is taken as the check having finished.
		waitFor(() -> checker.checkThread == null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void versionIsTakenFromFileName() throws Exception {
		// stands in for an update server whose newest file is the one each case names
		HttpServer update = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		update.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		update.start();
		url = "http://127.0.0.1:" + update.getAddress().getPort() + "/SystemAction.do?cmd=getNewestVersion";
		try {
			UpdateChecker checker = new UpdateChecker();
			// The version is the part of the file name between "jobclient_" and ".apk": here
			// "1.1.4", which gives the up-to-date toast.
			assertEquals("当前版本为最新版本", check(checker, "http://h/app_files/jobclient_1.1.4.apk"));
			assertEquals("1.1.4", checker.latestVersion);
			assertNull(check(checker, "http://h/app_files/jobclient_1.1.3.apk"));
			assertEquals("1.1.3", checker.latestVersion);
			assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
			// A file name without a version gives the failure toast.
			assertEquals("检测版本更新失败！", check(checker, "http://h/jobclient_latest"));
			// With error_code 1 the server's error_desc is shown as the toast.
			assertEquals("服务器维护中", check(checker, null));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			update.stop(0);
		}
	}
}
