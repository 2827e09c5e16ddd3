/*
 * A dialog that cannot be cancelled, showing an upload percentage; it starts at 0 and callers push
 * later values through setProgress.
 */
package com.app.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.st.publiclib.databinding.PublicDialogProgressBinding;

/**
 * An upload's progress in percent; it cannot be cancelled.
 */
public class ProgressDialog extends Dialog {
    private final PublicDialogProgressBinding binding;

    public ProgressDialog(Context context) {
        super(context);
        binding = PublicDialogProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(false);
        setProgress(0);
    }

    public void setProgress(int progress) {
        // The value is shown as given, with no clamping; 42 gives "上传中 42%".
        binding.progressTv.setText("上传中 " + progress + "%");
    }
}
