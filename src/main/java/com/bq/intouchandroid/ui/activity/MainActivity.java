package com.bq.intouchandroid.ui.activity;

import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.view.IMainAtView;
import com.bq.intouchandroid.ui.view.MainAtPresenter;

import butterknife.Bind;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<IMainAtView, MainAtPresenter> implements IMainAtView {

    @Bind(R.id.tvMessageCount)
    TextView tvMessageCount;

    @Override
    protected MainAtPresenter createPresenter() {
        return new MainAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isToolbarShow() {
        return false;
    }

    @Override
    public TextView getTvMessageCount() {
        return tvMessageCount;
    }
}
