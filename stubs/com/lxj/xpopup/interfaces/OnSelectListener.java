// Stand-in for XPopup's OnSelectListener (the library is not served): a tap on a list popup's row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
