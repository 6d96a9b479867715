package com.bq.intouchandroid.ui.baseui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.dialog.CustomDialog;

import butterknife.ButterKnife;

/**
 * 页面基类：布局、标题栏、绑定视图，依次调用 init、initView、initData、initListener
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    protected T mPresenter;
    //标题栏标题，无标题栏时为 null
    public TextView mToolbarTitle;
    private CustomDialog mDialogWaiting;
    private AlertDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.activities.add(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        if (isToolbarShow()) {
            setContentView(R.layout.activity_base);
            getLayoutInflater().inflate(provideContentViewId(), findViewById(R.id.flContent));
            findViewById(R.id.ivToolbarNavigation).setOnClickListener(v -> onBackPressed());
        } else {
            setContentView(provideContentViewId());
        }
        ButterKnife.bind(this);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.activities.remove(this);
    }

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    //是否显示标题栏
    protected boolean isToolbarShow() {
        return true;
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public Dialog showWaitingDialog(String tip) {
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) view.findViewById(R.id.tvTip)).setText(tip);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    public AlertDialog showMaterialDialog(String title, String message, String positiveText, String negativeText,
                                          View.OnClickListener positiveButtonClickListener,
                                          View.OnClickListener negativeButtonClickListener) {
        hideMaterialDialog();
        mMaterialDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> positiveButtonClickListener.onClick(null))
                .setNegativeButton(negativeText, (dialog, which) -> negativeButtonClickListener.onClick(null))
                .show();
        return mMaterialDialog;
    }

    public void hideMaterialDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    public void jumpToActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    public void jumpToActivity(Class activity, String number) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Number", number);
        startActivity(intent);
    }

    public void showToast(String text) {
        UIUtils.showToast(text);
    }

    //全屏
    public void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //沉浸式状态栏
    public void immersiveNotificationBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
