/*
 * Shows gallery picture URLs as square tiles, each a third of the display width wide. A tap on a
 * tile downloads that picture through Glob.download only while Constants.Cheeckdonload is "Yes";
 * otherwise it shows a refusal toast. The flag is read at tap time, so a permission reply that
 * arrives later still takes effect.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelsator.faithCalvaryinternationalschoolkosamba.Glob;
import com.pelsator.faithCalvaryinternationalschoolkosamba.R;
import com.pelsator.faithCalvaryinternationalschoolkosamba.activitys.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CelebrationRecyclerAdapter extends RecyclerView.Adapter<CelebrationRecyclerAdapter.MyViewHolder> {
    Context context;
    /**
     * URLs are used as given, with no prefix, and the list is held by reference.
     */
    ArrayList<String> imgUrls;

    public CelebrationRecyclerAdapter(Context context, ArrayList<String> imgUrls) {
        this.context = context;
        this.imgUrls = imgUrls;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_celeb_image, parent, false);
        // Width split in three, e.g. a 1080-pixel display gives 360 by 360 tiles, so three fit
        // across. The size is fixed when the row is created and not recalculated on rotation.
        int size = Glob.getDisplayWidth(context) / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the listener downloads the URL bound to this position.
        final String url = imgUrls.get(position);
        Picasso.with(context).load(url).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the school decides in ImageDownloadPermission whether gallery images may be saved
                if (Constants.Cheeckdonload.equals("Yes")) {
                    Glob.download(context, url);
                } else {
                    Toast.makeText(context, "Download is not allowed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must itself be an ImageView; any other root makes this cast
            // throw.
            image = (ImageView) itemView;
        }
    }
}
