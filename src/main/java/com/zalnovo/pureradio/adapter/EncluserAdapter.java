/*
 * Shows Item entries in a RecyclerView using the item_podcats layout, with a title and a thumbnail
 * taken from each item's media. The ViewHolder is its own click listener and reports the adapter
 * position to OnEnclosureItemClickListener.
 */
package com.zalnovo.pureradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.listner.OnEnclosureItemClickListener;
import com.zalnovo.pureradio.model.Item;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EncluserAdapter extends RecyclerView.Adapter<EncluserAdapter.ViewHolder> {
    private ArrayList<Item> mDataset;
    private OnEnclosureItemClickListener clickListener;
    private Context context;

    public EncluserAdapter(ArrayList<Item> mDataset, OnEnclosureItemClickListener itemClickListener, Context context) {
        this.mDataset = mDataset;
        this.clickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_podcats, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTxtLabel.setText("" + mDataset.get(position).getTitle());
        // Recycled holders may still have a Picasso load running for an earlier item; cancelling
        // it stops that image from landing in this row.
        Picasso.get().cancelRequest(holder.mImgLogo);
        // Follows media, then thumb, then url; if any link is null or the URL is empty, the
        // placeholder drawable is shown instead.
        if (mDataset.get(position).getMedia() != null && mDataset.get(position).getMedia().getThumb() != null && mDataset.get(position).getMedia().getThumb().getUrl() != null && !mDataset.get(position).getMedia().getThumb().getUrl().isEmpty()) {
            String img = mDataset.get(position).getMedia().getThumb().getUrl();
            if (img != null && !img.isEmpty()) {
                Picasso.get()
                        .load(img)
                        .placeholder(R.drawable.loading_bg)
                        .into(holder.mImgLogo);
            } else {
                holder.mImgLogo.setImageResource(R.drawable.loading_bg);
            }
        } else {
            holder.mImgLogo.setImageResource(R.drawable.loading_bg);
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, with no header or footer rows.
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTxtLabel;
        public ImageView mImgLogo;

        public ViewHolder(View view) {
            super(view);
            mTxtLabel = (TextView) view.findViewById(R.id.item_podcast_label);
            mImgLogo = (ImageView) view.findViewById(R.id.item_podcast_img);
            // The listener is registered once when the holder is created, not on every bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while a layout change is
                // pending, and the listener receives that value unchanged.
                clickListener.OnItemEnclosureClick(getAdapterPosition());
            }
        }

    }
}
