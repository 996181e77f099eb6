package com.xm.ark.support.functions;

import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.R;

import java.util.TreeSet;

/**
 * A plain screen of the support module: it shows the extras it was started with and closes on
 * its close control.
 */
public abstract class SupportScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_plain_screen);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.sceneadsdk_plain_content)).setText(text.toString().trim());
        findViewById(R.id.sceneadsdk_plain_close_btn).setOnClickListener(v -> finish());
    }
}
