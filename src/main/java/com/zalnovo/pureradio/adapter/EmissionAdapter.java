/*
 * Binds a list of Podcast entries into a RecyclerView and adds one extra row at the end that shows
 * a loading indicator. getItemViewType treats every position below the list size as a content row
 * and the final position as the loader row. onCreateViewHolder inflates the layout that matches
 * the type, and onBindViewHolder fills in the title, a dd/MM/yyyy date and an image whose size
 * code depends on the is_mcd string resource. After setAllItemsLoaded is called, the loader row is
 * hidden the next time it is bound. Clicks on content rows report the adapter position and the
 * image view to the listener.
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
import com.zalnovo.pureradio.listner.OnEmissionItemClickListener;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Podcast> mDataset;
    private OnEmissionItemClickListener clickListener;
    private Context context;
    /**
     * View type for rows backed by an element of mDataset.
     */
    public final int TYPE_MOVIE = 0;
    /**
     * View type for the single trailing loader row.
     */
    public final int TYPE_LOAD = 1;
    /**
     * True when the is_mcd string resource equals "mcd", ignoring case; it chooses the "246x138"
     * image code instead of "195x97".
     */
    private boolean isMcd = false;
    /**
     * Set only by setAllItemsLoaded and never reset, so once the loader row is hidden it stays
     * hidden.
     */
    private boolean haslLoadedAllItems = false;
    int lastPosition = -1;

    public EmissionAdapter(ArrayList<Podcast> mDataset, OnEmissionItemClickListener itemClickListener, Context context) {
        this.mDataset = mDataset;
        this.clickListener = itemClickListener;
        this.context = context;
        if (context.getString(R.string.is_mcd).equalsIgnoreCase("mcd")) {
            isMcd = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MOVIE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emission, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loader, parent, false);
            return new LoadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The loader position (position == mDataset.size()) takes the else branch, so mDataset.get
        // is never called past the end of the list.
        if (getItemViewType(position) == TYPE_MOVIE) {
            ((ViewHolder) holder).mTxtLabel.setText("" + mDataset.get(position).getTitle());
            ((ViewHolder) holder).mTxtDate.setText("" + Utils.getDateCurrentTimeZone(mDataset.get(position).getCreated(), "dd/MM/yyyy"));
            String img;
            if (!isMcd) {
                img = Utils.getImageByCode(mDataset.get(position).getImage(), "195x97");
            } else {
                img = Utils.getImageByCode(mDataset.get(position).getImage(), "246x138");
            }
            // With no image URL the ImageView is set to GONE, which collapses the row instead of
            // leaving a blank gap.
            if (img != null && !img.isEmpty()) {
                ((ViewHolder) holder).mImgLogo.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(img)
                        .placeholder(R.drawable.loading_bg)
                        .into(((ViewHolder) holder).mImgLogo);
            } else {
                ((ViewHolder) holder).mImgLogo.setVisibility(View.GONE);
            }

            // The position is read when the click happens rather than captured at bind time, so it
            // stays correct if rows move after binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.OnItemEmissionClick(holder.getAdapterPosition(), ((ViewHolder) holder).mImgLogo);
                    }
                }
            });
        } else {
            // Until setAllItemsLoaded runs, the loader row keeps the visibility it had when it was
            // inflated.
            if (haslLoadedAllItems) {
                ((LoadHolder) holder).itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 podcasts, positions 0 to 9 return TYPE_MOVIE and position 10 returns
        // TYPE_LOAD.
        if (position < mDataset.size()) {
            return TYPE_MOVIE;
        }
        return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        // The +1 is the loader row, so an empty list still shows one row.
        return mDataset.size() + 1;
    }

    public void setAllItemsLoaded() {
        haslLoadedAllItems = true;
    }

    public class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View view) {
            super(view);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtLabel, mTxtDate;
        public ImageView mImgLogo;

        public ViewHolder(View view) {
            super(view);
            mTxtLabel = (TextView) view.findViewById(R.id.item_emission_label);
            mTxtDate = (TextView) view.findViewById(R.id.item_emission_date);
            mImgLogo = (ImageView) view.findViewById(R.id.item_emission_img);

        }

    }

}
