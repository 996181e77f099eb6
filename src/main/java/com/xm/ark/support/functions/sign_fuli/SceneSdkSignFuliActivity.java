package com.xm.ark.support.functions.sign_fuli;

import com.xm.ark.support.functions.SupportScreen;

/** The sign-in welfare page. */
public class SceneSdkSignFuliActivity extends SupportScreen {
}
