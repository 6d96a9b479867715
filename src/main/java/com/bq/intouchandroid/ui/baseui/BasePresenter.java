/*
 * Keeps the owning activity and a weakly held view, so getView returns null before attachView runs
 * or after the view has been garbage collected.
 */
package com.bq.intouchandroid.ui.baseui;

import java.lang.ref.WeakReference;

/**
 * 界面的 Presenter 基类
 */
public class BasePresenter<V> {
    public BaseActivity mContext;
    private WeakReference<V> mViewRef;

    public BasePresenter(BaseActivity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
