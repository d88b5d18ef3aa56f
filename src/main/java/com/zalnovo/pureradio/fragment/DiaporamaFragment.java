/*
 * Shows one picture with its source credit and an HTML caption, all taken from the fragment's
 * arguments. The close button in the shared layout is hidden here. Views are bound with Butter
 * Knife in onCreateView and unbound in onDestroy.
 */
package com.zalnovo.pureradio.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnovo.pureradio.R;
import com.squareup.picasso.Picasso;

public class DiaporamaFragment extends Fragment {

	@BindView(R.id.zoomImage)
	ImageView image;
	@BindView(R.id.zoomSource)
	TextView source;
	@BindView(R.id.zoomClose)
	View imageClode;
	@BindView(R.id.zoomLegende)
	TextView legende;

	private Unbinder unbinder;

	/**
	 * Argument keys; onCreateView reads all three, so the creator must set them before the
	 * fragment is shown.
	 */
	public static final String ARG_STRING_URL = "url";
	public static final String ARG_STRING_SOURCE = "source";
	public static final String ARG_STRING_LEGENDE = "legende";

	public DiaporamaFragment() {
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_image_zoom, null);
		unbinder = ButterKnife.bind(this, rootView);

		// The close control in this layout is not used in this fragment.
		imageClode.setVisibility(View.GONE);

		// Picasso loads the image asynchronously and sets it on the ImageView when it arrives.
		Picasso.get().load(getArguments().getString(ARG_STRING_URL)).into(image);
		source.setText(getString(R.string.copyright, getArguments().getString(ARG_STRING_SOURCE)));
		// The caption is parsed as HTML, so markup in it is rendered rather than shown as text.
		legende.setText(Html.fromHtml(getArguments().getString(ARG_STRING_LEGENDE)));

		return rootView;
	}


	@Override
	public void onDestroy() {
		// Unbinding clears the four bound view fields.
		unbinder.unbind();
		super.onDestroy();

	}
	

}
