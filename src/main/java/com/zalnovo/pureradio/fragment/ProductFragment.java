/*
 * Lists products decoded from a JSON string argument and sends each tap either to StreamActivity
 * or to the host activity. onCreate builds listProds once from param1, and onCreateView hands that
 * list to ProductAdapter with this fragment as the click listener. On resume the toolbar shows the
 * current language from Globals.
 */
package com.zalnovo.pureradio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.HomeActivity;
import com.zalnovo.pureradio.activity.StreamActivity;
import com.zalnovo.pureradio.adapter.ProductAdapter;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.listner.OnProductItemClickListener;
import com.zalnovo.pureradio.model.Product;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.utils.Utils;

import java.util.List;

public class ProductFragment extends Fragment implements OnProductItemClickListener {

    /**
     * Argument keys: param1 carries the JSON list of products and param2 the sort value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.fg_recycler)
    RecyclerView mRecyclerView;

    private String mParam1;
    private String mParam2;

    /**
     * Decoded from param1 in onCreate; it stays null when the argument is missing or empty, and it
     * is passed to the adapter as it is.
     */
    private List<Product> listProds;

    private OnProductFragmentInteractionListener mListener;

    public ProductFragment() {
        // Required empty public constructor
    }

    public static ProductFragment newInstance(String idCode, String sort) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, idCode);
        args.putString(ARG_PARAM2, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Decoding happens only when a non-empty string was supplied through newInstance.
            if(mParam1 != null && !mParam1.isEmpty())
                listProds = Utils.convertStringToJsonArrayProduct(mParam1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).showToolbar(Globals.getCurrentLang());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewFrag = inflater.inflate(R.layout.fragment_product, container, false);

        ButterKnife.bind(this,viewFrag);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        ProductAdapter productAdapter = new ProductAdapter(listProds,this);
        mRecyclerView.setAdapter(productAdapter);
        return viewFrag;
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // Same animations as PodcastFragment: a move animation when entering and a push-pull
        // animation when leaving, both 500 ms.
        return enter ? MoveAnimation.create(3, enter, 500L) :
                PushPullAnimation.create(3, enter, 500L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching throws.
        if (context instanceof OnProductFragmentInteractionListener) {
            mListener = (OnProductFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void OnItemProductClick(int position) {
        // Taps are ignored while detached. The product is stored in Globals before branching, and
        // PodcastFragment later reads it there for its toolbar label.
        if (mListener != null) {
            Globals.setCurrentProduct(listProds.get(position));
            // A product with a non-empty stream opens StreamActivity, passing the stream, built
            // with the product's live flag, and its live times, each converted to a string extra.
            if(listProds.get(position).getStream() != null && !listProds.get(position).getStream().isEmpty()) {
                PureStream stream = Utils.getStreamFromProduct(listProds.get(position), listProds.get(position).isLive());
                Intent intentStream = new Intent(getActivity(), StreamActivity.class);
                intentStream.putExtra("stream",Utils.convertObjectToString(stream));
                intentStream.putExtra("live_times",Utils.convertArrayToString(listProds.get(position).getLiveTime()));
                startActivity(intentStream);
            }else if((listProds.get(position).getReplay() == null || listProds.get(position).getReplay().isEmpty()) && (listProds.get(position) != null && listProds.get(position).getGuid() != null)) {
                mListener.onProductSelected(listProds.get(position));
            }
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnProductFragmentInteractionListener {

        /**
         * Receives the tapped product, which has no stream, no replay and a non-null guid.
         */
        void onProductSelected(Product product);
    }
}
