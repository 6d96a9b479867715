/*
 * View contract that gives TabAttentionPresenter the ListView for its adapter.
 */
package com.bq.intouchandroid.ui.view;

import android.widget.ListView;

public interface TabAttentionView {
    ListView getlvTabattention();
}
