/*
 * Test screen that loads and shows one ad for an ad number passed in through launch. It also
 * displays that number and the ad worker's debug text. launch puts the number into the intent
 * under a decoded key, and onCreate reads it back, places the ad in the container layout and
 * starts loading. A loaded ad is shown at once, closing it finishes the activity, and onDestroy
 * releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xmiles.step_xmiles.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {

    /**
     * Intent extra key shared by launch and onCreate; both must use it for the ad number to
     * arrive.
     */
    private static final String keyAdNum = StringDecoder.decode("");

    private TextView debugMessageView;
    private AdWorker adWorker;

    /**
     * A null adNum arrives as null in onCreate and goes into the request unchanged.
     */
    public static void launch(Context context, String adNum) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(keyAdNum, adNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        debugMessageView = findViewById(R.id.debug_message);

        TextView testAdNum = findViewById(R.id.test_ad_num);
        String adNum = getIntent().getStringExtra(keyAdNum);
        testAdNum.setText(StringDecoder.decode("") + adNum);
        FrameLayout adContainerLayout = findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainerLayout);

        SceneAdRequest adRequest = new SceneAdRequest(adNum);
        // The listener reaches the worker through the field and checks for null, because onDestroy
        // clears it.
        adWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
            }
        });
        // Loading starts only after the worker and its listener exist, so onAdLoaded can show the
        // ad on this activity.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy makes any later listener callback skip its work.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
