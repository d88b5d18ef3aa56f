/*
 * Shows one article by passing the "article" string extra from the launching intent to an
 * ArticleFragment placed in the fragment container. If that extra is missing, the activity closes
 * at once. When the is_mcd string resource equals "mcd" in any letter case, the resource
 * configuration is switched to Arabic first.
 */
package com.zalnovo.pureradio.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.fragment.ArticleFragment;

import java.util.Locale;

public class ArticleActivity extends AppCompatActivity implements ArticleFragment.OnArticleFragmentInteractionListener{
    @BindView(R.id.fragment_container)
    FrameLayout mFgContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, so the layout inflated below already
        // uses the Arabic configuration.
        if(getString(R.string.is_mcd).equalsIgnoreCase("mcd")){
            updateAppLocal();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("article")){
            String articleInfo = intent.getStringExtra("article");
            loadArticleFragment(articleInfo);
        }
        else {
            finish();
        }
    }

    private void loadArticleFragment(String articleInfo){
        // The second argument to newInstance is always an empty string here.
        ArticleFragment articleFragment = ArticleFragment.newInstance(articleInfo,"");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,articleFragment).commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    private void updateAppLocal() {
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = new Locale("ar");
        // setLayoutDirection exists only from API 17, so older devices get the Arabic locale
        // without a right-to-left layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(configuration.locale);
        }
        resources.updateConfiguration(configuration, null);
    }
}
