/*
 * Shows a paged list of podcasts for one guid in a RecyclerView, loading further pages from the
 * web service as the user scrolls. Paginate asks the callbacks object whether to load, and
 * onLoadMore calls getListPodcast. Its Retrofit callback appends the parsed podcasts to listPods,
 * which the adapter shares, then notifies the adapter and moves listStart to the new list size.
 * Paging ends on a short or empty page, or after the first page whenever the Romanian-language
 * check in Utils is true. Tapping a row opens StreamActivity or EmissionActivity and reports the
 * podcast to the host activity.
 */
package com.zalnovo.pureradio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.paginate.Paginate;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.EmissionActivity;
import com.zalnovo.pureradio.activity.HomeActivity;
import com.zalnovo.pureradio.activity.StreamActivity;
import com.zalnovo.pureradio.adapter.PodcastsAdapter;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.listner.OnPodcastItemClickListener;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.network.ws.ResponseBody;
import com.zalnovo.pureradio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastFragment extends Fragment implements OnPodcastItemClickListener {

    /**
     * Argument keys: param1 carries the guid sent to the service and param2 the page size.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // <editor-fold desc="Binders">
    @BindView(R.id.fg_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_home_progress_bar)
    ProgressBar mProgress;
    @BindView(R.id.act_home_progress)
    LinearLayout mLayoutProgress;
    @BindView(R.id.act_home_error_msg)
    TextView mErrorMsg;
    // </editor-fold>

    private String mGuid;

    private PodcastsAdapter mPodcastAdapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private OnPodcastFragmentInteractionListener mListener;

    /**
     * Handed to the adapter by reference and only ever appended to or sorted in place, so the
     * adapter sees each change once it is notified. The list lives on the fragment instance and
     * outlives its view, which is why onCreateView checks whether it already holds items.
     */
    private List<Podcast> listPods = new ArrayList<>();
    /**
     * Offset of the next page requested from the service; after each successful response it equals
     * listPods.size().
     */
    private int listStart = 0;
    /**
     * Page size sent with each request; it stays 15 unless param2 is positive.
     */
    private int LIST_MAX = 15;
    /**
     * Once true, onLoadMore stops requesting and Paginate is told everything is loaded; nothing in
     * this class sets it back to false.
     */
    private boolean hasLoadedAllItems = false;
    /**
     * Reported to Paginate through isLoading, so no new page is triggered while a request is still
     * pending.
     */
    private boolean loadingInProgress;
    private int nbrMax;


    public PodcastFragment() {
    }

    /**
     * param1 is stored as the guid and param2 as the page size; see onCreate for how the page size
     * is applied.
     */
    public static PodcastFragment newInstance(String param1, int param2) {
        PodcastFragment fragment = new PodcastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGuid = getArguments().getString(ARG_PARAM1);
            nbrMax = getArguments().getInt(ARG_PARAM2);
            // Zero or a negative value keeps the default; for example newInstance(guid, 20)
            // requests pages of 20 items, while newInstance(guid, 0) keeps pages of 15.
            if (nbrMax > 0)
                LIST_MAX = nbrMax;
        }

    }

    /**
     * The toolbar title is the label of the product stored in Globals, or empty when none is set;
     * the host is cast to HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).showToolbar(Globals.getCurrentProduct() != null ? Globals.getCurrentProduct().getLabel() : "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewFrag = inflater.inflate(R.layout.fragment_podcast, container, false);

        ButterKnife.bind(this,viewFrag);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mPodcastAdapter = new PodcastsAdapter(listPods,this,getActivity());
        mRecyclerView.setAdapter(mPodcastAdapter);

        // Three cases when the view is created: under the Romanian check with items already
        // loaded, paging is switched off; with items already loaded otherwise, paging resumes from
        // the current list size; with an empty list, the progress view is shown and Paginate is
        // left to request the first page.
        if(Utils.isCurrentLanfRomanian(Globals.getCurrentCode()) && listPods!= null && !listPods.isEmpty())
        {
            hasLoadedAllItems = true;
            loadingInProgress = false;
        } else if (listPods!= null && !listPods.isEmpty()) {
            listStart = listPods.size();
            hasLoadedAllItems = false;
            // A threshold of 2 makes Paginate ask for more once the user scrolls to within two
            // items of the end, and a loading row is shown at the bottom while a page is pending.
            Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();
        }else{
            showLoading();
            Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();
        }

        return viewFrag;
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // Entering uses a move animation and leaving a push-pull animation, both lasting 500 ms.
        return enter ? MoveAnimation.create(3, enter, 500L) :
                PushPullAnimation.create(3, enter, 500L);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching throws and the fragment cannot
        // be used.
        if (context instanceof OnPodcastFragmentInteractionListener) {
            mListener = (OnPodcastFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPodcastFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void OnItemPodcastClick(int post, View imgView,View txtView) {
        // A podcast with at least one sound plays directly; without sounds it opens the emission
        // screen, except under the Romanian check, where nothing is started.
        if(listPods!= null && listPods.size() > post && listPods.get(post).getSounds()!= null && !listPods.get(post).getSounds().isEmpty())
        {
            PureStream stream = Utils.getStreamFromPodcast(listPods.get(post),false);
            Intent intentStream = new Intent(getActivity(), StreamActivity.class);
            intentStream.putExtra("stream",Utils.convertObjectToString(stream));
            startActivity(intentStream);
        }
        else if(!Utils.isCurrentLanfRomanian(Globals.getCurrentCode())){
            Podcast pod = listPods.get(post);
            Intent intentEmis = new Intent(getActivity(), EmissionActivity.class);
            intentEmis.putExtra("emission",Utils.convertObjectToString(pod));
            // Shared-element transitions need API 21. The transition names are set on the tapped
            // views before pairing them because the scene transition matches views by those names.
            if (Build.VERSION.SDK_INT >= 21) {
                imgView.setTransitionName(getString(R.string.imgTransitionName));
                txtView.setTransitionName(getString(R.string.txtTransitionName));
                Pair<View, String> imgPair = Pair.create(imgView, getString(R.string.imgTransitionName));
                Pair<View, String> txtPair = Pair.create(txtView, getString(R.string.txtTransitionName));
                ActivityOptionsCompat optionsCompat;
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imgPair,txtPair);
                startActivity(intentEmis, optionsCompat.toBundle());
            }else{
                startActivity(intentEmis);
            }
        }
        // Runs after either branch, so the host is told of the selection and Globals stores the
        // podcast whenever a listener is attached and the podcast has a nid.
        if (mListener != null) {
            if (listPods != null && listPods.get(post).getNid() != null){
                mListener.onPodcastSelected(listPods.get(post),null,this);
                Globals.setCurrentPodcast(listPods.get(post));
            }
        }
    }


    /**
     * Bridges Paginate to this fragment's loading state; Paginate calls these methods while the
     * user scrolls.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            if(!hasLoadedAllItems) {
                // The offset is taken from the list size just before each request, so every page
                // starts where the current list ends.
                listStart = listPods.size();
                getListPodcast(mGuid);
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
     * Requests one page starting at listStart with LIST_MAX items and merges the result into
     * listPods on the main thread through Retrofit's enqueue callback.
     */
    private void getListPodcast(String guid) {
        loadingInProgress = true;

        ApiInterface apiInterface = ApiClient.getClient(getActivity()).create(ApiInterface.class);

        // Request arguments in order: guid, app token from resources, offset, page size.
        retrofit2.Call<ResponseBody> call = apiInterface.getListPodcat(guid,getString(R.string.ws_app_token),listStart,LIST_MAX);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The progress view is hidden before the body is checked; if parsing yields null,
                // showErrorMsg hides the list again.
                hideLoading();
                loadingInProgress = false;
                if(response!= null) {
                    List<Podcast> fetchPods = RetrofitParser.parsePodcasts(response, false);

                    if (listPods != null && fetchPods != null) {

                        // Ends paging on a short page: with LIST_MAX 15, a page of 15 keeps paging
                        // on, while a page of 9 or 0 ends it. Under the Romanian check a single
                        // page always ends it.
                        if(fetchPods.isEmpty() || fetchPods.size() < LIST_MAX ||  Utils.isCurrentLanfRomanian(Globals.getCurrentCode()) ){
                            hasLoadedAllItems = true;
                            callbacks.hasLoadedAllItems();
                        }

                        // Only the type of the first fetched item decides the order. Editions are
                        // merged and the whole list re-sorted newest first, so positions may
                        // change and the whole adapter is refreshed; other types are appended, and
                        // only the new range starting at the old size is announced.
                        if(!fetchPods.isEmpty() && "edition".equalsIgnoreCase(fetchPods.get(0).getType())){
                            Comparator<Podcast> comparator = new Comparator<Podcast>() {
                                @Override
                                public int compare(Podcast pod1, Podcast pod2) {
                                    // A later creation date sorts earlier, giving newest-first
                                    // order; equal dates keep their relative order because
                                    // Collections.sort is stable.
                                    if(pod1.getCreatedDate().after(pod2.getCreatedDate()))
                                        return -1;
                                    else if(pod1.getCreatedDate().before(pod2.getCreatedDate()))
                                        return 1;
                                    else
                                        return 0;
                                }
                            };
                            Collections.sort(fetchPods,comparator);
                            listPods.addAll(fetchPods);
                            Collections.sort(listPods,comparator);
                            mPodcastAdapter.notifyDataSetChanged();
                        }else {
                            listPods.addAll(fetchPods);
                            mPodcastAdapter.notifyItemRangeInserted(listStart, fetchPods.size());
                        }
                        // Moves the offset past the items just added, ready for the next
                        // onLoadMore.
                        listStart =listPods.size();
                    } else {
                        showErrorMsg();
                    }
                } }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading flag is cleared and the error message replaces
                // the list; hasLoadedAllItems is left unchanged.
                Log.d("onFailure", t.toString());
                loadingInProgress = false;
                showErrorMsg();
            }
        });
    }

    /**
     * Used only for the very first load, when the list is still empty.
     */
    private void showLoading() {
        mErrorMsg.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg() {
        mErrorMsg.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Hides the whole progress container rather than just the bar, which also hides the bar that
     * showLoading made visible.
     */
    private void hideLoading() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnPodcastFragmentInteractionListener {

        /**
         * PodcastFragment always passes null for portrait and itself as the fragment.
         */
        void onPodcastSelected(Podcast podcast, ImageView portrait,Fragment fr);
    }
}
