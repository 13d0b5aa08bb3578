/*
 * Shows a co-curricular screen whose button opens a four-choice dialog. Each choice starts
 * CoCurricularDetails with six string extras: two endpoints, two image-folder prefixes and two
 * JSON array keys. Only the extra values change between choices; the keys stay the same.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.pelsator.faithCalvaryinternationalschoolkosamba.R;

public class CoCurricularActivity extends BaseActivity {
    Button btncocirricular;
    Button mainbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_curricular);


        btncocirricular = findViewById(R.id.cocirricular);
        // The button's only action is to open the activity chooser dialog.
        btncocirricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectActivity();
            }
        });
    }

    private void selectActivity() {
        // These labels are both displayed and compared in onClick, so renaming one means changing
        // the matching equals check too.
        final CharSequence[] options = { "Activities", "Day Celebration", "Monthly Plan","Festivals"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Activity");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the index of the tapped row in options; labels that do not match any
                // branch start nothing.
                if(options[item].equals("Activities"))
                {
                    // imgdataurl and imagepath feed the slider request and its image prefix;
                    // objimgname is the slider's JSON array key and also selects the title;
                    // activityname and newimgpath feed the card list and its image prefix; objname
                    // is that list's array key.
                    Intent s = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    s.putExtra("imgdataurl","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    s.putExtra("imagepath","http://campus-portal.example/assets/Activity/");
                    s.putExtra("objimgname","Activity_Image");
                    s.putExtra("activityname","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    s.putExtra("newimgpath","http://campus-portal.example/assets/Acti_Image/");
                    s.putExtra("objname","New_Activity");
                    startActivity(s);
                }
                else if(options[item].equals("Day Celebration"))

                {
                    // "Day_Image" as objimgname makes CoCurricularDetails show the day-celebration
                    // title.
                    Intent s = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    s.putExtra("imgdataurl","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    s.putExtra("imagepath","http://campus-portal.example/assets/Day%20Activity/");
                    s.putExtra("objimgname","Day_Image");
                    s.putExtra("activityname","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetNew_Day");
                    s.putExtra("newimgpath","http://campus-portal.example/assets/Computer/");
                    s.putExtra("objname","New_Day");
                    startActivity(s);
                }
                else if(options[item].equals("Monthly Plan"))
                {
                    // "Month_Image" selects the monthly-plan title in CoCurricularDetails.
                    Intent s = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    s.putExtra("imgdataurl","http://campus-portal.example/webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    s.putExtra("imagepath","http://campus-portal.example/assets/A_Month/");
                    s.putExtra("objimgname","Month_Image");
                    s.putExtra("activityname","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetNew_Month");
                    s.putExtra("newimgpath","http://campus-portal.example/assets/Dance_Image/");
                    s.putExtra("objname","New_Month");
                    startActivity(s);
                }
                else if(options[item].equals("Festivals"))
                {
                    // "Festival_Image" selects the festivals title in CoCurricularDetails.
                    Intent s = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    s.putExtra("imgdataurl","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    s.putExtra("imagepath","http://campus-portal.example/assets/Festival/");
                    s.putExtra("objimgname","Festival_Image");
                    s.putExtra("activityname","http://campus-portal.example/webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    s.putExtra("newimgpath","http://campus-portal.example/assets/Fes_Image/");
                    s.putExtra("objname","New_Festival");
                    startActivity(s);
                }

            }
        });
        // Closing the dialog without picking an option starts no activity.
        builder.show();
    }
}
