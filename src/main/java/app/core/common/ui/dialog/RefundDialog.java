/*
 * Builds one check box per refundable item in a dialog with no title, all ticked at first. On
 * confirm it passes on the items whose boxes are still ticked, in their original order. The left
 * button only closes the dialog.
 */
package app.core.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import com.app.common.util.PriceUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.st.publiclib.bean.response.order.CanRefundInfoBean;
import com.st.publiclib.databinding.PublicDialogRefundBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the amounts a refund may take back, each with a tick box, and hands on the ticked ones.
 */
public class RefundDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(List<CanRefundInfoBean> chosen);
    }

    public RefundDialog(Context context, List<CanRefundInfoBean> items, OnConfirmListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PublicDialogRefundBinding binding = PublicDialogRefundBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // boxes is filled in the same order as items, so index i in one matches index i in the
        // other when the choice is read back.
        List<CheckBox> boxes = new ArrayList<>();
        for (CanRefundInfoBean item : items) {
            CheckBox box = new CheckBox(context);
            // Each label is the item's name, two spaces, a yuan sign and the amount as PriceUtil
            // formats it.
            box.setText(String.format("%s  ¥%s", item.getName(), PriceUtil.formatPrice(item.getMoney())));
            box.setChecked(true);
            binding.itemsLl.addView(box);
            boxes.add(box);
        }
        binding.leftTv.setOnClickListener(v -> dismiss());
        binding.rightTv.setOnClickListener(v -> {
            List<CanRefundInfoBean> chosen = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    // If every box is unticked, the listener still runs, with an empty list.
                    chosen.add(items.get(i));
                }
            }
            dismiss();
            listener.onConfirm(chosen);
        });
    }
}
