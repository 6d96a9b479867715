/*
 * Uses the activity_edit layout on top of EditDate's behaviour, replacing any layout the
 * superclass onCreate set.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.Bundle;

import com.bq.intouchandroid.R;

public class EditActivity extends EditDate {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
    }
}
