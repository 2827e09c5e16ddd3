package com.st.publiclib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and two buttons: the left one ("取消") closes the dialog, the right one
 * ("确定") runs its listener.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleTv;
    private final TextView contentTv;
    private final Button leftBtn;
    private final Button rightBtn;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 36, 48, 24);
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setGravity(Gravity.CENTER);
        contentTv = new TextView(context);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setPadding(0, 24, 0, 24);
        LinearLayout buttons = new LinearLayout(context);
        leftBtn = new Button(context);
        leftBtn.setText("取消");
        leftBtn.setOnClickListener(v -> dismiss());
        rightBtn = new Button(context);
        rightBtn.setText("确定");
        buttons.addView(leftBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(titleTv);
        layout.addView(contentTv);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setContentText(String content) {
        contentTv.setText(content);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void centerContent() {
        contentTv.setGravity(Gravity.CENTER);
    }

    public void setLeftText(String text) {
        leftBtn.setText(text);
    }

    public void setRightText(String text) {
        rightBtn.setText(text);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }
}
