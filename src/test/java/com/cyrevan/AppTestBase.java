package com.cyrevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrevan.server.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared set-up: the server stand-in runs before the application is created (its onCreate preloads
 * the home lists); each test starts from the seed data and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StandInServer server;

	/**
	 * Started once per class, before any activity is built, because the application's onCreate
	 * preloads the home lists from it.
	 */
	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@Before
	public void resetState() {
		server.reset();
		// sessionId is static and would otherwise carry one test's login into the next.
		CyreVanApplication.sessionId = null;
	}

	/** Logs in as a seeded user, as login would leave the session. */
	protected static void login(String userName) {
		CyreVanApplication.sessionId = server.openSession(userName);
	}

	/** Idles the main looper until the condition holds, at most about ten seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms give the ten seconds. The last idle runs callbacks posted after the
		// final check.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not reached");
		}
	}
}
