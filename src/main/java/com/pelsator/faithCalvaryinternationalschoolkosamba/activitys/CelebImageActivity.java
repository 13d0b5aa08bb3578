/*
 * Shows a three-column grid of gallery images fetched from the school web service, in one of two
 * modes chosen by Constants.Sectionwise_gallary_images. In section-wise mode it queries the
 * gallery-detail endpoint with type, id and section id from the intent. Otherwise it queries the
 * final-image endpoint with the celebration name and id. Both responses are turned into full image
 * URLs and handed to CelebrationRecyclerAdapter. A separate OkHttp call asks the server whether
 * downloads are allowed and stores "Yes" or "No" in Constants.Cheeckdonload for other code to
 * read.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.CelebrationRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CelebImageActivity extends BaseActivity {
    /**
     * Static list that each successful parse replaces with a new one before giving it to the
     * adapter, so it always holds the URLs of the latest response, across every instance of this
     * activity.
     */
    public static ArrayList<String> celebImgStringArrayList;
    public RecyclerView imgRecyclerView;

    private RequestQueue requestQueue;
    /**
     * responceapi holds the raw body of the download-permission reply and Status its AllowDownload
     * value; Type, CID and SectionId are filled only in section-wise mode.
     */
    String responceapi="",Status="",Type="",CID="",SectionId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_image);


        //setting action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //get the reference of RecyclerView

        imgRecyclerView = findViewById(R.id.imgCelebRecyclerView);

        // section-wise gallery or celebration gallery
        if (Constants.Sectionwise_gallary_images.equals("1")){
            // Section-wise mode reads the extras "imgName", "type", "imgId" and "SectionId".
            setTitle(getIntent().getStringExtra("imgName"));
            Type = getIntent().getStringExtra("type");
            CID = getIntent().getStringExtra("imgId");
            SectionId = getIntent().getStringExtra("SectionId");
            // makeJsonObjectRequestNew builds its query from the CID and SectionId fields rather
            // than from its last two arguments, so the fields must be assigned before this call.
            makeJsonObjectRequestNew(Type,CID,SectionId);
            // The permission check does not depend on the gallery request, so both run at the same
            // time.
            checkDownloadPermission();
        }else {
            //setting the title to the  acitvity
            setTitle(getIntent().getStringExtra("imgName"));
            // In celebration mode the "imgName" extra is used both as the title and as the
            // Celebration query value.
            makeJsonObjectRequest(getIntent().getStringExtra("imgId"),getIntent().getStringExtra("imgName"));
            checkDownloadPermission();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow acts like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    public void makeJsonObjectRequestNew(String type,String cid , String sctid) {
        // Each call creates a new RequestQueue; the field keeps only the latest one, and that is
        // the queue onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);
        // YearId and the three excol parameters are always sent empty.
        String url = "http://campus-portal.example/webservice/WebServiceAndroid.asmx/UserDisplay_Gallery_detail?Type=" + type + "&CID="+CID+"&SectionId="+SectionId+"&YearId=&excol1=&excol2=&excol3=";
        // Removes every space, not only those at the ends; for example a type of "Class 1" is sent
        // as "Class1". trim then strips any other leading or trailing whitespace.
        url = url.replace(" ", "");
        url = url.trim();

        Log.e("url ", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url,  null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // A reply without a "DisplayList" array throws JSONException, which is only
                    // logged, so the grid stays as it was.
                    JSONArray resultsArray = response.getJSONArray("DisplayList");
                    Log.e("response", response.toString());
                    // A new list per response means a repeated request replaces the images instead
                    // of appending to them.
                    celebImgStringArrayList = new ArrayList<>();

                    for (int i = 0; i < resultsArray.length(); i++) {

                        JSONObject jsonObject = resultsArray.getJSONObject(i);

                        // Each entry's "Image" value is appended to the fixed gallery-folder
                        // prefix.
                        String imgUrl = "http://campus-portal.example/Schools/campus-portal.example/Galaryimages/" + jsonObject.getString("Image");
                        Log.e("image path", imgUrl);
                        celebImgStringArrayList.add(imgUrl);
                    }

                    //implementing the layout manager
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this,3));
                    // Volley delivers responses on the main thread, so the views can be changed
                    // here. With three columns, 7 URLs fill rows of 3, 3 and 1.
                    CelebrationRecyclerAdapter adapter = new CelebrationRecyclerAdapter(CelebImageActivity.this, celebImgStringArrayList);
                    imgRecyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the user sees an empty grid.
                Log.e("Error in volley request", error.toString());
            }
        });
        requestQueue.add(jsonObjectRequest);

    }


    public void makeJsonObjectRequest(String id, String celebration) {
        requestQueue = Volley.newRequestQueue(this);
        // Uri.encode turns spaces in the celebration name into %20, so the space removal below
        // does not alter it; for example "Annual Day" becomes "Annual%20Day". The id is not
        // encoded, so any spaces in it are removed.
        String url = "http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetFinalimage?Celebration=" + Uri.encode(celebration) + "&Id=" + id;
        url = url.replace(" ", "");
        url = url.trim();

        Log.e("url ", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url,  null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // This endpoint returns its entries under "FinalImage". The same image-folder
                    // prefix is used as in section-wise mode.
                    JSONArray resultsArray = response.getJSONArray("FinalImage");
                    Log.e("response", response.toString());
                    celebImgStringArrayList = new ArrayList<>();

                    for (int i = 0; i < resultsArray.length(); i++) {

                        JSONObject jsonObject = resultsArray.getJSONObject(i);

                        String imgUrl = "http://campus-portal.example/Schools/campus-portal.example/Galaryimages/" + jsonObject.getString("Image");
                        Log.e("image path", imgUrl);
                        celebImgStringArrayList.add(imgUrl);
                    }

                    //implementing the layout manager
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this,3));
                    CelebrationRecyclerAdapter adapter = new CelebrationRecyclerAdapter(CelebImageActivity.this, celebImgStringArrayList);
                    imgRecyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error in volley request", error.toString());
            }
        });
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    protected void onDestroy() {
        // Both onCreate branches create requestQueue before the activity can reach this point.
        requestQueue.stop();
        super.onDestroy();
    }

    public void checkDownloadPermission(){

        // OkHttp runs the callback on a background thread. It only writes strings and logs, and
        // never touches views.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://campus-portal.example/webservice/WebServiceAndroid.asmx/ImageDownloadPermission").get().build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("resdonlod", "fail");

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read once, before the status is checked, so error bodies are logged
                // as well.
                responceapi = response.body().string();

                Log.e("resdonlod", responceapi);

                if (response.isSuccessful()) {

                    try {
                        try {
                            JSONObject Json = new JSONObject(responceapi);
                            Status = Json.getString("AllowDownload");

                            // Any AllowDownload value other than exactly "Yes" stores "No". A
                            // non-success status, a body that is not JSON, or a missing key leaves
                            // Constants.Cheeckdonload unchanged.
                            if (Status.equals("Yes")){
                                Constants.Cheeckdonload = "Yes";
                            }else {
                                Constants.Cheeckdonload = "No";
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }

            }
        });

    }
}
