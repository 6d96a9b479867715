package com.bq.intouchandroid.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded picture as a view's background (a topic's banner in a post row). The target is
 * tied to the view, so the next load into the same view (a recycled row) clears this one, and a
 * cleared load puts the view's own colour back.
 */
public class BackgroundTarget extends ViewTarget<View, Drawable> {
    private final int colorRes;

    public BackgroundTarget(View view, int colorRes) {
        super(view);
        this.colorRes = colorRes;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        view.setBackgroundResource(colorRes);
    }
}
