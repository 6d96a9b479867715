/*
 * A bottom dialog for forwarding a post. It previews the Square's author, text and one image,
 * takes a comment and a public or friends-only choice, and on confirm hands these, with the post
 * id, to the listener. The views are built in onCreate from the square and id fixed at
 * construction. The listener only has to be set before a button is tapped.
 */
package com.bq.intouchandroid.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bumptech.glide.Glide;

/**
 * 转发框：预览被转发的消息，输入转发语并选择公开或仅好友可见
 */
public class Forwarddialog extends Dialog {

    public interface ClickListenerInterface {
        void doConfirm(String informationId, boolean isPublic, String content);

        void doCancel();
    }

    private final String informationId;
    /**
     * May be null, in which case the preview text and image are left as the layout has them.
     */
    private final Square square;
    private ClickListenerInterface clickListenerInterface;

    public Forwarddialog(Context context, String informationId, Square square) {
        super(context, R.style.BottomDialog);
        this.informationId = informationId;
        this.square = square;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_forward, null);
        setContentView(view);
        // The window fills the screen's width, wraps its content in height, sits at the bottom and
        // uses the style's animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        EditText edit = view.findViewById(R.id.forward_edit);
        RadioButton isPublic = view.findViewById(R.id.forward_public);
        TextView source = view.findViewById(R.id.forward_source);
        ImageView image = view.findViewById(R.id.forward_image);
        if (square != null) {
            // The original author's name is used when present, so a forwarded post credits the
            // person who first wrote it.
            String name = square.getOriginalUserName() != null ? square.getOriginalUserName() : square.getUserName();
            source.setText("@" + name + "：" + (square.getContent() == null ? "" : square.getContent()));
            // Image choice: a "视频" post shows its video cover. Otherwise the first attachment is
            // used if there is one, and the photo field is used when there is none.
            String url = square.getPhoto();
            if ("视频".equals(square.getMessageType())) {
                url = square.getVideoCover();
            } else if (square.getAttachmentInfoList() != null && !square.getAttachmentInfoList().isEmpty()) {
                url = square.getAttachmentInfoList().get(0);
            }
            // Glide is given the application context rather than the dialog's.
            Glide.with(MyApp.getContext()).load(url).into(image);
        }
        // Cancel only notifies the listener and leaves the dialog showing.
        view.findViewById(R.id.forward_cancel).setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        });
        view.findViewById(R.id.forward_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the callback. The checked public radio button becomes
            // isPublic, and the typed text is passed even when it is empty.
            dismiss();
            if (clickListenerInterface != null) {
                clickListenerInterface.doConfirm(informationId, isPublic.isChecked(), edit.getText().toString());
            }
        });
    }
}
