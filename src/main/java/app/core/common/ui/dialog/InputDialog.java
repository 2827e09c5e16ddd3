/*
 * Shows a dialog with no title, a text field and two buttons. The left button only closes it. The
 * right button closes it and passes the trimmed text to the listener.
 */
package app.core.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.st.publiclib.databinding.PublicDialogInputBinding;

/**
 * Asks for a line of text (the reason for refusing an order) and hands it on when confirmed.
 */
public class InputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String data);
    }

    public InputDialog(Context context, OnConfirmListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PublicDialogInputBinding binding = PublicDialogInputBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Width is four fifths of the screen, e.g. 864 px on a 1080 px wide screen, and height
        // follows the content.
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.leftTv.setOnClickListener(v -> dismiss());
        binding.rightTv.setOnClickListener(v -> {
            dismiss();
            // Runs after dismiss, and passes an empty string if only spaces were typed.
            listener.onConfirm(binding.inputEt.getText().toString().trim());
        });
    }
}
