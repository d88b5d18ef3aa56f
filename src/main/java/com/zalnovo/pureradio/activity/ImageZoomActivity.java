/*
 * Shows one multimedia element full screen in landscape. The element arrives as an intent extra,
 * and Picasso loads its picture URL into the image view. Its credit and caption fill two text
 * views, or those views are hidden when the value is null or empty. ButterKnife binds the views in
 * onCreate and the kept Unbinder clears them in onDestroy, while the close icon finishes the
 * activity.
 */
package com.zalnovo.pureradio.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.model.ElementMultimedia;
import com.squareup.picasso.Picasso;

public class ImageZoomActivity extends AppCompatActivity {

    @BindView(R.id.zoomImage)
    ImageView image;

    @BindView(R.id.zoomSource)
    TextView source;

    @BindView(R.id.zoomLegende)
    TextView legende;

    @BindView(R.id.zoomClose)
    ImageView fermer;

    private ElementMultimedia elementMultimediaDTO;

    /**
     * Key under which callers put the ElementMultimedia extra; the value is read back with a cast,
     * so it must be of that type.
     */
    public static final String ARG_ELEMENT_MULTIMEDIA = "element_multimedia";

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            elementMultimediaDTO = (ElementMultimedia) getIntent().getExtras().get(ARG_ELEMENT_MULTIMEDIA);
        }

        // A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
        if(elementMultimediaDTO.getPictureUrl() != null && !elementMultimediaDTO.getPictureUrl().isEmpty()){
            Picasso.get().load(elementMultimediaDTO.getPictureUrl()).into(image);
        }

        if(elementMultimediaDTO.getPictureCredit()!= null && !elementMultimediaDTO.getPictureCredit().isEmpty()) {
            source.setText(getString(R.string.copyright, elementMultimediaDTO.getPictureCredit()));
        }else{
            source.setVisibility(View.GONE);
        }

        if(elementMultimediaDTO.getPictureCaption() != null && !elementMultimediaDTO.getPictureCaption().isEmpty()){
            legende.setText(elementMultimediaDTO.getPictureCaption());
        }else {
            legende.setVisibility(View.GONE);
        }

        fermer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // unbinder is null only if onCreate never reached the bind call; unbind nulls the four
        // view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
