package com.st.publiclib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: back on the left, the title in the middle, an action on the right.
 * It shows once a title is set.
 */
public class TitleBar extends FrameLayout {
    private final TextView backTv;
    private final TextView titleTv;
    private final TextView rightCtv;

    public TitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        backTv = addText(context, Gravity.START | Gravity.CENTER_VERTICAL);
        backTv.setText("返回");
        titleTv = addText(context, Gravity.CENTER);
        titleTv.setTextSize(18);
        rightCtv = addText(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private TextView addText(Context context, int gravity) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#333333"));
        text.setPadding(32, 32, 32, 32);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        setVisibility(VISIBLE);
    }

    public TextView getBackView() {
        return backTv;
    }

    public TextView getRightCtv() {
        return rightCtv;
    }
}
