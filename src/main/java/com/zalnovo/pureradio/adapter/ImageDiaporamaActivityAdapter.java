/*
 * Runs a full-screen image slideshow inside the activity it is given. It binds the activity's
 * views with ButterKnife, reads an ElementMultimedia from the launching intent, and splits its
 * '#'-separated URL, caption and credit strings into parallel arrays. A ViewPager shows one
 * DiaporamaFragment per URL, while left and right arrow buttons, an "n / total" counter and a
 * close button handle navigation. Touches and scrolls bring back the arrows, and a Runnable posted
 * to a Handler hides them again 3 seconds later. The activity must call onDestroy to release the
 * bindings.
 */
package com.zalnovo.pureradio.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.fragment.DiaporamaFragment;
import com.zalnovo.pureradio.model.ElementMultimedia;

/**
 * Gestion des données pour l'activité ImageDiaporamaActivity
 *
 */

public class ImageDiaporamaActivityAdapter {
    /**
     * These view fields are filled by the generated ImageDiaporamaActivityAdapter_ViewBinding when
     * the constructor binds, and they are set back to null by unbind.
     */
    @BindView(R.id.diaporama_pager)
    ViewPager mViewPager;
    @BindView(R.id.diapo_close)
    ImageButton close;
    @BindView(R.id.diapo_right)
    ImageButton right;
    @BindView(R.id.diapo_left)
    ImageButton left;
    @BindView(R.id.diapo_pages)
    TextView pages;

    private Unbinder unbinder;
    private Handler mHandler;
    private Runnable mRunnable;
    private ElementMultimedia diapoDTO;
    /**
     * The three arrays are parallel and indexed by page; the URL count sets the number of pages,
     * and captions or credits may be shorter.
     */
    private String picturesUrl[];
    private String picturesCaption[];
    private String picturesCredit[];

    public ImageDiaporamaActivityAdapter(final AppCompatActivity activity){
        // Binding must come first, because every later step uses the bound views.
        unbinder = ButterKnife.bind(this,activity);

        // The launching intent must carry an ElementMultimedia under "element_multimedia".
        // Example: "a.jpg#b.jpg" splits into two pages.
        diapoDTO = (ElementMultimedia) activity.getIntent().getExtras().get("element_multimedia");
        picturesUrl = diapoDTO.getPictureUrl().split("#");
        picturesCaption = diapoDTO.getPictureCaption().split("#");
        picturesCredit = diapoDTO.getPictureCredit().split("#");


        // The slideshow opens on the first page, so there is no previous arrow at the start.
        left.setVisibility(View.INVISIBLE);
        pages.setText("1 / "+(picturesUrl.length));

        mHandler = new Handler();
        // The null checks cover the case where this runs after unbind has cleared the fields.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (right!=null) right.setVisibility(View.INVISIBLE);
                if (left!=null) left.setVisibility(View.INVISIBLE);
            }
        };

        mViewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return picturesUrl.length;
            }

            @Override
            public Fragment getItem(int i) {
                DiaporamaFragment fragment = new DiaporamaFragment();

                Bundle bundle = new Bundle();
                bundle.putString("url",picturesUrl[i]);
                // Missing credits or captions fall back to "". Example: 3 URLs with 2 captions
                // gives page 3 an empty legend.
                bundle.putString("source",i<picturesCredit.length?picturesCredit[i]:"");
                bundle.putString("legende",i<picturesCaption.length?picturesCaption[i]:"");

                fragment.setArguments(bundle);
                return fragment;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page hides the left arrow, the last page hides the right arrow, and
                // pages in between show both.
                if(position==0){
                    left.setVisibility(View.INVISIBLE);
                }else if(position ==picturesUrl.length-1){
                    right.setVisibility(View.INVISIBLE);
                }else{
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                }
                // The counter is 1-based. Example: position 2 of 5 displays "3 / 5".
                pages.setText((position+1)+" / "+picturesUrl.length);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Each scroll-state change posts another hide. Earlier posts are not removed, so
                // whichever post comes due first hides the arrows.
                mHandler.postDelayed(mRunnable, 3000);
            }
        });

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch sets the arrows to match the current page and schedules them to hide.
                // Returning false lets the ViewPager still handle the touch for swiping.
                if(mViewPager.getCurrentItem()==0){
                    left.setVisibility(View.INVISIBLE);
                    right.setVisibility(View.VISIBLE);
                }else if(mViewPager.getCurrentItem()==picturesUrl.length-1){
                    right.setVisibility(View.INVISIBLE);
                    left.setVisibility(View.VISIBLE);
                }else{
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                }
                mHandler.postDelayed(mRunnable, 3000);
                return false;
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving the page triggers onPageSelected, which updates the arrows and the
                // counter.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
            }
        });

        // The first hide runs 3 seconds after the slideshow opens.
        mHandler.postDelayed(mRunnable, 3000);
    }

    /**
     * unbind works only once; calling onDestroy a second time throws IllegalStateException from
     * the binding.
     */
    public void onDestroy(){
        unbinder.unbind();
    }
}
