/*
 * Drives CelebImageActivity against the test service. open sets both Constants flags, builds the
 * screen with the given extras and waits until the image list and the download-permission reply
 * are both in. The cases cover the celebration gallery (imgId plus imgName as title), the
 * section-wise gallery chosen by Sectionwise_gallary_images "1", and downloads being allowed only
 * when ImageDownloadPermission answers "Yes".
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import static org.junit.Assert.assertEquals;
import android.content.Intent;

import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.CelebImageActivity;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CelebImageTest extends ServiceTest {
    /**
     * Every image URL the screen is expected to build is this prefix plus a file name.
     */
    private static final String GALLERY = "http://campus-portal.example/Schools/campus-portal.example/Galaryimages/";

    private static CelebImageActivity open(String sectionwise, Intent intent) throws Exception {
        Constants.Sectionwise_gallary_images = sectionwise;
        // Cleared so the wait below ends only after this screen has stored the service's answer,
        // not a value left from an earlier open.
        Constants.Cheeckdonload = "";
        CelebImageActivity activity = Robolectric.buildActivity(CelebImageActivity.class, intent).setup().get();
        waitUntil(() -> activity.imgRecyclerView.getAdapter() != null && !Constants.Cheeckdonload.isEmpty());
        return activity;
    }

    @Test
    public void celebrationGalleryShowsOnlyThatCelebrationsImages() throws Exception {
        Intent intent = new Intent().putExtra("imgId", "7").putExtra("imgName", "Diwali");
        CelebImageActivity activity = open("", intent);

        assertEquals("Diwali", activity.getSupportActionBar().getTitle());
        // celebImgStringArrayList is static, so it holds the URLs of the last gallery opened.
        assertEquals(Arrays.asList(GALLERY + "diwali-1.png", GALLERY + "diwali-2.png"), CelebImageActivity.celebImgStringArrayList);
        assertEquals(2, items(activity.imgRecyclerView).size());
    }

    @Test
    public void sectionWiseGalleryShowsThatSectionsImages() throws Exception {
        // SectionId and type are read only in section-wise mode, which the "1" passed to open
        // switches on.
        Intent intent = new Intent().putExtra("type", "Event").putExtra("imgId", "3").putExtra("SectionId", "2");
        CelebImageActivity activity = open("1", intent);

        assertEquals(Arrays.asList(GALLERY + "primary-sports-1.png", GALLERY + "primary-sports-2.png"), CelebImageActivity.celebImgStringArrayList);
    }

    @Test
    public void aTapDownloadsOnlyWhenTheSchoolAllowsIt() throws Exception {
        Intent intent = new Intent().putExtra("imgId", "7").putExtra("imgName", "Diwali");
        CelebImageActivity allowed = open("", intent);
        assertEquals("Yes", Constants.Cheeckdonload);
        // Taps the second tile; with "Yes" its file is saved in Downloads under its own name.
        items(allowed.imgRecyclerView).get(1).itemView.performClick();
        assertEquals(Arrays.asList(savedInDownloads(GALLERY + "diwali-2.png", "diwali-2.png")), downloads());

        // Changing AllowDownload to "No" makes the next open store "No", so the tap is refused
        // with a toast and the download count stays at 1.
        service.data.getAsJsonObject("ImageDownloadPermission").addProperty("AllowDownload", "No");
        CelebImageActivity refused = open("", intent);
        assertEquals("No", Constants.Cheeckdonload);
        items(refused.imgRecyclerView).get(0).itemView.performClick();
        assertEquals(1, downloads().size());
        assertEquals("Download is not allowed", ShadowToast.getTextOfLatestToast());
    }
}
