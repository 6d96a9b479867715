/*
 * Generic findViewById helpers that return the found view as the type the caller assigns it to.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.app.Activity;
import android.view.View;

public class Utils {


    public static <T> T findViewById(Activity act, int id) {
        // The unchecked cast is checked only at the caller's assignment, where a mismatched type
        // throws ClassCastException.
        return (T) act.findViewById(id);
    }

    public static <T> T findViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
