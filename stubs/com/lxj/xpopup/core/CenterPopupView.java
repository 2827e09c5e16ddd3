// Stand-in for XPopup 2.x's CenterPopupView (the library is not served): a popup in the middle
// of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
