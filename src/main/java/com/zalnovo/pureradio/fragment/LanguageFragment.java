/*
 * Lets the user pick a language from a list parsed out of the first argument and shows it either
 * as a vertical RecyclerView or as a carousel, depending on which view the inflated layout
 * contains. A selection from either view stores the chosen language, its label and its code in
 * Globals, sets up AT Internet and records a homepage tag, then hands the language's products and
 * index to the host activity. The host must implement OnLanguageFragmentInteractionListener and,
 * for onResume, be a HomeActivity.
 */
package com.zalnovo.pureradio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.labo.kaji.fragmentanimations.PushPullAnimation;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.HomeActivity;
import com.zalnovo.pureradio.adapter.LanguageAdapter;
import com.zalnovo.pureradio.carousel.MyPageFragment;
import com.zalnovo.pureradio.carousel.MyPageItem;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.listner.OnLanguageItemClickListener;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.taggage.AtInternet;
import com.zalnovo.pureradio.utils.Utils;

import directionalcarousel.CarouselPagerAdapter;
import directionalcarousel.CarouselViewPager;
import directionalcarousel.page.OnPageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link LanguageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LanguageFragment extends Fragment implements OnPageClickListener<MyPageItem>,OnLanguageItemClickListener{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean isVisible = false;

    /**
     * JSON text of the language list, parsed into listLangs in onCreate.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Carousel page items in the same order as listLangs, each carrying its index so a tap maps
     * back to the right language.
     */
    private ArrayList mItems;
    private List<Language> listLangs;

    private OnLanguageFragmentInteractionListener mListener;

    public LanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LanguageFragment.
     */
    public static LanguageFragment newInstance(String param1, String param2) {
        LanguageFragment fragment = new LanguageFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Without a non-empty first argument listLangs stays null, and updateView then builds
        // neither the list nor the carousel, leaving the layout empty.
        if(mParam1!=null && !mParam1.isEmpty())
            listLangs = Utils.convertStringToJsonArrayLangs(mParam1);
    }

    /**
     * Resets the host toolbar title to the app name whenever this screen comes back; the cast
     * needs a HomeActivity host.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).showToolbar(getString(R.string.app_name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        ButterKnife.bind(this, view);
        updateView(view);
       return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return enter
                ? MoveAnimation.create(3, enter, 500L)
                : PushPullAnimation.create(3, enter, 500L);
    }

    /**
     * Turns each language into a MyPageItem holding its label and position, so the third language
     * becomes item 2, then fills whichever view the layout offers.
     */
    private void updateView(View view){
        if(listLangs!=null && !listLangs.isEmpty()) {
            mItems = new ArrayList<>();
            int i = 0;
            for (Language codeLabel : listLangs) {
                mItems.add(new MyPageItem(codeLabel.getLabel(), i));
                i++;
            }

            // findViewById returns null when the layout has no list with this id, which selects
            // the carousel branch.
            RecyclerView recyclerView= ((RecyclerView) view.findViewById(R.id.recycler_carousel_pager));

            // the layout holds either a list or a carousel
            if(recyclerView!=null){
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                        linearLayoutManager.getOrientation());
                recyclerView.addItemDecoration(dividerItemDecoration);
                // Nested scrolling is turned off so the list scrolls with its parent, and the
                // fixed size tells RecyclerView its size does not depend on the adapter contents.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                // The list adapter reports taps through OnItemLangClick, giving the position in
                // listLangs.
                LanguageAdapter languageAdapter=new LanguageAdapter(listLangs,this);
                recyclerView.setAdapter(languageAdapter);
            }else{
                CarouselViewPager carouselViewPager=((CarouselViewPager) view.findViewById(R.id.carousel_pager));

                    // The carousel gets one page per MyPageItem and reports taps to onSingleTap;
                    // with clipToPadding off, neighbouring pages can show in the padding.
                    CarouselPagerAdapter<MyPageItem, MyPageFragment> adapter = new CarouselPagerAdapter<>(getChildFragmentManager(),
                            MyPageFragment.class, R.layout.page_layout, mItems);
                    adapter.setOnPageClickListener(this);
                    carouselViewPager.setAdapter(adapter);
                    carouselViewPager.setClipToPadding(false);

            }
            isVisible = true;
        }
    }

    //*********************** AT INTERNET ************************************//

    private void initATInternetConf() {
        // Called on every selection, so the SDK is initialised again each time a language is
        // picked.
        AtInternet.initSdk(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLanguageFragmentInteractionListener) {
            mListener = (OnLanguageFragmentInteractionListener) context;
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
    public void onSingleTap(View view, MyPageItem item) {
        // The item's stored position indexes listLangs, which works because updateView numbered
        // the items in list order.
        int pos = item.getPosition();
        // Selections that arrive while the fragment is detached are ignored.
        if (mListener != null) {
            // Globals are set before the host is told, so later readers see the new choice, such
            // as EncluserFragment.onResume, which uses Globals.getCurrentLang() as its toolbar
            // title.
            Globals.setCurrentAppLang(listLangs.get(pos));
            Globals.setCurrentLang(listLangs.get(pos).getLabel());
            Globals.setCurrentCode(listLangs.get(pos).getCode());
            initATInternetConf();
            AtInternet.setCustomVarsATinternet(getActivity(), "home_section", null);
            AtInternet.tagChapitreATinternet(getActivity(), "accueil", "homepage");
            mListener.onLanguageSelected(listLangs.get(pos).getProducts(),pos);
        }

    }

    /**
     * Double taps do nothing; only single taps select a language.
     */
    @Override
    public void onDoubleTap(View view, MyPageItem item) {

    }

    /**
     * Same steps as onSingleTap, with the position taken directly from the list adapter.
     */
    @Override
    public void OnItemLangClick(int position) {
        if (mListener != null) {
            Globals.setCurrentAppLang(listLangs.get(position));
            Globals.setCurrentLang(listLangs.get(position).getLabel());
            Globals.setCurrentCode(listLangs.get(position).getCode());
            initATInternetConf();
            AtInternet.setCustomVarsATinternet(getActivity(), "home_section", null);
            AtInternet.tagChapitreATinternet(getActivity(), "accueil", "homepage");
            mListener.onLanguageSelected(listLangs.get(position).getProducts(),position);
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnLanguageFragmentInteractionListener {
        /**
         * Receives the selected language's products list and its index in listLangs.
         */
        void onLanguageSelected(List listProducts, int positionLang);
    }

}
