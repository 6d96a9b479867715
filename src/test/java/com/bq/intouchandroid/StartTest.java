/*
 * Checks the app's start. Without a stored session, the splash screen gives way to LoginStepsone
 * after about a second, and the quote texts are filled in from the server. An uncaught exception
 * is logged by AppCrashHandler, and the app restarts only once it has left the splash screen. The
 * crash test puts a list-collecting handler in place of the handler's mDefaultHandler and restores
 * the saved one in finally, so later tests are not affected.
 */
package com.bq.intouchandroid;

import android.content.Intent;
import android.widget.TextView;

import com.bq.intouchandroid.ui.activity.LoginStepsone;
import com.bq.intouchandroid.ui.activity.SplashActivity;
import com.bq.intouchandroid.util.AppCrashHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void withoutSessionSplashOpensLoginWithTheServersQuote() {
        host.launch();
        assertEquals(SplashActivity.class, host.current().getClass());
        // The splash is expected to be gone after 1100 ms of host time.
        host.waitMs(1100);
        assertEquals(LoginStepsone.class, host.current().getClass());
        assertTrue(host.waitFor(() -> !text("stepsonetext").isEmpty()));
        assertTrue(text("AutherCn").length() > 0 && text("AutherEN").length() > 0);
    }

    /** An uncaught exception on a thread of the app, as the app's crash handler gets it. */
    private void crash(Throwable t) throws InterruptedException {
        Thread thread = new Thread(() -> {
            // t must be a RuntimeException; otherwise the cast throws ClassCastException, and that
            // is what the handler sees.
            throw (RuntimeException) t;
        });
        thread.start();
        // join lets the handler finish before the caller's assertions run.
        thread.join();
    }

    @Test
    public void aCrashIsLoggedAndRestartsTheAppOnlyOnceItIsPastTheSplashScreen() throws Exception {
        List<Throwable> reported = new ArrayList<>();
        Object saved = ReflectionHelpers.getField(AppCrashHandler.getInstance(), "mDefaultHandler");
        Thread.UncaughtExceptionHandler system = (thread, e) -> reported.add(e);
        ReflectionHelpers.setField(AppCrashHandler.getInstance(), "mDefaultHandler", system);
        try {
            host.launch();
            RuntimeException atStart = new IllegalStateException("at start");
            crash(atStart);
            assertEquals(atStart, ShadowLog.getLogsForTag(AppCrashHandler.TAG).get(0).throwable);
            assertEquals(1, reported.size());
            // A crash on the splash screen goes on to the default handler once and starts no
            // activity.
            assertNull(shadowOf(host.app()).getNextStartedActivity());
            host.waitMs(1100);
            assertEquals(LoginStepsone.class, host.current().getClass());
            crash(new IllegalStateException("later"));
            Intent restart = shadowOf(host.app()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // Past the splash, a crash starts SplashActivity again and skips the default handler,
            // so reported stays at one.
            assertEquals(1, reported.size());
        } finally {
            ReflectionHelpers.setField(AppCrashHandler.getInstance(), "mDefaultHandler", saved);
        }
    }
}
