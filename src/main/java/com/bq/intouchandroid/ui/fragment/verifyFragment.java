package com.bq.intouchandroid.ui.fragment;

/**
 * 验证码错误提示框，提示文字即 tag
 */
public class verifyFragment extends DatePickerFragment {
}
