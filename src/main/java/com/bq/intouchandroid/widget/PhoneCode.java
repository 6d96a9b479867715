/*
 * Inflates a layout with four display boxes and an input field, then mirrors the field into the
 * boxes after every edit. Each edit refreshes the boxes and, when a listener is set, fires exactly
 * one callback: onSucess when the text is exactly four characters long, onInput otherwise.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bq.intouchandroid.R;

/**
 * 验证码输入框：每个格子显示一位已输入的数字，输满时回调 onSucess，否则回调 onInput
 */
public class PhoneCode extends RelativeLayout {
    private final TextView[] codeBoxes = new TextView[4];
    private EditText etCode;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_phone_code, this);
        codeBoxes[0] = findViewById(R.id.tv_code1);
        codeBoxes[1] = findViewById(R.id.tv_code2);
        codeBoxes[2] = findViewById(R.id.tv_code3);
        codeBoxes[3] = findViewById(R.id.tv_code4);
        etCode = findViewById(R.id.et_code);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < codeBoxes.length; i++) {
                    // Boxes past the typed length are blanked, so deletions clear them too, and
                    // characters beyond the fourth are not shown. Example: '123' fills three boxes
                    // and leaves the fourth empty.
                    codeBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (onInputListener == null) {
                    return;
                }
                // The check is for equality, so text longer than four characters reports onInput,
                // and deleting back to four fires onSucess again.
                if (code.length() == codeBoxes.length) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    //已输入的验证码
    public String getPhoneCode() {
        return etCode.getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        //输满验证码
        void onSucess(String code);

        //输入中
        void onInput();
    }
}
