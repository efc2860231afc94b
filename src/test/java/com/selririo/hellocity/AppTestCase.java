package com.selririo.hellocity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.JobHandler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Base of the app's tests: points the app at the backend replacement before any API class loads,
 * waits for the app's own jobs and HTTP answers, and resets the app's process-wide singletons after
 * each test (Robolectric gives every test a fresh application and data directory).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final BackendServer backend = BackendServer.get();

    static {
        System.setProperty("hellocity.server_url", backend.url());
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets queued work settle for a while, running the main looper. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetSingletons() throws Exception {
        // The picture download of a screen may still be running on its own thread.
        waitFor("the picture downloads", () -> !ImageController.isRunning);
        backend.setDown(false);
        backend.setAnswersEmpty(false);
        for (String name : new String[]{"Article", "Category", "City", "Country", "Event", "Info",
                "Promotion", "MainPicture", "Picture"}) {
            setStatic(Class.forName("com.selririo.hellocity.dao." + name + "DatabaseManager"), "instance", null);
        }
        Field jobHandler = JobHandler.class.getDeclaredField("instance");
        jobHandler.setAccessible(true);
        JobHandler handler = (JobHandler) jobHandler.get(null);
        if (handler != null) handler.getJobManager().stop();
        jobHandler.set(null, null);
        Field helpers = DatabaseManager.class.getDeclaredField("openHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        ImageController.isRunning = false;
    }

    private static void setStatic(Class<?> clazz, String field, Object value) throws Exception {
        Field f = clazz.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
