// Stand-in for XPopup 2.x's PopupInfo (the library is not served): the builder's options that
// asCustom hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public SimpleCallback xPopupCallback;
}
