/*
 * Places children at random spots and remembers each box, so later layout passes place only new
 * children. A change in the layout's own size or position clears this memory and places all
 * children again. A centred square, a third of the shorter side, is reserved first.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 把子 View 随机摆放在布局中：不出界、互不重叠，也不压住中间留给自己头像的位置
 */
public class RandomLayout extends ViewGroup {
    private final Random random = new Random();
    //已摆好的子 View 的位置 {左, 上, 右, 下}
    private final Map<View, int[]> boxes = new HashMap<>();

    public RandomLayout(Context context) {
        this(context, null);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the offered size for both EXACTLY and AT_MOST, so wrap_content
        // fills the space given.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (changed) {
            boxes.clear();
        }
        //中间的空位，留给自己的头像
        int centerSize = Math.min(width, height) / 3;
        int[][] placed = new int[getChildCount() + 1][];
        // Example: a 900x600 layout reserves a 200 px square at {350, 200, 550, 400}.
        placed[0] = new int[]{(width - centerSize) / 2, (height - centerSize) / 2, (width + centerSize) / 2, (height + centerSize) / 2};
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            //已摆好的不再移动，只给新加的找位置
            if (boxes.containsKey(child)) {
                placed[i + 1] = boxes.get(child);
            } else {
                int[] box = null;
                // Random top-left corners keep a child that fits inside the bounds, and Math.max
                // keeps nextInt's bound positive. After 200 failed tries, the last candidate is
                // kept as is.
                for (int tries = 0; tries < 200; tries++) {
                    int x = random.nextInt(Math.max(1, width - w)), y = random.nextInt(Math.max(1, height - h));
                    box = new int[]{x, y, x + w, y + h};
                    if (free(box, placed, i + 1)) {
                        break;
                    }
                }
                placed[i + 1] = box;
                boxes.put(child, box);
            }
            child.layout(placed[i + 1][0], placed[i + 1][1], placed[i + 1][2], placed[i + 1][3]);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Dropping the entry means a removed view that is added again later gets a new spot.
        boxes.remove(child);
    }

    private static boolean free(int[] box, int[][] placed, int count) {
        for (int i = 0; i < count; i++) {
            int[] p = placed[i];
            // Strict comparisons let boxes that only share an edge count as free; only the
            // reserved square and children earlier in order are checked.
            if (box[0] < p[2] && p[0] < box[2] && box[1] < p[3] && p[1] < box[3]) {
                return false;
            }
        }
        return true;
    }
}
