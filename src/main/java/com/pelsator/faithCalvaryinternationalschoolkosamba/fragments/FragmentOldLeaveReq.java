/*
 * Shows the student's earlier leave requests. The list loads when the page is created while
 * visible and again each time the pager makes it visible. Each load GETs Glob.GetLeave_Result for
 * the saved StudentId and swaps in a new AdapterLeaveRequest built from the reply's LeaveResult
 * array.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.faithCalvaryinternationalschoolkosamba.Glob;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.Common;
import com.pelsator.faithCalvaryinternationalschoolkosamba.adapters.AdapterLeaveRequest;
import com.pelsator.faithCalvaryinternationalschoolkosamba.application.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOldLeaveReq extends Fragment {
    RecyclerView leaveList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is both the list and the returned
        // view.
        leaveList = (RecyclerView) inflater.inflate(R.layout.fragment_old_leave_req, container, false);
        leaveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loads here only when the page is already visible; otherwise setUserVisibleHint loads it
        // later.
        if (getUserVisibleHint()) {
            loadRequests();
        }
        return leaveList;
    }

    // the pager makes this page before it is shown: load again each time it is shown, so new requests appear
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // leaveList is null when the hint arrives before onCreateView, and loading then would have
        // no list to fill.
        if (isVisibleToUser && leaveList != null) {
            loadRequests();
        }
    }

    private void loadRequests() {
        // The query is the saved StudentId, e.g. "?StudentId=101"; "" gives "?StudentId=".
        String url = Glob.GetLeave_Result + "?StudentId=" + Common.getPreferenceString(getActivity(), "StudentId", "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A fresh adapter per reply replaces the whole list, so rows never pile up
                    // across reloads.
                    leaveList.setAdapter(new AdapterLeaveRequest(response.getJSONArray("LeaveResult")));
                } catch (JSONException e) {
                    // A reply without LeaveResult is only logged, and the list keeps what it last
                    // showed.
                    Log.e("parse json Exception", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the user sees no message and the previous list stays.
                Log.e("Error in volley request", error.toString());
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }
}
