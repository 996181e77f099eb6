package com.xm.ark.base.beans;

import java.io.Serializable;

/** What a winning dialog shows: its title and the coins won. */
public class GeneralWinningDialogBean implements Serializable {
    public final String title;
    public final int reward;

    public GeneralWinningDialogBean(String title, int reward) {
        this.title = title;
        this.reward = reward;
    }

    @Override
    public String toString() {
        return title + " +" + reward;
    }
}
