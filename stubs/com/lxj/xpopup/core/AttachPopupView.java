// Stand-in for XPopup 2.x's AttachPopupView (the library is not served): a full-width popup just
// below the view given to the builder's atView (at the top of the screen without one).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    int popupGravity() {
        return Gravity.TOP;
    }
}
