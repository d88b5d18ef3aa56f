/*
 * Shows the items of one RSS feed in a list and opens a playback screen when an item with a media
 * enclosure is tapped. onCreate reads the feed URL from the arguments. onCreateView builds the
 * list and calls loadRoamanianXml, which fetches the feed with Retrofit and swaps in a fresh
 * adapter when it arrives, switching the progress, list and error views around the request. Taps
 * arrive from the adapter through OnItemEnclosureClick and are also passed on to the host
 * activity, which must implement OnEncluserFragmentInteractionListener and, for onResume, be a
 * HomeActivity.
 */
package com.zalnovo.pureradio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.paginate.Paginate;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.HomeActivity;
import com.zalnovo.pureradio.activity.StreamActivity;
import com.zalnovo.pureradio.adapter.EncluserAdapter;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.listner.OnEnclosureItemClickListener;
import com.zalnovo.pureradio.model.Item;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.model.Rss;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link EncluserFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EncluserFragment extends Fragment implements OnEnclosureItemClickListener {
    @BindView(R.id.fg_recycler)
    RecyclerView mRecyclerView;
    private boolean loading;
    private EncluserAdapter mEnclosuresAdapter;
    /**
     * Backs the adapter; loadRoamanianXml replaces it with the fetched item list, so after a load
     * its size is the feed's item count.
     */
    private ArrayList<Item> listEnclusers = new ArrayList<>();
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    @BindView(R.id.act_home_progress)
    LinearLayout mProgress;
    @BindView(R.id.act_home_error_msg)
    TextView mErrorMsg;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Offset of the next page, taken from the current list size when the view is rebuilt or when
     * the paginator asks for more.
     */
    private int listStart=0;
    private final int LIST_MAX=15;
    private boolean loadingInProgress;
    /**
     * Reported to the paginator; while it is false, onLoadMore starts another fetch.
     */
    private boolean hasLoadedAllItems = false;
    /**
     * Full feed URL from the first argument; loadRoamanianXml splits it into a base URL and the
     * file name feed.xml.
     */
    private String mUrl;
    private String mParam2;

    private OnEncluserFragmentInteractionListener mListener;

    public EncluserFragment() {
        // Required empty public constructor
    }


    /**
     * The first argument is the feed URL and the second is kept as mParam2.
     */
    public static EncluserFragment newInstance(String param1, String param2) {
        EncluserFragment fragment = new EncluserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Sets the host toolbar title to the current language label from Globals each time the
     * fragment resumes; the cast requires the host to be a HomeActivity, otherwise it throws
     * ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).showToolbar(Globals.getCurrentLang());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_podcast, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter first shows whatever listEnclusers already holds, so a view rebuilt after
        // back navigation shows the earlier items until the new fetch returns.
        mEnclosuresAdapter = new EncluserAdapter(listEnclusers,this, getActivity());
        mRecyclerView.setAdapter(mEnclosuresAdapter);
        // A non-empty list means items survive from an earlier view, and the offset resumes at its
        // size, so 20 items give listStart 20; otherwise the progress bar covers the empty list.
        if(listEnclusers!=null && !listEnclusers.isEmpty()) {
            listStart = listEnclusers.size();
            hasLoadedAllItems = false;
        }else{
            showLoading();
        }
        // Fetches on every view creation, even when items survive, and the result replaces the
        // list rather than extending it.
        loadRoamanianXml();
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering slides in with MoveAnimation and leaving uses PushPullAnimation, both over 500
        // ms with the same direction constant.
        return enter
                ? MoveAnimation.create(3, enter, 500L)
                : PushPullAnimation.create(3, enter, 500L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener interface fails at once with a
        // RuntimeException, so taps can count on mListener being set while the fragment is
        // attached.
        if (context instanceof OnEncluserFragmentInteractionListener) {
            mListener = (OnEncluserFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPodcastFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detach are not passed to the activity; OnItemEnclosureClick
        // checks for null.
        mListener = null;
    }

    @Override
    public void OnItemEnclosureClick(int position) {
        // Only items whose enclosure has a non-empty URL start playback: the item is turned into a
        // PureStream, serialized to a string and passed to StreamActivity as the "stream" extra.
        if(listEnclusers.get(position).getEnclosure()!=null && !listEnclusers.get(position).getEnclosure().getUrl().isEmpty()) {
            PureStream ps = Utils.getStreamFromItem(listEnclusers.get(position),false);
            Intent intent = new Intent(getActivity(), StreamActivity.class);
            intent.putExtra("stream", Utils.convertObjectToString(ps));
            startActivity(intent);
        }

        // Runs independently of the playback branch, so a titled item with an enclosure both opens
        // StreamActivity and notifies the host; no shared image is passed.
        if (mListener != null && listEnclusers!=null && listEnclusers.get(position).getTitle() != null) {
            mListener.onEncluserSelected(listEnclusers.get(position),null, EncluserFragment.this);
        }

    }

     /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnEncluserFragmentInteractionListener {
        void onEncluserSelected(Item item, ImageView sharedImageView, Fragment currentFragment);
    }

    /**
     * Progress only: hides both the list and the error message.
     */
    private void showLoading() {
        mErrorMsg.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error message while the list stays visible and hides the progress bar.
     */
    private void showErrorMsg() {
        mErrorMsg.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mProgress.setVisibility(View.GONE);


    }

     /**
      * Normal state with the list visible and the error and progress views hidden; called after
      * both success and failure.
      */
     private void hideLoading() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorMsg.setVisibility(View.GONE);

        mProgress.setVisibility(View.GONE);


    }

    /**
     * Callbacks for the Paginate library: each load-more request restarts the fetch at the current
     * list size unless all items are loaded, and the library checks isLoading and
     * hasLoadedAllItems before asking again.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            if (!hasLoadedAllItems) {
                listStart=listEnclusers.size();
                loadRoamanianXml();
            }
        }

        @Override
        public boolean isLoading() {
            return loadingInProgress;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return hasLoadedAllItems;
        }
    };

    /**
     * Builds a Retrofit XML client whose base URL is mUrl with every "feed.xml" removed, then
     * requests "feed.xml" relative to it, so a URL ending in /podcast/feed.xml becomes the base up
     * to /podcast/ and the request reaches the same file. The call is queued asynchronously, so
     * the method returns while the progress view is still shown.
     */
    private void loadRoamanianXml() {
        showLoading();
        ApiInterface apiService =
                ApiClient.getXmlClient(getActivity(), mUrl.replace("feed.xml", "")).create(ApiInterface.class);

        Call<Rss> call = apiService.getListRomPodcast("feed.xml");
        call.enqueue(new Callback<Rss>() {
            @Override
            public void onResponse(Call<Rss> call, Response<Rss> response) {
                // A null response or body leaves the current list and adapter as they were; in
                // every case the progress view is hidden afterwards.
                if(response!=null && response.body()!=null) {
                    listEnclusers = response.body().getChannel().getItems();
                    if(listEnclusers!=null) {
                        // A new adapter is built over the fetched list instead of updating the old
                        // one, so the list then shows exactly the feed's items.
                        ArrayList<Item> items = (ArrayList<Item>) (listEnclusers);
                        mEnclosuresAdapter = new EncluserAdapter(items, EncluserFragment.this, getActivity());
                        mRecyclerView.setAdapter(mEnclosuresAdapter);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<Rss> call, Throwable t) {
                // Failures are only logged: the list keeps its previous items and no error message
                // is shown.
                Log.d("onFailure", t.toString());
                hideLoading();
            }
        });

    }
}
