package com.xm.ark.debugtools.model;

import android.app.Activity;

import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the debug panel: a title and its items, in the order they were appended.
 */
public class DebugModel {
    private final Activity activity;
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static DebugModel newDebugModel(Activity activity, String title) {
        return new DebugModel(activity, title);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public List<DebugModelItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** Applies a new value to the item at that index, as its edit dialog does. */
    public boolean changeValue(int index, String value) {
        return items.get(index).changeValue(activity, value);
    }
}
