/*
 * Gives subclass fragments one setup order: the presenter is made once per fragment instance in
 * onCreate, the view hooks run inside onCreateView, and the data and listener hooks run after the
 * host activity is created. Subclasses supply the layout id and the presenter, and override only
 * the empty hooks they need.
 */
package com.bq.intouchandroid.ui.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bq.intouchandroid.app.MyApp;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局、绑定视图，依次调用 init、initView，界面建好后 initData、initListener
 */
public abstract class BaseFragment extends Fragment {

    protected MyApp mApp;
    protected BasePresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = MyApp.getInstance();
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        init();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    public void init() {
    }

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract BasePresenter createPresenter();

    protected abstract int provideContentViewId();
}
