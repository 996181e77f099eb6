/*
 * Holds the root LinearLayout of the practice screen layout and its title, text and button views
 * and three image views, each looked up once by id. Callers inflate it, pass getRoot to
 * setContentView and then use the public fields.
 */
package com.solvotor.shortvideo.greathit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvotor.shortvideo.greathit.R;

/** Written by hand as ViewBinding would generate it from res/layout/activity_practise.xml. */
public final class ActivityPractiseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent2;
    public final TextView tvIknow;
    public final ImageView ivPlayPause;
    public final ImageView ivNext;
    public final ImageView ivBack;

    private ActivityPractiseBinding(View root) {
        // The cast expects the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.rootView = (LinearLayout) root;
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvContent2 = root.findViewById(R.id.tv_content2);
        this.tvIknow = root.findViewById(R.id.tv_iknow);
        this.ivPlayPause = root.findViewById(R.id.iv_play_pause);
        this.ivNext = root.findViewById(R.id.iv_next);
        this.ivBack = root.findViewById(R.id.iv_back);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPractiseBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes take effect only once it is
        // added to one, for example by setContentView.
        return new ActivityPractiseBinding(inflater.inflate(R.layout.activity_practise, null, false));
    }
}
