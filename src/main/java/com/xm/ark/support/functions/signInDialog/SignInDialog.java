package com.xm.ark.support.functions.signInDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The sign-in dialog. */
public class SignInDialog extends SupportScreen {
}
