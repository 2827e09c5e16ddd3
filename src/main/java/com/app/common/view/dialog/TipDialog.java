/*
 * A dialog with no title bar, built from a one-button layout and four fifths of the screen wide.
 * Callers fill in the title, text and button label, and the button dismisses the dialog.
 */
package com.app.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.st.publiclib.databinding.PublicDialogOneButtonBinding;

/**
 * A notice with one button that closes it.
 */
public class TipDialog extends Dialog {
    private final PublicDialogOneButtonBinding binding;

    public TipDialog(Context context) {
        super(context);
        // This has to come before setContentView, or the window feature can no longer be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PublicDialogOneButtonBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // On a 1080-pixel-wide screen, 1080 * 4 / 5 gives 864 pixels; the height follows the
        // content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.okTv.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.titleTv.setText(title);
    }

    public void setContent(String content) {
        binding.contentTv.setText(content);
    }

    public void setButtonText(String text) {
        binding.okTv.setText(text);
    }
}
