/*
 * Shows a splash layout, then opens HomeActivity and finishes itself. With an "lg" extra, the
 * value is forwarded and HomeActivity starts at once; without it, HomeActivity starts after a
 * delay of SPLASH_TIME_OUT milliseconds. When the is_mcd resource equals "mcd", the "ar" locale is
 * applied to the resources first.
 */
package com.zalnovo.pureradio.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnovo.pureradio.R;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds (1000, one second) before HomeActivity opens when no "lg" extra is
     * present.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getString(R.string.is_mcd).equalsIgnoreCase("mcd")) {
            updateAppLocal();
        }
        Intent intent = getIntent();
        // hasExtra is true even if "lg" maps to null, and in that case null is forwarded.
        if(intent != null && intent.hasExtra("lg")){
            String lang = intent.getStringExtra("lg");
            Intent loginIntent = new Intent(this, HomeActivity.class);
            loginIntent.putExtra("lg", lang);
            startActivity(loginIntent);
            //finishing the splash activity
            finish();
        } else {

            // A Handler built without a Looper posts to the current thread's looper, here the main
            // thread, so the delayed start runs on the UI thread.
            new Handler().postDelayed(() -> {
                Intent loginIntent = new Intent(this, HomeActivity.class);
                startActivity(loginIntent);

                //finishing the splash activity
                finish();
            }, SPLASH_TIME_OUT);
        }
    }

    private void updateAppLocal() {

        Resources res = getResources();

        Configuration conf = new Configuration(res.getConfiguration());

        Locale ln = new Locale("ar");

        conf.locale = ln;

        if (android.os.Build.VERSION.SDK_INT >= 17){
            conf.setLayoutDirection(ln);
        }
        res.updateConfiguration(conf, null);
    }
}
