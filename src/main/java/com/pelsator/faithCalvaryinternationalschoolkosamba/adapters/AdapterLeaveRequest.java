/*
 * Lists a student's leave requests directly from the JSONArray the service returned, without model
 * classes. Each item_leave_request row shows the date range, the reason and the status of one
 * array element.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterLeaveRequest extends RecyclerView.Adapter<AdapterLeaveRequest.MyViewHolder> {
    /**
     * Held by reference and never copied or watched, so a new reply needs a new adapter, which is
     * how FragmentOldLeaveReq uses it.
     */
    JSONArray requests;

    public AdapterLeaveRequest(JSONArray requests) {
        this.requests = requests;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used because the adapter keeps none of its own.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_request, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JSONObject request = requests.optJSONObject(position);
        // optString returns "" for a missing key, so a request without ToDate shows "15/12/2026 -
        // ", for example.
        holder.dates.setText(request.optString("FromDate") + " - " + request.optString("ToDate"));
        holder.reason.setText(request.optString("Reason"));
        holder.status.setText(request.optString("Status"));
    }

    @Override
    public int getItemCount() {
        // One row per array element, in the order the service sent them.
        return requests.length();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dates, reason, status;

        public MyViewHolder(View itemView) {
            super(itemView);
            dates = itemView.findViewById(R.id.dates);
            reason = itemView.findViewById(R.id.reason);
            status = itemView.findViewById(R.id.status);
        }
    }
}
