/*
 * Shows one co-curricular category as an auto-cycling image slider above a card list. Both are
 * configured entirely by the intent extras supplied by the chooser. onCreate sends two GET
 * requests through AppController. The type-1 reply goes to parseResposeImage, which builds the
 * slides. The other goes to parseActivityName, which builds DataModel cards for CardAdapter. A
 * shared counter keeps one progress dialog open until both requests have finished, whichever order
 * they complete in. The slider's auto-cycle is stopped in onStop and restarted in onRestart.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.CardAdapter;
import com.pelsator.faithCalvaryinternationalschoolkosamba.application.AppController;
import com.pelsator.faithCalvaryinternationalschoolkosamba.models.DataModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoCurricularDetails extends BaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    SliderLayout mDemoSlider;
    /**
     * Maps each slide id to its full image URL. Because it is a HashMap, slides appear in hash
     * order rather than response order, and a repeated id keeps only its last image.
     */
    HashMap<String,String> url_maps = new HashMap<String, String>();
    RecyclerView recview;

    String imagedata,imagepath,activityname;
    /**
     * contactList gets an id and description per card; contactListImg gets an id and image name
     * per slide, duplicates included.
     */
    ArrayList<HashMap<String, String>> contactList;
    ArrayList<HashMap<String, String>> contactListImg;
    /**
     * Accumulates the cards shown by CardAdapter; it is never cleared, so each parse appends to
     * it.
     */
    ArrayList<DataModel> usersArray = new ArrayList<>();
    String newimgpath;
    String objname,objimgname;


    private ProgressDialog pDialog;
    /**
     * Number of requests still waiting for a reply; the dialog closes when it drops to zero.
     */
    private int requestsLoading;

    private String TAG = "Tagg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_cirricular_details);

        //setting action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        recview = findViewById(R.id.recview);
        // The caller must supply all six extras. objimgname in particular must be non-null,
        // because equals is called on it below.
        imagedata = getIntent().getExtras().getString("imgdataurl");
        imagepath = getIntent().getExtras().getString("imagepath");
        objimgname = getIntent().getExtras().getString("objimgname");

        // Set Activity Name for Title Bar
        if (objimgname.equals("Activity_Image")){
            // The title is chosen from the slider array key; any unrecognised key gets the generic
            // co-curricular title.
            getSupportActionBar().setTitle(getResources().getString(R.string.activities));
        }else if (objimgname.equals("Day_Image")){
            getSupportActionBar().setTitle(getResources().getString(R.string.day_celibration));
        }else if (objimgname.equals("Month_Image")){
            getSupportActionBar().setTitle(getResources().getString(R.string.Monthly_Plan));
        }else if (objimgname.equals("Festival_Image")){
            getSupportActionBar().setTitle(getResources().getString(R.string.Festivals));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.co_circulor_Activity));
        }


        activityname = getIntent().getExtras().getString("activityname");
        newimgpath = getIntent().getExtras().getString("newimgpath");
        objname = getIntent().getExtras().getString("objname");


        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The user can cancel the dialog while requests are pending; this does not reset the
        // counter.
        pDialog.setCancelable(true);

        contactList = new ArrayList<>();
        contactListImg = new ArrayList<>();
        mDemoSlider = findViewById(R.id.slider);

        // Volley: type 1 loads slider images, type 2 loads the activity list
        makeJsonObjectRequest(imagedata,1);
        // Both requests are sent together and may reply in either order, so the counter reaches 2
        // before either reply arrives.
        makeJsonObjectRequest(activityname,2);


        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * showpDialog increments the counter before the request is queued, so a reply can never
     * decrement it first.
     */
    private void makeJsonObjectRequest(final String url,final int type) {
        showpDialog();
        // GET request; the response goes to the image or activity parser by type
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any type other than 1 is treated as the activity-list request.
                if(type == 1)
                    parseResposeImage(response);
                else
                    parseActivityName(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // A failed request still decrements the counter, so one failure does not leave the
                // dialog open once the other request finishes.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });
        // The request is queued through AppController.getInstance() instead of a queue owned by
        // this activity.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    private void parseActivityName(JSONObject response)
    {

        try {

            // The decrement comes before any parsing, so it happens even when the reply lacks the
            // expected array.
            hidepDialog();
            // The array key comes from the "objname" extra, for example "New_Activity".
            JSONArray activities = response.getJSONArray(objname);
            for (int i = 0; i < activities.length(); i++) {
                JSONObject c = activities.getJSONObject(i);

                DataModel dataModel = new DataModel();

                // Every entry needs Id, Name, Description and Image. A missing field throws, ends
                // the loop and keeps the entries already added.
                String  project_id= c.getString("Id");
                String  name= c.getString("Name");
                String desc= c.getString("Description");
                String img_name = c.getString("Image");

                dataModel.setId(project_id);
                dataModel.setName(name);
                dataModel.setDescc(desc);

                // The card image URL is the newimgpath prefix followed by the entry's Image value.
                dataModel.setImg(newimgpath+img_name);
                usersArray.add(dataModel);

                HashMap<String, String> contact = new HashMap<>();

                contact.put("id",project_id);
                // The "name" key stores the description, not the Name field.
                contact.put("name", desc);
                contactList.add(contact);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        // The adapter is attached even after a parse error, so the list shows whatever entries
        // were parsed before it.
        recview.setLayoutManager(new LinearLayoutManager(this));

        CardAdapter cardAdapter = new CardAdapter(this, usersArray);

        recview.setAdapter(cardAdapter);

    }

    private void parseResposeImage(JSONObject response) {
        Log.d(TAG, response.toString());
        try {
            // The array key comes from the "objimgname" extra, for example "Activity_Image".
            JSONArray images = response.getJSONArray(objimgname);


            for(int i=0;i<images.length();i++){
                JSONObject c = images.getJSONObject(i);

                String id = c.getString("Id");
                String name = c.getString("Image");

                HashMap<String, String> contact = new HashMap<>();

                contact.put("id",id);
                contact.put("name", name);
                contactListImg.add(contact);

                // The slide URL is the imagepath prefix followed by the image file name, keyed by
                // Id.
                url_maps.put(id, imagepath+name);
            }
            // Accordion transition, indicator at bottom centre, and 4000 ms per slide.
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            mDemoSlider.setDuration(4000);

            mDemoSlider.addOnPageChangeListener(this);

            // One TextSliderView per distinct id; its key is stored in the bundle under "extra".
            for(String name : url_maps.keySet()){
                TextSliderView textSliderView = new TextSliderView(this);
                // one slide per image
                textSliderView
                        .image(url_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra",name);

                mDemoSlider.addSlider(textSliderView);

            }

        } catch (JSONException e) {
            Log.e(TAG, "Json parsing error: " + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        // Called whether or not parsing succeeded, to match the increment made in showpDialog.
        hidepDialog();

    }

    private void showpDialog() {
        // The counter is incremented on every call; the dialog is shown only if it is not already
        // visible.
        requestsLoading++;
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Pre-decrement: with two requests pending, the first reply takes the counter from 2 to 1
        // and leaves the dialog open; the second takes it to 0 and dismisses it.
        if (--requestsLoading == 0 && pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes cycling that onStop paused when the activity returns from the background.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // stop the slider's auto cycle before leaving
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page changes are only logged.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
