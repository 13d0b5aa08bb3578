/*
 * Loads one class's notes (a standard plus a division) into three single-column RecyclerViews: PDF
 * notes, text descriptions and images. onCreate first asks for storage write permission. It then
 * resolves StandardID and Division from the intent, falling back to saved preferences. After that
 * it starts three independent OkHttp requests whose query strings are built from those two values.
 * Each callback stores the raw body in its own responceapi field, checks the "SNotice" value for
 * an empty array, and on the main thread parses the body with Gson into a model whose sNotice list
 * is added to the matching adapter. Only the PDF request shows the shared progress dialog.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.AdapterDesNotes;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.AdapterImgesNotes;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.AdapterPdfnotes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PDFnotesforstudent extends BaseActivity {
    AdapterPdfnotes adapterPdfnotes;
    AdapterDesNotes adapterDesNotes;
    AdapterImgesNotes adapterImgesNotes;
    RecyclerView recycler_view;
    RecyclerView recycler_des;
    RecyclerView recycler_img;
    /**
     * Raw body of the PDF response. It is written on the OkHttp worker thread and read later by
     * the runnable posted to the main thread; the description and image requests use responceapi2
     * and responceapi3.
     */
    String responceapi = "";
    /**
     * The "SNotice" value as text; the string "[]" means the server returned an empty list, and
     * the list is then left untouched.
     */
    String Status = "";
    String responceapi2 = "";
    String Status2 = "";
    String responceapi3 = "";
    String Status3 = "";
    /**
     * StandardID and Division are resolved in onCreate before any request starts, because all
     * three URLs are built from them when each method is called.
     */
    String StandardID;
    String Division;
    /**
     * Created only in Noticelist, so showpDialog and hidepDialog rely on Noticelist having run
     * first.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfnotesforstudent);
        // The permission request is asynchronous; onCreate carries on and the answer arrives later
        // in onRequestPermissionsResult.
        check();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        StandardID = getIntent().getStringExtra("StandardID");
        // An empty extra falls back to the "StandardID" value in "MyPref", or "" if none is saved.
        // The else branch re-reads the same extra, so the value is unchanged.
        if (StandardID.equals("")) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            StandardID = preferences.getString("StandardID", "");

        } else {
            StandardID = getIntent().getStringExtra("StandardID");
        }

        Division = getIntent().getStringExtra("Division");
        // Same fallback for Division, but the preference key is "div".
        if (Division.equals("")) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            Division = preferences.getString("div", "");
        } else {
            Division = getIntent().getStringExtra("Division");

        }
//-----------------------------------------------------PDF----------------------------------------------------------------------------
        Noticelist();
        // The request in Noticelist is already queued, but its results are applied through
        // runOnUiThread. From a worker thread that posts to the main thread, so it runs after
        // onCreate returns and the adapter below exists.
        recycler_view = findViewById(R.id.recycler_view);
        adapterPdfnotes = new AdapterPdfnotes(PDFnotesforstudent.this);
        // A span count of 1 makes the grid a one-column list; the other two lists use the same
        // setup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PDFnotesforstudent.this, 1);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(adapterPdfnotes);


//------------------------------------------------------DESCRIPTION---------------------------------------------------------------------
        NoticeDes();
        recycler_des = findViewById(R.id.recycler_des);
        adapterDesNotes = new AdapterDesNotes(PDFnotesforstudent.this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(PDFnotesforstudent.this, 1);
        recycler_des.setLayoutManager(gridLayoutManager1);
        recycler_des.setNestedScrollingEnabled(false);
        recycler_des.setItemAnimator(new DefaultItemAnimator());
        recycler_des.setAdapter(adapterDesNotes);

//--------------------------------------------------IMAGES-----------------------------------------------------------------------------
        NoticeImges();
        recycler_img = findViewById(R.id.recycler_img);
        adapterImgesNotes = new AdapterImgesNotes(PDFnotesforstudent.this);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(PDFnotesforstudent.this, 1);
        recycler_img.setLayoutManager(gridLayoutManager2);
        recycler_img.setNestedScrollingEnabled(false);
        recycler_img.setItemAnimator(new DefaultItemAnimator());
        recycler_img.setAdapter(adapterImgesNotes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled on the action bar in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        // The superclass result is returned even when the home item was handled here.
        return super.onOptionsItemSelected(item);
    }

    //-----------------------------------------------------------------------------------------------------------------------
//---------------------------------------------CALL API FOR NOTES----------------------------------------------
    public void Noticelist() {
        // Each of the three methods builds its own client, so the requests share no connection
        // pool.
        OkHttpClient client = new OkHttpClient();
        // A new dialog replaces any earlier one each time Noticelist runs. Only this request shows
        // it, so it can disappear while descriptions or images are still loading.
        pDialog = new ProgressDialog(PDFnotesforstudent.this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        // Cancelable means the back key can dismiss the dialog, but the request keeps running.
        pDialog.setCancelable(true);

        showpDialog();


        // Both values are inserted into the query as they are; for example StandardID "5" and
        // Division "A" give "?StandardID=5&Division=A".
        Request request = new Request.Builder().url("https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNotice?StandardID=" + StandardID + "&Division=" + Division).get().build(); // defaults to GET
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");
                // Hiding the dialog on failure keeps it from staying on screen when the network
                // call fails; the list simply stays empty.
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlnotes", "https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNotice?StandardID=" + StandardID + "&Division=" + Division);
                // string() reads the whole body and can be read only once, so it is saved in the
                // field for the posted runnable.
                responceapi = response.body().string();
                // The dialog is hidden for every response, including unsuccessful ones.
                hidepDialog();
                Log.e("responcenoties", responceapi);
                // A non-2xx response is only logged; nothing reaches the adapter.
                if (response.isSuccessful()) {
                    try {
                        // Adapters may only be changed on the main thread, so parsing and adding
                        // happen inside this runnable.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi);
                                    // getString turns a JSON array into its text form, so an empty
                                    // array reads as "[]". A missing "SNotice" key throws
                                    // JSONException and shows the toast below.
                                    Status = obj.getString("SNotice");
                                    if (!Status.equals("[]")) {
                                        // The same body is parsed a second time, now by Gson, into
                                        // a typed model; the JSONObject pass above serves only the
                                        // emptiness test.
                                        ModelSetGetStudentpdf notices = new Gson().fromJson(responceapi, new com.google.gson.reflect.TypeToken<ModelSetGetStudentpdf>() {
                                        }.getType());
                                        // The parsed sNotice list is handed to the PDF adapter.
                                        adapterPdfnotes.addAll(notices.sNotice);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // The parsing error text is shown to the user in a long toast.
                                    Toast.makeText(PDFnotesforstudent.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });

    }

    /**
     * Mirrors Noticelist for the description list, with its own responceapi2 and Status2 fields
     * and no progress dialog.
     */
    public void NoticeDes() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url("https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNoticeDescription?StandardID=" + StandardID + "&Division=" + Division).get().build(); // defaults to GET
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logged only after a response arrives, so a failed call never logs this URL.
                Log.e("urldes", "https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNoticeDescription?StandardID=" + StandardID + "&Division=" + Division);
                responceapi2 = response.body().string();
                Log.e("responcenoties", responceapi2);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi2);
                                    Status2 = obj.getString("SNotice");
                                    if (!Status2.equals("[]")) {
                                        ModelDesNotesGetSet notices = new Gson().fromJson(responceapi2, new com.google.gson.reflect.TypeToken<ModelDesNotesGetSet>() {
                                        }.getType());
                                        // The description model's sNotice list goes to the
                                        // description adapter.
                                        adapterDesNotes.addAll(notices.sNotice);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(PDFnotesforstudent.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });

    }

    /**
     * Mirrors NoticeDes for images, storing into responceapi3 and Status3 and filling the image
     * adapter.
     */
    public void NoticeImges() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url("https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNoticeImage?StandardID=" + StandardID + "&Division=" + Division).get().build(); // defaults to GET
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenoties", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Uses the same "urldes" log tag as the description request, so the two URLs show
                // up under one tag.
                Log.e("urldes", "https://school-portal.example/webservice/WebServiceAndroid.asmx/GetSNoticeImage?StandardID=" + StandardID + "&Division=" + Division);
                responceapi3 = response.body().string();
                Log.e("responcenoties", responceapi3);
                if (response.isSuccessful()) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(responceapi3);
                                    Status3 = obj.getString("SNotice");
                                    if (!Status3.equals("[]")) {
                                        // The image body is read into ModelImgesNotesGetSet, a
                                        // different model type from the other two lists.
                                        ModelImgesNotesGetSet notices = new Gson().fromJson(responceapi3, new com.google.gson.reflect.TypeToken<ModelImgesNotesGetSet>() {
                                        }.getType());
                                        adapterImgesNotes.addAll(notices.sNotice);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(PDFnotesforstudent.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });

    }


//------------------------------------check storage permission use for download pdf----------------------------------

    public void check() {

        // Checks whether WRITE_EXTERNAL_STORAGE is already granted to this app.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            //Checking if permission is not granted
            requestStoragePermission();

        } else {
            return;
        }

    }

    //Ask for the storage permission, with a hint when a rationale should be shown
    private void requestStoragePermission() {
        // The rationale check is true when the user has denied the permission before without
        // choosing not to be asked again. In that case a toast explaining the need follows the
        // request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    0);
            Toast.makeText(PDFnotesforstudent.this, "Permission needed to save status images and videos pdf file", Toast.LENGTH_SHORT).show();
        } else {
            // Both branches send the same request with code 0, which onRequestPermissionsResult
            // matches.
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }


    //Result of the WRITE_EXTERNAL_STORAGE permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Codes other than 0 belong to other requests and go to the superclass.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only exactly one result that is granted counts as success. An empty result array, as
            // when the request is interrupted, falls to the "required" toast.
            Toast.makeText(PDFnotesforstudent.this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(PDFnotesforstudent.this, "Storage permission required\n" +
                    "to save pdf images & videos", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Showing the progress dialog
     **/

    public void showpDialog() {
        // The check keeps a dialog that is already showing from being shown again.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Hiding the progress dialog
     **/
    private void hidepDialog() {
        // Dismissing only a visible dialog makes repeated calls, such as failure followed by
        // exception handling, harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
