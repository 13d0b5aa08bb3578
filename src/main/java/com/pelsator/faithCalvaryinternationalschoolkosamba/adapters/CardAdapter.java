/*
 * Shows DataModel entries as item_card rows: name, description text and a picture that Picasso
 * fetches from getImg. The list is the caller's own object, held by reference, so the adapter has
 * no add method and only reflects changes the caller reports.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.models.DataModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
    Context context;
    /**
     * Not copied: edits by the caller appear only after the caller calls a notify method, and
     * getItemCount follows its current size.
     */
    ArrayList<DataModel> dataModels;

    public CardAdapter(Context context, ArrayList<DataModel> dataModels) {
        this.context = context;
        this.dataModels = dataModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataModel dataModel = dataModels.get(position);
        holder.name.setText(dataModel.getName());
        holder.description.setText(dataModel.getDescc());
        // getImg is used as the full URL, with no prefix added, unlike the notice adapters.
        Picasso.with(context).load(dataModel.getImg()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    /**
     * Looks up name, description and image once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, description;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);
        }
    }
}
