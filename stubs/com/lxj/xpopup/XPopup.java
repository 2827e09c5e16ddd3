// Stand-in for XPopup 2.x's XPopup.Builder (the library is not served): hands its anchor view and
// callback to a popup (asCustom), or builds a list popup along the bottom of the screen.
package com.lxj.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A white list of the given rows (under the title when there is one); a tap dismisses it and reports the row. */
        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            BasePopupView popup = new BottomPopupView(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(0xFFFFFFFF);
            if (!TextUtils.isEmpty(title)) {
                list.addView(row(title, 0xFF999999));
            }
            for (int i = 0; i < data.length; i++) {
                int position = i;
                TextView row = row(data[i], 0xFF333333);
                row.setOnClickListener(v -> {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                });
                list.addView(row);
            }
            popup.addView(list);
            return asCustom(popup);
        }

        private TextView row(CharSequence text, int color) {
            TextView view = new TextView(context);
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(android.view.Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            view.setTextColor(color);
            view.setText(text);
            return view;
        }
    }
}
