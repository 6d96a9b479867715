/*
 * Shows a plain alert dialog whose message is the tag given when the fragment was shown, with one
 * confirm button that only dismisses it.
 */
package com.bq.intouchandroid.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 提示框：显示打开时给的 tag 作为提示文字
 */
public class DatePickerFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getTag())
                .setPositiveButton("确定", null)
                .create();
    }
}
