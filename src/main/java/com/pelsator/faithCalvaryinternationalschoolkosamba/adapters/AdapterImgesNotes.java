/*
 * Shows image notices. addAll appends parsed rows and redraws all of them. Each item_img_notes row
 * gets its title, and its picture is fetched by Picasso from Glob.Get_notes_PDF followed by the
 * notice's Image name.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.Glob;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.ModelImgesNotesGetSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterImgesNotes extends RecyclerView.Adapter<AdapterImgesNotes.MyViewHolder> {
    Context context;
    /**
     * Starts empty and is only appended to, so its size is the number of rows shown.
     */
    ArrayList<ModelImgesNotesGetSet.SNotice> notices = new ArrayList<>();

    public AdapterImgesNotes(Context context) {
        this.context = context;
    }

    /**
     * Appending twice with the same list duplicates the rows; notifyDataSetChanged rebinds
     * everything.
     */
    public void addAll(List<ModelImgesNotesGetSet.SNotice> list) {
        notices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelImgesNotesGetSet.SNotice notice = notices.get(position);
        holder.title.setText(notice.Title);
        // The URL is the constant prefix plus the file name, e.g. a notice whose Image is "t.png"
        // loads prefix + "t.png". Picasso loads it off the main thread and, for a recycled row,
        // drops the earlier load aimed at the same ImageView.
        Picasso.with(context).load(Glob.Get_notes_PDF + notice.Image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        /**
         * The view lookups happen once per inflated row and are reused for each notice bound to
         * it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}
