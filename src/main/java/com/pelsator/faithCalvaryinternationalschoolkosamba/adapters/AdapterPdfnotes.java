/*
 * Lists PDF notices. addAll appends parsed rows and redraws all of them. Each item_pdf_notes row
 * shows title and date, and tapping the row hands Glob.download the URL made from
 * Glob.Get_notes_PDF and the notice's FileName.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.Glob;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.ModelSetGetStudentpdf;

import java.util.ArrayList;
import java.util.List;

public class AdapterPdfnotes extends RecyclerView.Adapter<AdapterPdfnotes.MyViewHolder> {
    Context context;
    /**
     * Starts empty and is only appended to through addAll.
     */
    ArrayList<ModelSetGetStudentpdf.SNotice> notices = new ArrayList<>();

    public AdapterPdfnotes(Context context) {
        this.context = context;
    }

    /**
     * Does not replace the old rows: a second call with the same list lists each PDF twice.
     */
    public void addAll(List<ModelSetGetStudentpdf.SNotice> list) {
        notices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listener below can capture the notice bound at this position.
        final ModelSetGetStudentpdf.SNotice notice = notices.get(position);
        holder.title.setText(notice.Title);
        holder.date.setText(notice.Date);
        // A listener is set on every bind and replaces the previous one, so a recycled row
        // downloads the notice it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, FileName "science-5a.pdf" becomes Glob.Get_notes_PDF +
                // "science-5a.pdf".
                Glob.download(context, Glob.Get_notes_PDF + notice.FileName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Only title and date are looked up; the whole row is the click target.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }
}
