package lib.popup.dialog;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The web view's popups, made by XPopup.
 */
public class Popups {

    public static class Builder extends XPopup.Builder {

        public Builder(Context context) {
            super(context);
        }

        public BasePopupView attachPopup(BasePopupView popup) {
            return asCustom(popup);
        }

        public BasePopupView createListPopup(String title, String[] items, OnSelectListener listener) {
            return asBottomList(title, items, listener);
        }
    }
}
