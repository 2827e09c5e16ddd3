package com.st.publiclib.view.popup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.st.publiclib.R;

/**
 * Asks, before logging in, to agree to the user agreement and the privacy policy that were not
 * ticked; agreeing closes it and tells the listener.
 */
public class YsCheckPop extends CenterPopupView {
    private final AgreeListener listener;

    public interface AgreeListener {
        void onAgree();
    }

    public YsCheckPop(Context context, AgreeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.public_pop_ys_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.disagreeTv).setOnClickListener(v -> dismiss());
        findViewById(R.id.agreeTv).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }
}
