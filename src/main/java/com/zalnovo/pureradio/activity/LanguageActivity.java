/*
 * Fetches the language list from a web service and shows either a language picker or, for packages
 * whose name contains "mcd", the product screen of the first language. onCreate binds the views
 * and starts the call. The callback parses the body into listLangs, which onSingleTap later reads
 * to set the global language and open that language's products. showLoading, showErrorMsg and
 * hideLoading each make one of the progress bar, error text and fragment container visible and
 * hide the other two. The options menu opens the store page, a contact email or the terms screen.
 */
package com.zalnovo.pureradio.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.carousel.MyPageItem;
import com.zalnovo.pureradio.fragment.LanguageFragment;
import com.zalnovo.pureradio.fragment.ProductFragment;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.network.ws.ResponseBody;
import com.zalnovo.pureradio.utils.Utils;

import directionalcarousel.page.OnPageClickListener;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageActivity extends AppCompatActivity
        implements OnPageClickListener<MyPageItem>,
        LanguageFragment.OnLanguageFragmentInteractionListener {

    @BindView(R.id.act_home_progress_bar)
    ProgressBar mProgress;
    @BindView(R.id.act_home_error_msg)
    TextView mErrorMsg;
    @BindView(R.id.fragment_container)
    FrameLayout mFgContainer;

    /**
     * Filled in onResponse and null until then, which is why onSingleTap checks it before
     * indexing.
     */
    private List<Language> listLangs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The resource is compared to "mcd" ignoring case. On a match the locale is forced before
        // super.onCreate.
        if (getString(R.string.is_mcd).equalsIgnoreCase("mcd")) {
            updateAppLocal();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // The call starts after binding, because showLoading touches the bound views at once.
        getListLanguages();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_contact, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_app) {
            String pname = getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pname));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                //not google play market
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pname));
                startActivity(intent);
            }

            return true;
        }if (id == R.id.action_contact) {

            // ACTION_SEND with type text/plain, shown through a chooser, lets the user pick any
            // app able to send text. The body carries the device info built by
            // Utils.getAppDeviceInfo.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.app_mail_to)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_mail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, Utils.getAppDeviceInfo(this));

            startActivity(Intent.createChooser(intent, "Contact :"));

            return true;
        }

        if (id == R.id.action_cgu) {
            startActivity(new Intent(this, CGUActivity.class));
            return true;
        }

        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }




    /**
     * Copies the current configuration, sets the "ar" locale on the copy and writes it back to
     * this activity's Resources. On API 17 and later the layout direction is also taken from that
     * locale.
     */
    private void updateAppLocal() {

        Resources res = getResources();

        // Building a new Configuration from the current one keeps every other setting while only
        // the locale changes.
        Configuration conf = new Configuration(res.getConfiguration());

        Locale ln = new Locale("ar");

        conf.locale = ln;

        if (android.os.Build.VERSION.SDK_INT >= 17){
            conf.setLayoutDirection(ln);
        }
        res.updateConfiguration(conf, null);
    }

    /**
     * Switches to the loading state, then enqueues the request; the UI changes again only inside
     * the callback.
     */
    private void getListLanguages() {
        showLoading();

        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // The second and third arguments come from string resources.
        Call<ResponseBody> call = apiService.getListLanguages(
                "",
                getString(R.string.ws_app_nid),
                getString(R.string.ws_app_token));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    Log.d("onFailure", response.toString());
                    // RetrofitParser turns the response into a JSON string; a null result leads to
                    // the error view.
                    String list = RetrofitParser.parseLanguage(response);
                    if (list != null) {
                        listLangs = Utils.convertStringToJsonArrayLangs(list);

                        String packageName = getPackageName();
                        // Products are shown directly only when the list has at least one entry
                        // and the package name contains "mcd". For example, such a package with
                        // three languages opens the products of index 0. Otherwise the raw JSON
                        // string goes to the language picker.
                        if (listLangs != null && !listLangs.isEmpty() && (packageName != null && !packageName.isEmpty() && packageName.contains("mcd"))) {
                            loadProductFragment(Utils.convertArrayToString(listLangs.get(0).getProducts()));
                        } else {
                            // This branch is also taken when the converted list is null or empty,
                            // as long as the parsed string was non-null.
                            loadLanguageFragment(list);
                        }
                    }else {
                        showErrorMsg();
                    }
                } else {
                    showErrorMsg();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("onFailure", t.toString());
                showErrorMsg();
            }
        });
    }

    @Override
    public void onSingleTap(View view, MyPageItem item) {

        // The tapped page's position indexes listLangs, so pages must follow the list order.
        int currPos = item.getPosition();

        if (listLangs != null) {
            // The chosen language, its label and its code are stored in Globals before its
            // products load.
            Globals.setCurrentAppLang(listLangs.get(currPos));
            Globals.setCurrentLang(listLangs.get(currPos).getLabel());
            Globals.setCurrentCode(listLangs.get(currPos).getCode());
            loadProductFragment(Utils.convertArrayToString(listLangs.get(currPos).getProducts()));


        }


    }

    @Override
    public void onDoubleTap(View view, MyPageItem item) {

    }

    @Override
    public void onLanguageSelected(List list, int position) {

    }

    /**
     * Builds a ProductFragment from the products JSON and swaps it into the container. For "mcd"
     * packages it replaces without a back stack entry; otherwise it is pushed as "Prod", so Back
     * returns to the picker. commitAllowingStateLoss lets the commit run even if the network
     * callback arrives after state was saved. hideLoading then reveals the container.
     */
    protected void loadProductFragment(final String jsonList) {

        ProductFragment productFragment = ProductFragment.newInstance(jsonList, "");
        String packageName = getPackageName();
        if(packageName != null && !packageName.isEmpty() && (packageName.contains("mcd"))) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, productFragment)
                    .commitAllowingStateLoss();
        }else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, productFragment).addToBackStack("Prod").commitAllowingStateLoss();
        }
        hideLoading();
    }

    protected void loadLanguageFragment(final String jsonLang) {

        // Not added to the back stack, so it stays as the base screen under the product fragment.
        LanguageFragment fgLang = LanguageFragment.newInstance(jsonLang, "");

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fgLang).commitAllowingStateLoss();
            hideLoading();
    }

    /**
     * Loading state, shown while the request runs.
     */
    private void showLoading() {
        mErrorMsg.setVisibility(View.GONE);
        mFgContainer.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    private void showErrorMsg() {
        mErrorMsg.setVisibility(View.VISIBLE);
        mFgContainer.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    private void hideLoading() {
        mFgContainer.setVisibility(View.VISIBLE);
        mErrorMsg.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);

    }
}
