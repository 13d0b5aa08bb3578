/*
 * Exercises LeaveRequestActivity end to end. openHost saves StudentId "101" and opens the tabs,
 * send fills and submits the form on the first page, and storedRequests counts what the test
 * service holds. One case sends a request and finds it after the two earlier ones on the Old
 * Requests tab. The other checks that a blank reason or a missing network stops the request before
 * it is sent.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.Common;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.LeaveRequestActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LeaveRequestTest extends ServiceTest {
    LeaveRequestActivity host;
    View form;

    @Before
    public void openHost() {
        // Saved before the screen is built, since both fragments read StudentId from preferences
        // when they send or load.
        Common.setPreferenceString(RuntimeEnvironment.getApplication(), "StudentId", "101");
        host = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        ViewPager pager = host.findViewById(R.id.pager);
        // Child 0 is the new-request form page, already created when setup returns.
        form = pager.getChildAt(0);
    }

    private void send(String from, String to, String reason) {
        ((EditText) form.findViewById(R.id.from_date)).setText(from);
        ((EditText) form.findViewById(R.id.to_date)).setText(to);
        ((EditText) form.findViewById(R.id.reason)).setText(reason);
        form.findViewById(R.id.send).performClick();
    }

    private int storedRequests() {
        return service.data.getAsJsonObject("GetLeave_Result").getAsJsonArray("LeaveResult").size();
    }

    @Test
    public void aSentRequestIsListedWithTheStudentsEarlierOnes() throws Exception {
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        assertEquals("New Request", tabs.getTabAt(0).getText());
        assertEquals("Old Requests", tabs.getTabAt(1).getText());

        send("15/12/2026", "16/12/2026", "Sports trial");
        // Waits for the exact reply toast, so the request is stored before the list is fetched.
        waitUntil(() -> "Leave request sent: Pending".equals(ShadowToast.getTextOfLatestToast()));
        // Selecting the tab turns the pager, which marks FragmentOldLeaveReq visible and triggers
        // a fresh load that includes the new request.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView list = host.findViewById(R.id.leave_list);
        waitUntil(() -> list.getAdapter() != null);

        assertEquals(Arrays.asList("Fever", "Family wedding", "Sports trial"), texts(list, R.id.reason));
        assertEquals(Arrays.asList("Approved", "Rejected", "Pending"), texts(list, R.id.status));
        // The new request comes third, its two dates joined by " - ".
        assertEquals("15/12/2026 - 16/12/2026", texts(list, R.id.dates).get(2));
    }

    @Test
    public void anEmptyFieldOrNoNetworkSendsNothing() throws Exception {
        // A reason of one space is trimmed to empty, so validation refuses it before any network
        // check.
        send("15/12/2026", "16/12/2026", " ");
        assertEquals("Please fill From date, To date and Reason", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the send stops at the online check, and only the network toast is
        // shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send("15/12/2026", "16/12/2026", "Sports trial");
        assertEquals("Netwot not available", ShadowToast.getTextOfLatestToast());

        // Half a second lets any request that did go out reach the service before the stored count
        // is read.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(3, storedRequests());
    }
}
