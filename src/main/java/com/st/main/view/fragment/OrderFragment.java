/*
 * Builds a tabbed order screen. initData creates one OrderListFragment per entry in tabTitles,
 * gives each a "queryType" argument, and hands the list to a pager adapter on the child fragment
 * manager. A tab strip built from the same titles array sits above the pages, and the two stay in
 * step both ways: tapping a title moves the ViewPager, and ViewPagerHelper.bind passes page
 * scrolls back to the strip. setupActivityComponent builds the component, injects this fragment
 * and only then attaches the presenter.
 */
package com.st.main.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.network.ActivityComponent;
import app.mvp.base.BaseView;
import app.api.MainComponentImpl;
import app.presenter.EmptyPresenter;
import com.blankj.utilcode.util.ColorUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.st.main.R;
import com.st.main.databinding.MainFragmentOrderBinding;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.base.BaseFragmentPagerAdapter;
import com.st.publiclib.widget.magicIndicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的订单
 */
@Route(path = "/main/orderFragment")
public class OrderFragment extends BaseFragment<MainFragmentOrderBinding> implements BaseView {


    @Inject
    public EmptyPresenter presenter;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * This array sets both the number of pages in initData and the navigator's getCount, so its
     * length and order must match the queryType branches there. An index with no branch gets a
     * bundle with no queryType.
     */
    public final String[] tabTitles = new String[]{"全部订单", "待评价", "退款"};

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void bus1(String str) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Each tab shows the order list with its own query type
        for (int i = 0; i < tabTitles.length; i++) {
            // The fragments list is only ever appended to, so each run of this loop adds
            // tabTitles.length more pages to it.
            Fragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("queryType", 5);
            } else if (i == 1) {
                bundle.putInt("queryType", 3);
            } else if (i == 2) {
                bundle.putInt("queryType", 4);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Pages live inside this fragment, so they are managed by the child fragment manager
        // rather than the activity's.
        BaseFragmentPagerAdapter fragmentAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mDataBinding.viewPager.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.ui_c_333333));
                // Normal and selected colours are the same resource, so the selected tab is marked
                // by the indicator line rather than by text colour.
                titleView.setSelectedColor(ColorUtils.getColor(R.color.ui_c_333333));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setText(tabTitles[index]);
                // index is the final parameter captured by the lambda, so each title moves the
                // pager to its own position.
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }

            private void selectTab(int index, View view) {
                mDataBinding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, not at the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // dip2px converts dp to pixels for the screen density. For example, 3 dp at
                // density 3.0 is about 9 px.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start and end interpolators differ, so the line's two edges move at
                // different rates during a swipe and the line stretches, then settles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.ui_main));
                return indicator;
            }
        });
        mDataBinding.magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would not move the indicator. Only taps on
        // titles would change the page.
        ViewPagerHelper.bind(mDataBinding.magicIndicator, mDataBinding.viewPager);
    }

    @Override
    public void setListener() {
        mDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        builder.appModule(appComponent);
        builder.build().injectOrderFragment(this);
        // Called only after injectOrderFragment, because presenter stays null until
        // injection has filled it.
        presenter.attach(this, this);
    }


    @Override
    public MainFragmentOrderBinding inflateBinding() {
        // The binding is inflated from the fragment's own layout inflater, and initData relies on
        // mDataBinding already holding it.
        return MainFragmentOrderBinding.inflate(getLayoutInflater());
    }
}
