/*
 * Presenter bound to IMainAtView; it only hands the activity to BasePresenter.
 */
package com.bq.intouchandroid.ui.view;

import com.bq.intouchandroid.ui.baseui.BaseActivity;
import com.bq.intouchandroid.ui.baseui.BasePresenter;

public class MainAtPresenter extends BasePresenter<IMainAtView> {
    public MainAtPresenter(BaseActivity context) {
        super(context);
    }


}
