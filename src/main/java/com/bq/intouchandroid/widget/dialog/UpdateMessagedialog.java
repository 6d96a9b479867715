/*
 * The "more" menu for a post of one's own, offering delete, make public, make friends-only and
 * cancel. Each of the first three buttons passes the post id given at construction to the matching
 * listener method, and cancel passes nothing. No button dismisses the dialog, so closing it is
 * left to the listener.
 */
package com.bq.intouchandroid.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bq.intouchandroid.R;

/**
 * 自己消息的“更多”菜单：删除 / 公开 / 仅好友可见 / 取消
 */
public class UpdateMessagedialog extends Dialog {

    public interface ClickListenerInterface {
        void doDelete(String informationId);

        void Messagepublic(String informationId);

        void Messageonlyfriend(String informationId);

        void doCancel();
    }

    private final String informationId;
    /**
     * Null until setClicklistener is called. Every handler checks it, so taps made before then do
     * nothing.
     */
    private ClickListenerInterface clickListenerInterface;

    public UpdateMessagedialog(Context context, String informationId) {
        super(context, R.style.BottomDialog);
        this.informationId = informationId;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate before it is first shown, so the view and its click handlers exist
        // from the first show.
        View view = View.inflate(getContext(), R.layout.dialog_update_message, null);
        setContentView(view);
        // Full width, content height, anchored at the bottom with the BottomDialog animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.update_delete).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doDelete(informationId);
            }
        });
        view.findViewById(R.id.update_public).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.Messagepublic(informationId);
            }
        });
        view.findViewById(R.id.update_onlyfriend).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.Messageonlyfriend(informationId);
            }
        });
        view.findViewById(R.id.update_cancel).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        });
    }
}
