/*
 * Activity base that creates one progress dialog on first use, shows or hides it on request, and
 * marks itself destroyed in onDestroy so the dialog is not shown after that.
 */
package com.xm.ark.base;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the SDK's screens: a loading dialog, and whether the screen is gone.
 */
public class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;
    private boolean destroyed;

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中…");
        }
        // The destroyed check keeps a late call from showing a dialog on a finished screen, and
        // the isShowing check makes repeated calls show it only once.
        if (!destroyed && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so any later showDialog does nothing, then an open dialog is
        // dismissed before the activity goes away.
        destroyed = true;
        hideDialog();
        super.onDestroy();
    }
}
