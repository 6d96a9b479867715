/*
 * Shows up to MAX_VISIBLE cards from the adapter as a stack, each lower card smaller and further
 * down, and turns drags on child 0 into either a move-out animation or a spring back.
 * onInterceptTouchEvent and onTouchEvent share the down point, mDragging, mDismissing and one
 * VelocityTracker, and every per-card rule is read from the adapter at position 0. A dismissal
 * only animates the view and calls the listeners; the stack is rebuilt only when the adapter calls
 * a notify method, which runs refresh.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片堆叠视图：适配器的前几张卡片叠放显示，最上面一张可拖动；拖过三分之一宽度或快速甩出时
 * 按方向移出，否则弹回。removeCover 按给定方向移出最上面一张。移出后回调 onCardDismiss，
 * 由监听者从适配器删除该卡片。子视图 0 是最上面的卡片，绘制与触摸顺序倒过来。
 */
public class StackCardsView extends FrameLayout {
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;
    public static final int SWIPE_ALL = SWIPE_LEFT | SWIPE_RIGHT | SWIPE_UP | SWIPE_DOWN;

    /**
     * At most this many adapter cards get views; the rest wait until earlier ones are removed.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * Each card below the top shrinks by this fraction more, giving scales 1.0, 0.95 and 0.90.
     */
    private static final float SCALE_STEP = 0.05f;
    /**
     * Milliseconds for both the move-out and the spring-back animations.
     */
    private static final int DISMISS_DURATION = 200;

    private Adapter mAdapter;
    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final float mOffsetStep;
    private VelocityTracker mVelocityTracker;
    private float mDownX, mDownY;
    private boolean mDragging;
    private boolean mDismissing;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        // Eight times the platform minimum, in pixels per second, so only a clearly fast release
        // counts as a fling.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
        // 10 dp in pixels, the vertical offset between stacked cards; at density 3 this is 30 px.
        mOffsetStep = 10 * getResources().getDisplayMetrics().density;
        // Without this, getChildDrawingOrder is never consulted and child 0 would be drawn beneath
        // the others.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Lets the adapter's notify methods reach this view, and refresh builds the first cards
        // right away.
        adapter.mCardsView = this;
        refresh();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.remove(listener);
    }

    /** Moves the top card out in the direction (SWIPE_LEFT...), then reports it dismissed. */
    public void removeCover(int direction) {
        // Ignored while a move-out animation is running, so one card cannot be dismissed twice.
        if (getChildCount() == 0 || mDismissing) {
            return;
        }
        View cover = getChildAt(0);
        float x = 0, y = 0;
        // Before layout this view's own size can be 0, so the cover's size is used instead.
        float w = getWidth() > 0 ? getWidth() : cover.getWidth();
        float h = getHeight() > 0 ? getHeight() : cover.getHeight();
        // 1.5 times the size moves the card fully past the edge, e.g. width 1080 gives x = -1620
        // for left; any value other than left, right or up, SWIPE_ALL included, moves it down.
        if (direction == SWIPE_LEFT) x = -w * 1.5f;
        else if (direction == SWIPE_RIGHT) x = w * 1.5f;
        else if (direction == SWIPE_UP) y = -h * 1.5f;
        else y = h * 1.5f;
        dismiss(cover, x, y, direction);
    }

    private void dismiss(final View cover, float x, float y, final int direction) {
        // Set before the animation starts; both touch handlers and removeCover return early until
        // the end action clears it.
        mDismissing = true;
        cover.animate().translationX(x).translationY(y).setDuration(DISMISS_DURATION)
                .withEndAction(() -> {
                    mDismissing = false;
                    // Listeners are called on a copy so a listener may add or remove listeners
                    // during the callback without breaking the loop.
                    for (OnCardSwipedListener l : new ArrayList<>(mListeners)) {
                        l.onCardDismiss(direction);
                    }
                }).start();
    }

    /** Builds the shown cards again from the adapter, the top card first. */
    void refresh() {
        // Old views are dropped, including a dismissed card still translated off-screen; getView
        // is always given a null convertView, so no view is reused.
        removeAllViews();
        int shown = Math.min(mAdapter == null ? 0 : mAdapter.getCount(), MAX_VISIBLE);
        for (int i = 0; i < shown; i++) {
            View card = mAdapter.getView(i, null, this);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(card, lp);
            // Position i gets scale 1 - 0.05i and sits i offset steps lower, e.g. the third card
            // is at 0.90 and 20 dp down.
            float scale = 1 - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(mOffsetStep * i);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Reverses the order: with 3 children, draw slot 0 takes child 2 and slot 2 takes child 0,
        // so the top card is drawn last.
        return childCount - 1 - i;
    }

    private int directionOf(float dx, float dy) {
        // Ties go to the horizontal axis: dx = -30, dy = 20 gives SWIPE_LEFT, and dx = dy = 0
        // gives SWIPE_RIGHT.
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        }
        return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no cards or an animation running, children keep the events.
        if (getChildCount() == 0 || mDismissing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                track(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                track(ev, false);
                // Interception starts only after the finger passes the touch slop in a direction
                // the top card may be dragged in; otherwise children keep the gesture.
                if (Math.hypot(dx, dy) > mTouchSlop
                        && (mAdapter.getSwipeDirection(0) & directionOf(dx, dy)) != 0) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // False after a down, so children see the down event first.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0 || mDismissing) {
            return false;
        }
        View cover = getChildAt(0);
        // Offsets always measure from the down point stored by either handler, not from the
        // previous move.
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                track(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop
                        && (mAdapter.getSwipeDirection(0) & directionOf(dx, dy)) != 0) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Falls back to 1 so the divisions below never divide by zero before layout.
                    float width = getWidth() > 0 ? getWidth() : 1;
                    cover.setTranslationX(dx);
                    cover.setTranslationY(dy);
                    // Rotation follows horizontal drag, clamped at one full width: width 1000, dx
                    // 250 and max 8 give 2 degrees.
                    cover.setRotation(mAdapter.getMaxRotation(0) * Math.max(-1, Math.min(1, dx / width)));
                    // Progress reaches 1 at one third of the width, the same distance that
                    // dismisses on release; width 900 and distance 150 give 0.5.
                    float progress = Math.min(1f, (float) Math.hypot(dx, dy) / (width / 3));
                    for (OnCardSwipedListener l : new ArrayList<>(mListeners)) {
                        l.onCardScrolled(cover, progress, directionOf(dx, dy));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(ev, false);
                if (mDragging) {
                    mDragging = false;
                    // Velocity in pixels per second, the unit of mMinFlingVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = (float) Math.hypot(mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity());
                    int direction = directionOf(dx, dy);
                    boolean far = Math.hypot(dx, dy) > getWidth() / 3f;
                    boolean fast = mAdapter.isFastDismissAllowed(0) && velocity > mMinFlingVelocity;
                    // The direction must be allowed for dismissal, and the card must be either
                    // past a third of the width or, when fast dismissal is allowed, released fast
                    // enough.
                    if ((mAdapter.getDismissDirection(0) & direction) != 0 && (far || fast)) {
                        // Rotation is dropped so removeCover's translation moves an upright card.
                        cover.setRotation(0);
                        removeCover(direction);
                    } else {
                        // Not dismissed: the card animates back to its place at the top of the
                        // stack with no rotation.
                        cover.animate().translationX(0).translationY(0).rotation(0).setDuration(DISMISS_DURATION).start();
                    }
                }
                if (mVelocityTracker != null) {
                    // The tracker is released at the end of every gesture; track obtains a new one
                    // on the next event.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent ev, boolean restart) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        void onCardScrolled(View view, float progress, int direction);
    }

    /**
     * The cards: their views and, per position, the directions a card may be dragged and
     * dismissed in, whether a fast fling dismisses it and its rotation while dragged.
     */
    public abstract static class Adapter {
        /**
         * Set by setAdapter; until then the notify methods do nothing.
         */
        private StackCardsView mCardsView;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public abstract int getSwipeDirection(int position);

        public abstract int getDismissDirection(int position);

        public abstract boolean isFastDismissAllowed(int position);

        public abstract int getMaxRotation(int position);

        public final void notifyDataSetChanged() {
            if (mCardsView != null) {
                mCardsView.refresh();
            }
        }

        public final void notifyItemRemoved(int position) {
            // Rebuilds the whole stack the same way as notifyDataSetChanged.
            if (mCardsView != null) {
                mCardsView.refresh();
            }
        }
    }
}
