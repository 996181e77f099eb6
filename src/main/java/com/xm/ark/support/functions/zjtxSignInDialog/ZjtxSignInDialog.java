package com.xm.ark.support.functions.zjtxSignInDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The sign-in dialog of type 1. */
public class ZjtxSignInDialog extends SupportScreen {
}
