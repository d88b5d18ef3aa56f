/*
 * Extends LanguageActivity to route between content screens. After the superclass shows the
 * language list, an "lg" intent extra can skip straight to that language's products, storing the
 * language in Globals first. A chosen language or product replaces what fragment_container shows.
 * A product opens either the RSS item list or a podcast list, and the podcast list is paged
 * differently for Romanian.
 */
package com.zalnovo.pureradio.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.fragment.EncluserFragment;
import com.zalnovo.pureradio.fragment.PodcastFragment;
import com.zalnovo.pureradio.fragment.ProductFragment;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Item;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.Product;
import com.zalnovo.pureradio.utils.Utils;

import java.util.List;

/**
 * The home screen that SplashActivity opens. LanguageActivity fetches the languages and holds the
 * contact menu; this screen hosts the language, product, podcast and RSS fragments in
 * fragment_container, shows their titles in the action bar and opens the language named by the
 * "lg" extra at once.
 */
public class HomeActivity extends LanguageActivity
        implements ProductFragment.OnProductFragmentInteractionListener,
        PodcastFragment.OnPodcastFragmentInteractionListener,
        EncluserFragment.OnEncluserFragmentInteractionListener {

    /**
     * Does nothing when getSupportActionBar returns null, so callers need not check for a bar.
     */
    public void showToolbar(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * super runs first so the language list is in place, and a match then loads the products over
     * it. The "lg" value is compared to each language code ignoring case, e.g. "FR" matches code
     * "fr". With no extra or no match, the list stays shown.
     */
    @Override
    protected void loadLanguageFragment(final String jsonLang) {
        super.loadLanguageFragment(jsonLang);
        String lang = getIntent() != null ? getIntent().getStringExtra("lg") : null;
        if (lang == null) return;
        List<Language> langs = Utils.convertStringToJsonArrayLangs(jsonLang);
        for (Language language : langs) {
            if (lang.equalsIgnoreCase(language.getCode())) {
                // Globals is filled before the products load because onProductSelected later reads
                // Globals.getCurrentCode to pick the Romanian paging.
                Globals.setCurrentAppLang(language);
                Globals.setCurrentLang(language.getLabel());
                Globals.setCurrentCode(language.getCode());
                loadProductFragment(Utils.convertArrayToString(language.getProducts()));
                return;
            }
        }
    }

    @Override
    public void onLanguageSelected(List listProducts, int positionLang) {
        loadProductFragment(Utils.convertArrayToString(listProducts));
    }

    /**
     * A show opens its podcasts; an RSS feed (a guid naming a feed.xml) its items. Romanian shows
     * come in one page of rfi_ro_total_podcasts items.
     */
    @Override
    public void onProductSelected(Product product) {
        Fragment fragment;
        // A guid ending in "feed.xml" is tested before the language, so a Romanian RSS show still
        // opens as an item list.
        if (product.getGuid().endsWith("feed.xml")) {
            fragment = EncluserFragment.newInstance(product.getGuid(), "");
        } else if (Utils.isCurrentLanfRomanian(Globals.getCurrentCode())) {
            fragment = PodcastFragment.newInstance(product.getGuid(), product.getRfiRoRotalPodcasts());
        } else {
            fragment = PodcastFragment.newInstance(product.getGuid(), 0);
        }
        // replace plus addToBackStack lets Back return to the product list; RSS and podcast
        // screens share the back-stack name "Podcast".
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).addToBackStack("Podcast").commit();
    }

    @Override
    public void onPodcastSelected(Podcast podcast, ImageView portrait, Fragment fr) {
    }

    @Override
    public void onEncluserSelected(Item item, ImageView sharedImageView, Fragment currentFragment) {
    }
}
