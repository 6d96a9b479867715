/*
 * Displays text cut to a line limit with a tappable label, rebuilding the cut text during
 * measurement. The setters store the source text or the limit and reset laidOutWidth to -1, so the
 * next onMeasure calls collapse. Its result, either the full text or a truncated copy ending in a
 * ButtonSpan, is what onTouchEvent later hit-tests to route taps to the listener.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bq.intouchandroid.R;

/**
 * 超过指定行数时收起并在末尾显示“...全文”的文本，“全文”点击交给 OnAllSpanClickListener
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "全文";

    private int maxShowLines = Integer.MAX_VALUE;
    private String myText = "";
    private int laidOutWidth = -1;
    private ButtonSpan.OnAllSpanClickListener spanClickListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
        laidOutWidth = -1;
        requestLayout();
    }

    public void setMyText(String text) {
        myText = text == null ? "" : text;
        laidOutWidth = -1;
        setText(myText);
    }

    public void setOnAllSpanClickListener(ButtonSpan.OnAllSpanClickListener listener) {
        spanClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Collapsing only for a known, positive, new width skips repeat passes. laidOutWidth is
        // set before setText, so a layout request that setText triggers does not collapse again.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && width != laidOutWidth) {
            laidOutWidth = width;
            setText(collapse(width));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //按宽度排版，超过 maxShowLines 行时截断并接上“...全文”
    private CharSequence collapse(int width) {
        // Built with the view's own paint and spacing so that its line breaks match what this
        // TextView draws.
        StaticLayout layout = new StaticLayout(myText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxShowLines) {
            return myText;
        }
        int lineStart = layout.getLineStart(maxShowLines - 1);
        int end = layout.getLineEnd(maxShowLines - 1);
        // Trims the last kept line from its end until that line plus ...全文 fits the width, also
        // dropping a trailing newline that would push the label down. If nothing fits, end reaches
        // lineStart and that line holds only the label.
        while (end > lineStart && (myText.charAt(end - 1) == '\n'
                || getPaint().measureText(myText.substring(lineStart, end) + ELLIPSIS + EXPAND) > width)) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(myText.substring(0, end)).append(ELLIPSIS);
        int spanStart = builder.length();
        builder.append(EXPAND);
        // The lambda reads spanClickListener at tap time, so a listener set after collapsing still
        // gets the click.
        builder.setSpan(new ButtonSpan(getResources().getColor(R.color.blue), widget -> {
            if (spanClickListener != null) {
                spanClickListener.onClick(widget);
            }
        }), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    //点在“全文”上时交给该片段，其余照常作为整个控件的点击
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && getText() instanceof Spanned && getLayout() != null) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            Layout layout = getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
            // DOWN on the label is consumed so that the matching UP comes back here, and only UP
            // fires the first span found. Touches off the label, and other actions, get normal
            // TextView handling.
            if (spans.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
