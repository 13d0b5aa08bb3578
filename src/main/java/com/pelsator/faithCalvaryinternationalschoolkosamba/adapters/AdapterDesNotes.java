/*
 * Shows text notices in a RecyclerView. Callers append parsed SNotice rows through addAll, which
 * redraws every row, and each item_des_notes row shows the title, description and date exactly as
 * received.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.ModelDesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotes extends RecyclerView.Adapter<AdapterDesNotes.MyViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until the first addAll; this class only ever appends to
     * it.
     */
    ArrayList<ModelDesNotesGetSet.SNotice> notices = new ArrayList<>();

    public AdapterDesNotes(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces: passing the same list twice shows every notice twice.
     * notifyDataSetChanged redraws all rows because the inserted range is not reported.
     */
    public void addAll(List<ModelDesNotesGetSet.SNotice> list) {
        notices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_des_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelDesNotesGetSet.SNotice notice = notices.get(position);
        holder.title.setText(notice.Title);
        holder.description.setText(notice.Description);
        holder.date.setText(notice.Date);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Finds the three TextViews once per inflated row, so a recycled row is rebound without new
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, date;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            date = itemView.findViewById(R.id.date);
        }
    }
}
