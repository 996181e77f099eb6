package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * The reward settings of an ad: whether a dialog may show when the ad has played to the end, and
 * how long after the last automatic reward dialog (milliseconds).
 */
public class AdModuleExcitationBean implements Serializable {
    public final boolean showPlayEndDialog;
    public final long autoShowInterval;

    public AdModuleExcitationBean(boolean showPlayEndDialog, long autoShowInterval) {
        this.showPlayEndDialog = showPlayEndDialog;
        this.autoShowInterval = autoShowInterval;
    }
}
