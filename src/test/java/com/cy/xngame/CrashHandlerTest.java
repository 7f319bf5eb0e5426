/*
 * Checks that CrashHandler, after init, logs an uncaught exception under its tag and passes it
 * exactly once to the handler that was installed before it, even when init runs twice on the same
 * instance.
 */
package com.cy.xngame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.u8.sdk.QuickSplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsLoggedAndHandedToThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        // A recording handler becomes the previous handler that CrashHandler captures. The default
        // handler is shared by the whole JVM, so the finally block puts the original back.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            // The activity is built but never created; init only receives it as its Context.
            QuickSplashActivity activity = Robolectric.buildActivity(QuickSplashActivity.class).get();
            // Each game activity's onCreate inits it again.
            CrashHandler.getsInstance().init(activity);
            CrashHandler.getsInstance().init(activity);
            final RuntimeException crash = new RuntimeException("boom");
            Thread worker = new Thread(() -> {
                throw crash;
            }, "worker");
            // join returns only after the dying worker has run the default handler, so the checks
            // below see its effects.
            worker.start();
            worker.join();

            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));
            ShadowLog.LogItem logged = ShadowLog.getLogsForTag("CrashHandler").get(0);
            assertEquals("uncaught exception in thread worker", logged.msg);
            assertSame(crash, logged.throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
