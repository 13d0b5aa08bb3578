/*
 * Sends a new leave request. Tapping send reads the three fields and stops with a toast if any is
 * blank or the device is offline. Otherwise it POSTs a JSON body of StudentId, FromDate, ToDate
 * and Reason to Glob.LeaveRequest_Form through the shared Volley queue. The reply's Status is
 * shown in a toast. The form is not cleared, and the list on the other tab reloads only when that
 * tab is shown.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.faithCalvaryinternationalschoolkosamba.Glob;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.Common;
import com.pelsator.faithCalvaryinternationalschoolkosamba.application.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewLeaveReq extends Fragment {
    /**
     * Kept as fields so sendRequest can read them after onCreateView has returned.
     */
    EditText fromDate, toDate, reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_leave_req, container, false);
        fromDate = view.findViewById(R.id.from_date);
        toDate = view.findViewById(R.id.to_date);
        reason = view.findViewById(R.id.reason);
        // Each tap sends again; nothing here disables the button while a request is in flight, so
        // two taps send two requests.
        view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        return view;
    }

    private void sendRequest() {
        // The application context outlives this fragment, so the callbacks can still show toasts
        // after the user leaves the screen.
        final Context context = getActivity().getApplicationContext();
        String from = fromDate.getText().toString().trim();
        String to = toDate.getText().toString().trim();
        String why = reason.getText().toString().trim();
        // Checks the trimmed values, so a field of spaces counts as empty; a reason of " " is
        // refused.
        if (from.isEmpty() || to.isEmpty() || why.isEmpty()) {
            Toast.makeText(context, "Please fill From date, To date and Reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after validation, so a blank form gets the fill-in toast even when offline.
        if (!Glob.isOnline(context)) {
            Glob.netNotAvail(context);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // StudentId comes from preferences, "" when none has been saved.
            params.put("StudentId", Common.getPreferenceString(context, "StudentId", ""));
            params.put("FromDate", from);
            params.put("ToDate", to);
            params.put("Reason", why);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // params becomes the JSON request body; the reply must be a JSON object, and optString
        // turns a missing Status into "", giving just "Leave request sent: ".
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Glob.LeaveRequest_Form, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Toast.makeText(context, "Leave request sent: " + response.optString("Status"), Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network, HTTP or reply-parsing failure ends here with one toast.
                Toast.makeText(context, "Leave request not sent", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
