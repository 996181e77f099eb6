package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/** One row of a debug panel page. */
public abstract class DebugModelItem {

    /** Applies a value entered for this row; false when the row refuses it. */
    public abstract boolean changeValue(Context context, String value);
}
