/*
 * Lists Language entries as single-text rows using the item_language layout. Tapping a row passes
 * its adapter position to OnLanguageItemClickListener, and the caller maps that position back into
 * its own list.
 */
package com.zalnovo.pureradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.listner.OnLanguageItemClickListener;
import com.zalnovo.pureradio.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private List<Language> mDataset;
    private OnLanguageItemClickListener clickListener;

    public LanguageAdapter(List<Language> mDataset, OnLanguageItemClickListener itemClickListener) {
        this.mDataset = mDataset;
        this.clickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Joining with "" turns a null label into the text "null" rather than throwing.
        holder.mTxtLabel.setText("" + mDataset.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTxtLabel;

        public ViewHolder(View view) {
            super(view);
            mTxtLabel = (TextView) view.findViewById(R.id.item_lang_label);
            // The holder listens to its whole row from creation onward, so rebinding does not add
            // more listeners.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position is resolved at click time, so it matches the row's current place in
                // the adapter.
                clickListener.OnItemLangClick(getAdapterPosition());
            }
        }
    }
}
