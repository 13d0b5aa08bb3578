/*
 * Tests PDFnotesforstudent, which fills three lists with the PDF, text and image notices of one
 * class. open passes StandardID and Division, waits for the two lists that always get rows, then
 * pauses half a second more for the image list. The cases cover class 5 A's notices, falling back
 * to the saved class when extras are empty, downloading a tapped PDF, and the storage-permission
 * prompt.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.PDFnotesforstudent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NotesTest extends ServiceTest {

    private static PDFnotesforstudent open(String standard, String division) throws Exception {
        Intent intent = new Intent().putExtra("StandardID", standard).putExtra("Division", division);
        PDFnotesforstudent notes = Robolectric.buildActivity(PDFnotesforstudent.class, intent).setup().get();
        // every class in the data has PDF and text notices; the image notices, asked for with them, may have none
        waitUntil(() -> list(notes, R.id.recycler_view).getAdapter().getItemCount() > 0
                && list(notes, R.id.recycler_des).getAdapter().getItemCount() > 0);
        // The image list may stay empty, so it can't be waited on; the fixed pause lets its reply
        // arrive first.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        return notes;
    }

    private static RecyclerView list(PDFnotesforstudent notes, int id) {
        return notes.findViewById(id);
    }

    @Test
    public void showsTheNoticesOfTheClassAsked() throws Exception {
        PDFnotesforstudent notes = open("5", "A");

        assertEquals(Arrays.asList("Maths worksheet", "Science project"), texts(list(notes, R.id.recycler_view), R.id.title));
        // Dates line up by row with the titles above, so the rows keep the service's order.
        assertEquals(Arrays.asList("10/12/2026", "12/12/2026"), texts(list(notes, R.id.recycler_view), R.id.date));
        assertEquals(Arrays.asList("Bring a packed lunch on Friday."), texts(list(notes, R.id.recycler_des), R.id.description));
        assertEquals(Arrays.asList("Timetable"), texts(list(notes, R.id.recycler_img), R.id.title));
        // the notices, and any of their files fetched yet, travel encrypted
        assertTrue(service.requests.toString(), service.requests.stream().allMatch(url -> url.startsWith("https://")));
    }

    @Test
    public void emptyExtrasFallBackToTheSavedClassAndNoNoticesLeaveAListEmpty() throws Exception {
        // commit writes synchronously, so the screen finds class 6 B in MyPref when it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("StandardID", "6").putString("div", "B").commit();
        PDFnotesforstudent notes = open("", "");

        assertEquals(Arrays.asList("English grammar"), texts(list(notes, R.id.recycler_view), R.id.title));
        assertEquals(Arrays.asList("Parents' meeting"), texts(list(notes, R.id.recycler_des), R.id.title));
        // Class 6 B has no image notices, so that list has no rows at all.
        assertEquals(Collections.emptyList(), texts(list(notes, R.id.recycler_img), R.id.title));
    }

    @Test
    public void tappingAPdfNoticeDownloadsItsFile() throws Exception {
        PDFnotesforstudent notes = open("5", "A");
        // The second row is the science notice; its FileName is appended to Glob.Get_notes_PDF and
        // saved in Downloads under that name.
        items(list(notes, R.id.recycler_view)).get(1).itemView.performClick();

        assertEquals(Arrays.asList(savedInDownloads(Glob.Get_notes_PDF + "science-5a.pdf", "science-5a.pdf")), downloads());
    }

    @Test
    public void asksForStorageOnOpeningAndToastsTheAnswer() throws Exception {
        PDFnotesforstudent notes = open("5", "A");
        // The request comes from opening the screen, with no tap involved.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(notes).getLastRequestedPermission().requestedPermissions[0]);

        // Calls the callback directly with request code 0; granted and denied each give their own
        // toast.
        notes.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast());
        notes.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Storage permission required"));
    }
}
