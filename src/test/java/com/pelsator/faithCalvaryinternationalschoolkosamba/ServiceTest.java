/*
 * Gives Robolectric tests a local SchoolWebService that takes the app's HTTP traffic. A new one is
 * started and installed as the JVM's proxy before each test, and it is stopped after. The helpers
 * let a test wait for answers that arrive later by polling a condition while running the main
 * looper's queued tasks. They also read what a RecyclerView's adapter would show by creating and
 * binding a holder for every position. Finally, they list the requests the app queued with
 * DownloadManager, in the format savedInDownloads builds for expected values.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import stubs.SchoolWebService;

/** Runs each test against a fresh stand-in of the school's web service. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
    /**
     * Replaced before every test, so rows and recorded requests never carry over from one test to
     * the next.
     */
    protected SchoolWebService service;

    @Before
    public void startService() throws Exception {
        service = new SchoolWebService();
        // Sets JVM-wide system properties, so it must run before the test's code makes any
        // request.
        service.useAsProxy();
    }

    @After
    public void stopService() throws Exception {
        // Clears the proxy settings and closes the ports, so the next test's instance installs its
        // own.
        service.stop();
    }

    /** Idles the main looper, where the app's answers arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 10 seconds; with 20 ms sleeps, that allows roughly 500 checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The check comes first, so a condition that is already true returns at once without
            // idling, and a stuck wait fails instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Runs the tasks posted to the main thread, so the results delivered there can change
            // the condition.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The item views of a list, as its adapter binds them. */
    protected static List<RecyclerView.ViewHolder> items(RecyclerView list) {
        List<RecyclerView.ViewHolder> items = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // With no adapter the result is empty; every position gets a new holder of its view type,
        // so items off screen are included too.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            items.add(holder);
        }
        return items;
    }

    /** Each download that the app gave Android's DownloadManager: its URL, then where it is saved. */
    protected static List<String> downloads() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        List<String> downloads = new ArrayList<>();
        // Reads request ids 0 through getRequestCount() minus 1, in that order.
        for (long id = 0; id < manager.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));
            // URL and destination are joined by one space, the same shape savedInDownloads
            // produces.
            downloads.add(request.getUri() + " " + request.getDestination());
        }
        return downloads;
    }

    /** How {@link #downloads()} lists a download of the URL into the file in Downloads. */
    protected static String savedInDownloads(String url, String file) {
        return url + " file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + file;
    }

    /**
     * The text of the view with this id in each bound item, in adapter order; an item without that
     * view, or whose view is not a TextView, throws.
     */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView.ViewHolder item : items(list)) {
            texts.add(((TextView) item.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
