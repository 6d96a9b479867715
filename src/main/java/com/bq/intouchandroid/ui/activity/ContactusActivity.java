package com.bq.intouchandroid.ui.activity;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

//联系我们
public class ContactusActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText("联系我们");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contactus;
    }
}
