/*
 * Shows a StreamFragment for the stream passed in the intent, plus an optional "live_times" value.
 * On Lollipop and later the window slides in and out over one second. Without a "stream" extra the
 * activity finishes at once.
 */
package com.zalnovo.pureradio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.fragment.StreamFragment;

public class StreamActivity extends AppCompatActivity implements StreamFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);

        setupWindowAnimations();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("stream")) {

            String stream = intent.getStringExtra("stream");
            // "live_times" is optional; when absent, getStringExtra returns null and that null
            // reaches the fragment.
            String time = intent.getStringExtra("live_times");

            loadStreamFragment(stream,  time);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The same Slide serves as both enter and exit transition. These window transition setters
     * exist only from Lollipop, hence the version check.
     */
    private void setupWindowAnimations(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Slide slide = new Slide();
            slide.setDuration(1000);
            getWindow().setExitTransition(slide);
            getWindow().setEnterTransition(slide);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Replaces whatever is in the container with a new StreamFragment built from the stream and
     * times strings.
     */
    private void loadStreamFragment(final String stream, String times) {

        StreamFragment streamFragment = StreamFragment.newInstance(stream, times);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, streamFragment).commit();

    }
}
