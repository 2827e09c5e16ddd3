/*
 * A non-cancelable dialog built in code: a spinner, plus a text line for style 1. The Builder only
 * carries the context and the style into the constructor.
 */
package com.st.ui.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a call is under way. Style 1 shows "加载中..." under the spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style) {
        super(context);
        // Back and outside taps do not close it, so whoever shows it must dismiss it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        // Only style 1 adds the text; every other value, including the Builder's default 0, shows
        // the spinner alone.
        if (style == 1) {
            TextView text = new TextView(context);
            text.setText("加载中...");
            layout.addView(text);
        }
        setContentView(layout);
    }

    /**
     * create builds a new dialog on every call, so each call gives a separate window.
     */
    public static class Builder {
        private final Context context;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(context, style);
        }
    }
}
