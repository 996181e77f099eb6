package com.xm.ark.support.functions.qzxSignInDialog;

import com.xm.ark.support.functions.SupportScreen;

/** The QZX sign-in dialog. */
public class QzxSignInDialog extends SupportScreen {
}
