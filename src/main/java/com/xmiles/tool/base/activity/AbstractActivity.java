package com.xmiles.tool.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * An activity that shows a view binding: it inflates it, sets it as content, then calls initView
 * and initData.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends Activity {

    protected VB binding;

    protected abstract VB inflateBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }
}
