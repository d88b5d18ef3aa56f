/*
 * Shows the legal notices page bundled in the app's assets in a WebView under a toolbar. The
 * toolbar's back image, made visible here, triggers the normal back behaviour. ButterKnife.bind
 * must follow setContentView, because the toolbar fields are filled from the inflated layout.
 */
package com.zalnovo.pureradio.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnovo.pureradio.R;

public class CGUActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.act_home_toolbar_back)
    ImageView toolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgu);

        ButterKnife.bind(this);

        toolbarBack.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // The home, up and title items of the action bar are all turned off, so the bound back
        // image is the only navigation control shown.
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Display Mentions legales page
        WebView webView = (WebView) findViewById(R.id.act_cgu_webview);
        String url = "file:///android_asset/html/mentions-legales.html";
        webView.loadUrl(url);
    }

    @OnClick(R.id.act_home_toolbar_back)
    public void backClick(View view) {
        onBackPressed();
    }
}
