package com.zalnovo.pureradio.adapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * adapter class of the zoom activity
 *
 */

public class ImageZoomActivityAdapter {

    /**
     * The activity is accepted but not used here.
     */
    public ImageZoomActivityAdapter(final AppCompatActivity activity){
    }
}
