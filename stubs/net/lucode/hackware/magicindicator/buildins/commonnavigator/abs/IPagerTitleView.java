// Stand-in for MagicIndicator's IPagerTitleView (the library is not served): a tab title told how
// far it is selected. enterPercent goes from 0 to 1 as its page comes in; leavePercent from 0 to 1
// as its page goes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
