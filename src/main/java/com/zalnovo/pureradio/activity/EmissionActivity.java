/*
 * Opens a detail screen for one emission by putting the "emission" string extra from the launching
 * intent into an EmissionFragment's arguments under "param1". That fragment then replaces the
 * container's contents. If the extra is missing, the activity finishes. When the is_mcd resource
 * equals "mcd", ignoring case, the configuration is set to Arabic before super.onCreate.
 */
package com.zalnovo.pureradio.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.fragment.EmissionFragment;

import java.util.Locale;

public class EmissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(getString(R.string.is_mcd).equalsIgnoreCase("mcd")){
            updateAppLocal();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emission);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, the enter transition is held until startPostponedEnterTransition
            // is called for this activity.
            postponeEnterTransition();
        }
        loadEmissionFragment();
    }

    private void loadEmissionFragment(){
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("emission")){
            String emissionInfo = intent.getStringExtra("emission");
            EmissionFragment emissionFragment = new EmissionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", emissionInfo);
            // Arguments are attached before the transaction, so the fragment already has them when
            // it is created.
            emissionFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,emissionFragment).commit();
        }
        else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void updateAppLocal() {
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = new Locale("ar");
        // Layout direction can only be set from API 17, so Arabic is laid out right to left only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(configuration.locale);
        }
        resources.updateConfiguration(configuration, null);
    }
}
