/*
 * The "more" menu on another user's profile, offering add friend, block, report and cancel. Each
 * button calls the matching listener method with no arguments, so the caller must track which user
 * is meant. No button dismisses the dialog; the listener has to do that.
 */
package com.bq.intouchandroid.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bq.intouchandroid.R;

/**
 * 别人主页的“更多”菜单：加好友 / 拉黑 / 举报 / 取消
 */
public class reportdialog extends Dialog {

    public interface ClickListenerInterface {
        void addfriend();

        void JoinBlack();

        void reportuser();

        void doCancel();
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * The Activity is used only to build the Dialog in the BottomDialog theme.
     */
    public reportdialog(Activity context) {
        super(context, R.style.BottomDialog);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_report, null);
        setContentView(view);
        // Same window setup as the other bottom menus: full width, content height, bottom gravity
        // and slide animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // While no listener is set, each tap is ignored.
        view.findViewById(R.id.report_addfriend).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.addfriend();
            }
        });
        view.findViewById(R.id.report_black).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.JoinBlack();
            }
        });
        view.findViewById(R.id.report_user).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.reportuser();
            }
        });
        view.findViewById(R.id.report_cancel).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        });
    }
}
