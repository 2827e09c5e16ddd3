package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * List, info and update results each arrive through a separate String callback.
 */
public interface GroupView extends BaseView {

    void onGroupListLoaded(String code);

    void onGroupInfoLoaded(String code);

    void onGroupUpdated(String code);
}
