package com.xm.ark.base.beans.qzxsign;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/** What the QZX sign-in dialog shows, as the plain sign-in dialog. */
public class QzxSignInDialogBean extends SignInDialogBean {
    public QzxSignInDialogBean(int signDay, int reward) {
        super(signDay, reward);
    }
}
