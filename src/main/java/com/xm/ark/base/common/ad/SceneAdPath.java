package com.xm.ark.base.common.ad;

import java.io.Serializable;

/** Where a screen was opened from: the activity entrance and its source. */
public class SceneAdPath implements Serializable {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    @Override
    public String toString() {
        return activityEntrance + "/" + activitySource;
    }
}
