/*
 * Builder for a bottom action sheet. builder() must be called first: it inflates the sheet,
 * creates the Dialog and wires the Cancel row. setCancelable, setCanceledOnTouchOutside,
 * addSheetItem and show all use the dialog and item container that it creates. Each added item is
 * a TextView appended to that container and reports its 1-based position when tapped.
 */
package com.bq.intouchandroid.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bq.intouchandroid.R;

/**
 * 底部菜单：逐条添加选项，下方一行“取消”；点选项关闭菜单并回调其序号（从 1 开始）
 */
public class ShareBottomDialog {

    /**
     * Item text colors, held as hex strings for Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    public ShareBottomDialog(Context context) {
        this.context = context;
    }

    public ShareBottomDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sheet, null);
        itemLayout = view.findViewById(R.id.sheet_items);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Cancel just dismisses the dialog and tells no listener.
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // Left and bottom gravity, together with the full-width layout below, pin the sheet to the
        // bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ShareBottomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareBottomDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ShareBottomDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // The number is fixed when the item is added: the first item added reports 1 and the third
        // reports 3.
        final int which = itemLayout.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_sheet_item, itemLayout, false);
        item.setText(text);
        // The tag carries the item's text as well.
        item.setTag(text);
        // A null color falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getColor()));
        item.setOnClickListener(v -> {
            // The sheet closes before the listener runs. With a null listener, the tap only closes
            // the sheet.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
