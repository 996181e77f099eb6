package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the ViewBinding library's interface (not served by the package registry here):
 * a binding of a layout hands out its root view.
 */
public interface ViewBinding {
    View getRoot();
}
