/*
 * A confirmation dialog with a title, a content text and two buttons, built from a view binding.
 * The window has no title bar, a transparent background and a fixed width. Either button dismisses
 * the dialog by default, and each setter writes straight into the bound views.
 */
package com.st.publiclib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.st.publiclib.databinding.PublicDialogConfirmBinding;

/**
 * A question with a left and a right answer; either button closes the dialog unless a listener
 * is set for it.
 */
public class ConfirmDialog extends Dialog {
    private final PublicDialogConfirmBinding binding;

    public ConfirmDialog(Context context) {
        super(context);
        // Android accepts window features only before content is added, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PublicDialogConfirmBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is four fifths of the screen, so on a 1080 px wide screen the dialog is 864 px
        // wide; the height follows the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a listener for a button replaces this dismiss, so that listener must call
        // dismiss itself if the dialog should close.
        binding.leftTv.setOnClickListener(v -> dismiss());
        binding.rightTv.setOnClickListener(v -> dismiss());
    }

    /**
     * The window title is disabled, so this sends the inherited title setter to the layout's title
     * text view instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        binding.titleTv.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContentText(String content) {
        binding.contentTv.setText(content);
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void centerContent() {
        binding.contentTv.setGravity(Gravity.CENTER);
    }

    /** Long content reads from the left instead of centred. */
    public void setMultiLineContent() {
        binding.contentTv.setGravity(Gravity.START);
    }

    public void setLeftText(String text) {
        binding.leftTv.setText(text);
    }

    public void setRightText(String text) {
        binding.rightTv.setText(text);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        binding.leftTv.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.rightTv.setOnClickListener(listener);
    }
}
