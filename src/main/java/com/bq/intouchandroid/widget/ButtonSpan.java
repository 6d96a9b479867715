/*
 * Colours a clickable text range with the given colour, without underline, and forwards taps to
 * the listener; with a null listener, taps do nothing.
 */
package com.bq.intouchandroid.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的“按钮”片段（如“全文”），点击交给 OnAllSpanClickListener
 */
public class ButtonSpan extends ClickableSpan {

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }

    private final int color;
    private final OnAllSpanClickListener listener;

    public ButtonSpan(int color, OnAllSpanClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
