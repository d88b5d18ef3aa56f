/*
 * Shows Podcast entries as rows with a title and a circular image that Picasso loads at a size
 * code chosen by the is_mcd string resource. When a podcast has no image URL, its row either hides
 * the image or shows a placeholder. The choice depends on whether any podcast in the list has
 * image formats, so that rows line up when some of them have pictures. Clicks pass the position,
 * the image view and the title view to the listener.
 */
package com.zalnovo.pureradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.listner.OnPodcastItemClickListener;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PodcastsAdapter extends RecyclerView.Adapter<PodcastsAdapter.ViewHolder> {
    private List<Podcast> mDataset;
    private OnPodcastItemClickListener clickListener;
    private Context context;
    /**
     * Starts as GONE and is switched to INVISIBLE by getImageVisibility once any podcast has image
     * formats; it is never switched back.
     */
    private int IMG_VISIBILITY = View.GONE;
    private boolean isMcd = false;

    /**
     * The list is untyped here, but binding reads each element as a Podcast, so it must hold
     * Podcast objects.
     */
    public PodcastsAdapter(List mDataset, OnPodcastItemClickListener itemClickListener, Context context) {
        this.mDataset = mDataset;
        this.clickListener = itemClickListener;
        this.context = context;
        if (context.getString(R.string.is_mcd).equalsIgnoreCase("mcd")) {
            isMcd = true;
        }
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
        String img;
        if (!isMcd) {
            img = Utils.getImageByCode(mDataset.get(position).getImage(), "195x97");
        } else {
            img = Utils.getImageByCode(mDataset.get(position).getImage(), "246x138");
        }
        // Stops a load still running for the item this recycled holder showed before, so an old
        // image cannot overwrite this row.
        Picasso.get().cancelRequest(holder.mImgLogo);
        if (img != null && !img.isEmpty()) {
            holder.mImgLogo.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(img)
                    .placeholder(R.drawable.loading_bg)
                    .into(holder.mImgLogo);
        } else if (getImageVisibility() == View.GONE) {
            holder.mImgLogo.setVisibility(View.GONE);
        } else {
            holder.mImgLogo.setVisibility(View.VISIBLE);
            holder.mImgLogo.setImageResource(R.drawable.loading_bg);
        }

        // A new listener replaces the old one on each bind. It reads the holder's current position
        // when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.OnItemPodcastClick(holder.getAdapterPosition(), (holder).mImgLogo, holder.mTxtLabel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * While the value is still GONE, each call scans the whole list again. Example: 5 podcasts
     * with no formats means every bind without an image scans 5 items and returns GONE. Once
     * INVISIBLE is set, it is returned without scanning.
     */
    private int getImageVisibility() {
        if (mDataset != null && IMG_VISIBILITY == View.GONE) {
            for (int i = 0; i < mDataset.size(); i++) {
                // This checks the image formats, not the URL built by Utils.getImageByCode.
                if (mDataset.get(i).getImage() != null && mDataset.get(i).getImage().getFormats() != null && !mDataset.get(i).getImage().getFormats().isEmpty()) {
                    IMG_VISIBILITY = View.INVISIBLE;
                }
            }
            return IMG_VISIBILITY;
        } else {
            return IMG_VISIBILITY;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtLabel;
        public CircularImageView mImgLogo;

        public ViewHolder(View view) {
            super(view);
            mTxtLabel = (TextView) view.findViewById(R.id.item_podcast_label);
            mImgLogo = (CircularImageView) view.findViewById(R.id.item_podcast_img);
        }
    }
}
