/*
 * View contract that gives its presenter the message-count TextView.
 */
package com.bq.intouchandroid.ui.view;

import android.widget.TextView;

public interface IMainAtView {
    TextView getTvMessageCount();
}
