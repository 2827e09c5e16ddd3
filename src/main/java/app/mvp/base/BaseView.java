package app.mvp.base;

import com.blankj.utilcode.util.ToastUtils;

/**
 * What every screen does when a call fails; the base activity and fragment refine it.
 */
public interface BaseView {

    /** A failed call's message (its loading dialog or refresh is over). */
    default void onMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /** A page's first load failed. */
    default void onDataError(String msg) {
        onMessage(msg);
    }

    /** A request made for an H5 page failed. */
    default void onRequestError() {
    }
}
