/*
 * Shows the activity_messagepower layout and does nothing else; unlike the other screens here, it
 * extends AppCompatActivity directly.
 */
package com.bq.intouchandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bq.intouchandroid.R;

public class Messagepower extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagepower);
    }
}
