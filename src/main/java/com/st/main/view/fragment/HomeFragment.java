/*
 * Shows four order-list pages in a swipeable pager with a tab indicator, plus a date-range filter
 * and background location tracking. startDate and endDate are shared state, set by
 * selectDateFilter, the quick-date buttons and the popup result in bus1. Each page switch, resume,
 * unhide or filter change passes them to the current OrderListFragment through updateQuery. An
 * AMapLocationClient feeds the listener, which caches a fix in AppCache and uploads through the
 * presenter on the first fix or after a move of more than 100 m. onConfigLoaded compares the
 * dictionary version with the cached config and calls loadDictList when needed, and onDictLoaded
 * caches the decoded list.
 */
package com.st.main.view.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.base.network.ActivityComponent;
import app.storage.AppCache;
import app.config.AppConstants;
import app.util.AesUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.location.LocationConverter;
import com.app.common.view.dialog.TipDialog;
import app.api.MainComponentImpl;
import app.presenter.LocationPresenter;
import app.ui.contract.HomeView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.st.main.R;
import com.st.main.databinding.MainFragmentHomeBinding;
import com.st.main.view.adapter.OrderListFragmentAdapter;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.bean.response.home.ConfigInfoBean;
import com.st.publiclib.bean.response.home.DictInfoBean;
import com.st.publiclib.bean.response.home.FilterDateBean;
import com.st.publiclib.bean.response.home.LocationInfoBean;
import com.st.publiclib.view.popup.AccountDateFilterPop;
import com.st.publiclib.widget.magicIndicator.ScaleTransitionPagerTitleView;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/main/homeFragment")
public class HomeFragment extends BaseFragment<MainFragmentHomeBinding> implements HomeView, PageLoadFrameLayout.OnPageReloadListener {


    @Inject
    public LocationPresenter presenter;

    /**
     * 0 means all dates, 1 today, 2 tomorrow and 3 a custom range from the popup. The quick
     * buttons do nothing when their value is already chosen.
     */
    public int dateFilter;

    /**
     * Index i here is also the page index, the queryType given to that page and its position in
     * fragments. All three must stay in the same order.
     */
    public final String[] tabTitles = {"待接单", "待服务", "已完成", "已取消"};

    /**
     * Filled once in onFragmentCreated, one entry per tab. Every handler looks up the current page
     * by the pager's current item, so a missing or extra entry breaks that lookup.
     */
    public List<OrderListFragment> fragments = new ArrayList<>();

    // 声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * Dates in the form "yyyy-MM-dd", or empty strings for no date limit. selectDateFilter(0) runs
     * first in onFragmentCreated, so the pages never receive null.
     */
    public String startDate;
    public String endDate;
    /**
     * The last popup shown is kept, so a second tap on the custom filter closes it instead of
     * opening another.
     */
    public BasePopupView filterPopup;

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a non-zero error code is ignored, and the cached fix stays as it
            // is.
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (location.getErrorCode() == 0) {
                    LocationInfoBean locationPoint = AppCache.getInstance().getLocation();
                    // With no cached fix, the first good fix is saved and uploaded directly.
                    if (!ObjectUtils.isNotEmpty(locationPoint)) {
                        saveLocation(location);
                    } else {
                        //定位成功回调信息，设置相关消息
                        DPoint cachedPoint = new DPoint(locationPoint.getLatitude(), locationPoint.getLongitude());
                        DPoint newPoint = new DPoint(location.getLatitude(), location.getLongitude());
                        float distance = CoordinateConverter.calculateLineDistance(cachedPoint, newPoint);
                        LogUtils.i("实时定位成功-两个位置相距" + distance);
                        // For example, a new fix 80 m from the cached one changes nothing, while
                        // one 150 m away replaces the cache and triggers an upload. This limits
                        // uploads while the device barely moves.
                        if (distance > 100) {
                            saveLocation(location);
                        }
                    }
                }
            }
        }
    };


    public final void startLocation() {
        //初始化定位
        try {
            // If setup throws, the error is only printed. locationClient may then still be null,
            // so the next onResume tries again.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveLocation(AMapLocation location) {
        // The fix is written to AppCache before uploadLocation is called, and that call is given
        // no location argument.
        LocationInfoBean locationInfoBean = LocationConverter.toLocationInfo(location);
        AppCache.getInstance().setLocation(locationInfoBean);
        presenter.uploadLocation();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // Sets the all-dates state and empty date strings before any page exists or is queried.
        selectDateFilter(0);
        for (int i = 0; i < tabTitles.length; i++) {
            OrderListFragment orderListFragment = new OrderListFragment();

            Bundle bundle = new Bundle();
            // Maps tab i to queryType i, so tab 2 gets queryType 2.
            if (i == 0) {
                bundle.putInt("queryType", 0);
            } else if (i == 1) {
                bundle.putInt("queryType", 1);
            } else if (i == 2) {
                bundle.putInt("queryType", 2);
            } else if (i == 3) {
                bundle.putInt("queryType", 3);
            }

            orderListFragment.setArguments(bundle);
            fragments.add(orderListFragment);
        }
        OrderListFragmentAdapter orderListFragmentAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), tabTitles, fragments);
        binding.viewPager.setAdapter(orderListFragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles evenly across the bar instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.ui_c_333333));
                // Normal and selected colours are the same, so colour does not mark the chosen
                // tab. The line indicator does.
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.ui_c_333333));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(v -> {
                    onTitleSelected(index, v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 35));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.ui_main));
                return linePagerIndicator;
            }

            private void onTitleSelected(int index, View v) {
                binding.viewPager.setCurrentItem(index);
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.lineView.setVisibility(View.GONE);

        //检测权限,请求定位
        if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionTip();
        } else {
            startLocation();
        }

        // Runs whether or not location is allowed. onPageReload repeats the same call.
        presenter.loadConfigList();
    }

    @Override
    public void setListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 1 shows binding.dateLl. Each page switch reruns the new page's query with
                // the current range, so a range picked on one page carries over to the others.
                if (position == 1) {
                    binding.dateLl.setVisibility(View.VISIBLE);
                } else {
                    binding.dateLl.setVisibility(View.GONE);
                }

                // Relies on the fragments order matching the page order.
                fragments.get(position).updateQuery(startDate, endDate);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.todayTv.setOnClickListener(this::onTodayClick);
        binding.tomorrowTv.setOnClickListener(this::onTomorrowClick);
        binding.allTv.setOnClickListener(this::onAllDatesClick);
        binding.customLl.setOnClickListener(this::onFilterClick);
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectHomeFragment(this);
        // Injection must come before attach, because presenter is null until the component has
        // run.
        presenter.attach(this, this);
    }


    @Override
    public MainFragmentHomeBinding inflateBinding() {
        return MainFragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onPageReload() {
        presenter.loadConfigList();
    }

    /**
     * Resets all buttons to neutral first, then highlights one. An unknown value such as 4 leaves
     * every button neutral and the dates unchanged, while still storing the value in dateFilter.
     */
    public final void selectDateFilter(int filter) {
        dateFilter = filter;
        binding.todayTv.setBackgroundResource(R.drawable.order_f0f0f0_radius_6dp);
        binding.tomorrowTv.setBackgroundResource(R.drawable.order_f0f0f0_radius_6dp);
        binding.allTv.setBackgroundResource(R.drawable.order_f0f0f0_radius_6dp);
        binding.todayTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        binding.tomorrowTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        binding.allTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        binding.customTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));

        if (dateFilter == 1) {
            binding.todayTv.setBackgroundResource(R.drawable.order_e0ecff_radius_6dp);
            binding.todayTv.setTextColor(ColorUtils.getColor(R.color.ui_main));
            // Filter 1 pins both start and end to today.
            startDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            endDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        } else if (dateFilter == 2) {
            binding.tomorrowTv.setBackgroundResource(R.drawable.order_e0ecff_radius_6dp);
            binding.tomorrowTv.setTextColor(ColorUtils.getColor(R.color.ui_main));

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Filter 2 pins the range to tomorrow. Calendar rolls over month and year ends, so the
            // last day of a month gives the first day of the next.
            calendar.add(Calendar.DATE, 1);
            Date tomorrow = calendar.getTime();
            String tomorrowDate = format.format(tomorrow);

            startDate = tomorrowDate;
            endDate = tomorrowDate;

        } else if (dateFilter == 0) {
            binding.allTv.setBackgroundResource(R.drawable.order_e0ecff_radius_6dp);
            binding.allTv.setTextColor(ColorUtils.getColor(R.color.ui_main));
            // Empty strings stand for no date limit on the order query.
            startDate = "";
            endDate = "";
        } else if (dateFilter == 3) {
            // Filter 3 only recolours binding.customTv and keeps whatever dates are already set, which is
            // how the filtered range survives selectDateFilter(3).
            binding.customTv.setTextColor(ColorUtils.getColor(R.color.ui_main));
        }
    }

    /**
     * Only informs the user. It shows one button and does not request the permission.
     */
    public final void showLocationPermissionTip() {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTitle("注意");
        tipDialog.setContent("您的定位权限未开启，为了不影响计算您的车费，请去设置打开您的定位权限哦!");
        tipDialog.setButtonText("确定");
        tipDialog.show();
    }

    private void onTodayClick(View v) {
        // For example, tapping "today" twice queries once. The second tap returns here.
        if (dateFilter == 1) {
            return;
        }
        selectDateFilter(1);
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
    }

    private void onTomorrowClick(View v) {
        if (dateFilter == 2) {
            return;
        }
        selectDateFilter(2);
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
    }

    private void onAllDatesClick(View v) {
        if (dateFilter == 0) {
            return;
        }
        selectDateFilter(0);
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
    }

    private void onFilterClick(View v) {

        // Makes the custom filter tap a toggle: a tap while the popup is open only closes it.
        if (ObjectUtils.isNotEmpty(filterPopup) && filterPopup.isShow()) {
            // 如果过滤弹出框已经显示，则不重复显示
            filterPopup.dismiss();
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(binding.customLl);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss() {
                super.onDismiss();
            }
        });

        // The popup opens on the current range, so the user edits the dates already in force.
        BasePopupView basePopupView = new AccountDateFilterPop(context, startDate, endDate);
        builder.asCustom(basePopupView);

        filterPopup = basePopupView;
        basePopupView.show();
    }

    /**
     * Popup result. Both dates give that range, only a start date S gives S to S, only an end date
     * E gives E to E, and neither clears both to empty. A null bean keeps the old range but still
     * queries and switches to filter 3.
     */
    public void bus1(FilterDateBean filterDateBean) {
        if (filterDateBean != null) {
            if (!TextUtils.isEmpty(filterDateBean.getStartDate()) && !TextUtils.isEmpty(filterDateBean.getEndDate())) {
                startDate = filterDateBean.getStartDate();
                endDate = filterDateBean.getEndDate();
            } else if (!TextUtils.isEmpty(filterDateBean.getStartDate()) && TextUtils.isEmpty(filterDateBean.getEndDate())) {
                startDate = filterDateBean.getStartDate();
                endDate = filterDateBean.getStartDate();
            } else if (TextUtils.isEmpty(filterDateBean.getStartDate()) && !TextUtils.isEmpty(filterDateBean.getEndDate())) {
                startDate = filterDateBean.getEndDate();
                endDate = filterDateBean.getEndDate();
            } else {
                startDate = "";
                endDate = "";
            }
        }
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
        // selectDateFilter(3) leaves the dates untouched, so the range set above stays in force.
        selectDateFilter(3);
    }

    /**
     * Resets to all dates and queries the current page again.
     */
    public void bus1() {
        selectDateFilter(0);
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
    }


    @Override
    public void onLocationUploaded(String value) {

    }

    /**
     * 字典加载成功
     */
    @Override
    public void onDictLoaded(String value) {
        List<DictInfoBean> dictInfoBeans = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), GsonUtils.getListType(DictInfoBean.class));
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)===111=>>" + AesUtils.decrypt(AppConstants.signKey, value));
        ArrayList<DictInfoBean> dictInfoBeanArrayList = new ArrayList<>();
        // The parsed list is copied into a new ArrayList, and the copy is what gets cached.
        dictInfoBeanArrayList.addAll(dictInfoBeans);
        AppCache.getInstance().setDictList(dictInfoBeanArrayList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("==onDestroy===");
        // Stops and releases the location client only if one was started.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the current page is refreshed with the kept range.
        if (!hidden) {
            OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
            orderListFragment.updateQuery(startDate, endDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the current page on every resume. The toast repeats on each resume while
        // permission is missing, and tracking starts only if no client exists yet.
        OrderListFragment orderListFragment = fragments.get(binding.viewPager.getCurrentItem());
        orderListFragment.updateQuery(startDate, endDate);
        //检测权限,请求定位
        if (!PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.showLong("您的定位权限未开启，会影响您的车费哦!");
        } else {
            //启动定位
            if (locationClient == null) {
                startLocation();
            }
        }

    }

    @Override
    public void onConfigLoaded(String value) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)=System=>>" + AesUtils.decrypt(AppConstants.signKey, value));
        // The config is decrypted, parsed and then compared with the cache. With no cached config,
        // or a different dictionary version, or the same version but an empty cached dictionary,
        // the dictionary is reloaded and the new config saved. With the same version and a cached
        // dictionary, nothing is reloaded and the config is not saved again.
        ConfigInfoBean configInfoBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), ConfigInfoBean.class);
        //获取本地的配置
        ConfigInfoBean localConfigInfoBean = AppCache.getInstance().getConfigInfo();
        if (localConfigInfoBean != null) {
            //判断字典表是否有更新
            if (configInfoBean != null && !configInfoBean.getDICT_VERSION().equals(localConfigInfoBean.getDICT_VERSION())) {
                presenter.loadDictList();
                AppCache.getInstance().setConfigInfo(configInfoBean);
            } else if (AppCache.getInstance().getDictList() == null || AppCache.getInstance().getDictList().size() == 0) {
                presenter.loadDictList();
                AppCache.getInstance().setConfigInfo(configInfoBean);
            }
        } else {
            //加载字典表
            presenter.loadDictList();
            AppCache.getInstance().setConfigInfo(configInfoBean);
        }
    }

}
