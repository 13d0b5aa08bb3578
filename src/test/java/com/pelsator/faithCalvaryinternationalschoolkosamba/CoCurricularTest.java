/*
 * Checks the co-curricular flow from the launcher screen. choose opens CoCurricularActivity, taps
 * its button, picks one dialog entry and returns the intent that pick started. Each of the four
 * entries must open CoCurricularDetails with its own objimgname and six extras. The festival
 * details must show their title, two slides and two cards, and a request to an unknown service
 * method must end in a toast.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.CoCurricularActivity;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.CoCurricularDetails;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CoCurricularTest extends ServiceTest {

    /** Opens the launcher screen as Android does, taps its button and the choice at that place in the dialog. */
    private static Intent choose(int choice) {
        // Starts the screen with the package manager's launch intent rather than an empty one.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity menu = Robolectric.buildActivity(CoCurricularActivity.class, launch).setup().get();
        menu.findViewById(R.id.cocirricular).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exactly four entries, matching the four objimgname values checked below.
        assertEquals(4, dialog.getListView().getCount());
        // A null view and an id equal to the position are enough, since the dialog's listener is
        // told the position.
        dialog.getListView().performItemClick(null, choice, choice);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachChoiceOfTheMenuOpensTheDetailsOfItsKind() {
        String[] arrays = {"Activity_Image", "Day_Image", "Month_Image", "Festival_Image"};
        for (int choice = 0; choice < arrays.length; choice++) {
            Intent details = choose(choice);
            assertEquals(CoCurricularDetails.class.getName(), details.getComponent().getClassName());
            assertEquals(arrays[choice], details.getStringExtra("objimgname"));
            // Six extras per choice, so adding or dropping one that the menu passes makes this
            // fail.
            assertEquals(6, details.getExtras().size());
        }
    }

    @Test
    public void detailsShowTitleSlidesAndCards() throws Exception {
        // Choice 3 is the fourth entry, whose objimgname is "Festival_Image".
        AppCompatActivity details = Robolectric.buildActivity(CoCurricularDetails.class, choose(3)).setup().get();
        ViewPagerEx slides = details.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        RecyclerView cards = details.findViewById(R.id.recview);
        // The slider wraps its adapter in an InfinitePagerAdapter, so getRealCount is the true
        // slide count; reaching 2 means both festival images have arrived.
        waitUntil(() -> cards.getAdapter() != null && ((InfinitePagerAdapter) slides.getAdapter()).getRealCount() == 2);

        assertEquals("Festivals", details.getSupportActionBar().getTitle());
        // getRealAdapter unwraps it so each slide's URL can be read by its real position.
        SliderAdapter slider = ((InfinitePagerAdapter) slides.getAdapter()).getRealAdapter();
        assertEquals(Arrays.asList("http://campus-portal.example/assets/Festival/diwali-lamps.png",
                "http://campus-portal.example/assets/Festival/christmas-tree.png"),
                Arrays.asList(slider.getSliderView(0).getUrl(), slider.getSliderView(1).getUrl()));
        assertEquals(Arrays.asList("Diwali", "Christmas"), texts(cards, R.id.name));
        assertEquals(Arrays.asList("Rangoli competition in the courtyard.", "Carol singing and a nativity play."),
                texts(cards, R.id.description));
    }

    @Test
    public void failedRequestShowsAToast() throws Exception {
        // Points activityname at a service method the test service doesn't serve, so the request
        // fails.
        Intent intent = choose(0).putExtra("activityname",
                "http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetNoSuchList");
        Robolectric.buildActivity(CoCurricularDetails.class, intent).setup();
        // Passes once any toast appears; its text is not checked.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }
}
