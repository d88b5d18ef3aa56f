package com.zalnovo.pureradio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.listner.OnPeplayItemClickListener;
import com.zalnovo.pureradio.model.Replay;

import java.util.ArrayList;

/**
 * Adapter that shows each Replay as one label row and reports taps by adapter position to the
 * listener.
 */
public class ReplayAdapter extends RecyclerView.Adapter<ReplayAdapter.ViewHolder> {

    private OnPeplayItemClickListener clickListener;
    private ArrayList<Replay> mDataset;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ReplayAdapter(ArrayList<Replay> dataset, OnPeplayItemClickListener listener) {
        // The list is kept, not copied, so changes made by the caller show up after a notify call.
        mDataset = dataset;
        clickListener = listener;
    }

    /**
     * Returns the live backing list; after changing it, call a notify method or the rows go stale.
     */
    public ArrayList<Replay> getData() {
        return mDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);

        // Inflating with the parent but attachToRoot false keeps the parent's layout params;
        // RecyclerView attaches the view itself.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Concatenating with an empty string turns any label into text; a null label is shown as
        // the word "null".
        holder.mTxtLabel.setText(""+mDataset.get(position).getLabel());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // label of the replay item
        public TextView mTxtLabel;

        /**
         * Non-static inner class, so it can read the adapter's clickListener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTxtLabel = (TextView) itemView.findViewById(R.id.item_product_label);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns NO_POSITION (-1) if the row was removed before the tap
            // was handled, and that value reaches the listener as is.
            if (clickListener != null)
                clickListener.OnItemReplayClick(getAdapterPosition());
        }
    }


}
