/*
 * Applies a five-line limit with an end ellipsis only when the inflated attributes left no line
 * limit, which shows as getMaxLines still returning Integer.MAX_VALUE. Both shorter constructors
 * chain to the full one with the default text view style.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 列表中的正文：未指定行数时最多显示 5 行，超出部分以省略号收起（getText 仍是全文）
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 5;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
