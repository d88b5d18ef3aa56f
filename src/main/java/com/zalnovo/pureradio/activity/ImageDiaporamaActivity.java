/*
 * Hosts a slideshow screen: it inflates its layout and creates an adapter that receives this
 * activity, then releases that adapter when the activity is destroyed.
 */
package com.zalnovo.pureradio.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.adapter.ImageDiaporamaActivityAdapter;

public class ImageDiaporamaActivity extends AppCompatActivity {

    private ImageDiaporamaActivityAdapter adapter;
    public static final String ARG_ELEMENT_MULTIMEDIA = "element_multimedia";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_diaporama);
        // The adapter is kept in a field so onDestroy can release it.
        adapter = new ImageDiaporamaActivityAdapter(this);
    }

    /**
     * Locks the screen to landscape while the sensor can still pick either landscape direction.
     */
    public void selectScreenOrientation(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the superclass teardown runs.
        adapter.onDestroy();
        super.onDestroy();
    }
}
