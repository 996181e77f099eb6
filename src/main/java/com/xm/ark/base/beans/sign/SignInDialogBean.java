package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/** What a sign-in dialog shows: the day signed in and its reward. */
public class SignInDialogBean implements Serializable {
    public final int signDay;
    public final int reward;

    public SignInDialogBean(int signDay, int reward) {
        this.signDay = signDay;
        this.reward = reward;
    }

    @Override
    public String toString() {
        return "day " + signDay + " +" + reward;
    }
}
