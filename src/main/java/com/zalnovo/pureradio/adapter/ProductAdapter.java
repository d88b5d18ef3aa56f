/*
 * Lists Product entries, each with a label and a trailing icon: a play icon when the product has a
 * non-empty stream and an arrow otherwise. getData exposes the list the adapter renders, so
 * callers can look up the product at a clicked position. Clicks report only the adapter position.
 */
package com.zalnovo.pureradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.listner.OnProductItemClickListener;
import com.zalnovo.pureradio.model.Product;
import com.zalnovo.pureradio.view.CustomTextView;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private List<Product> mDataset;
    private OnProductItemClickListener clickListener;

    /**
     * The list is untyped here, but binding reads each element as a Product, so it must hold
     * Product objects.
     */
    public ProductAdapter(List mDataset, OnProductItemClickListener itemClickListener) {
        this.mDataset = mDataset;
        this.clickListener = itemClickListener;
    }

    /**
     * This is the same list the adapter renders, so changes to it appear only after the adapter is
     * notified.
     */
    public List<Product> getData() {
        return mDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTxtLabel.setText("" + mDataset.get(position).getLabel());
        // Example: a stream of "" or null gets the arrow icon, and any non-empty stream gets the
        // play icon.
        if (mDataset.get(position).getStream() != null && !mDataset.get(position).getStream().isEmpty()) {
            holder.mImgNext.setImageResource(R.drawable.picto_play_list);
        } else {
            holder.mImgNext.setImageResource(R.drawable.picto_fleche_list);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView mTxtLabel;
        public ImageView mImgNext;

        public ViewHolder(View view) {
            super(view);
            mTxtLabel = (CustomTextView) view.findViewById(R.id.item_product_label);
            mImgNext = (ImageView) view.findViewById(R.id.item_product_next);
            // The row listens for its own clicks from creation onward, so binding does not need to
            // attach listeners.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.OnItemProductClick(getAdapterPosition());
            }
        }
    }
}
