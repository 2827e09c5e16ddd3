/*
 * Lets the user pick a service city and hands it back as a ServiceAddressBean. The open-city list
 * arrives from OpenAreaPresenter as an encrypted string. onListRefreshed decrypts it, caches it in
 * AppCache and refills the hot, open and index lists in place, so the adapters, the sticky-title
 * decoration and the index bar built in initView keep reading the same list objects. A one-shot
 * location fix fills cityTv, and its text also serves as a state flag (locating, failed, or a city
 * name) for the confirm and locate taps. The search, hot-city, open-area and confirm paths all end
 * in selectCity, which looks up the city code in the cached message before posting and finishing.
 */
package com.st.main.view.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.main.R;
import com.st.main.bean.OpenAreaIndexBean;
import com.st.main.databinding.MainActivitySelectCityBinding;
import app.api.MainComponentImpl;
import app.presenter.OpenAreaPresenter;
import app.ui.contract.OpenAreaView;
import com.st.main.view.adapter.HotAreaAdapter;
import com.st.main.view.adapter.OpenAreaAdapter;
import com.st.main.view.adapter.SearchAreaAdapter;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.custom.ServiceAddressBean;
import com.st.publiclib.bean.response.common.ServiceCityInfoBean;
import com.st.publiclib.model.index.SuspensionItem;
import app.mvp.base.BasePresenter;
import app.base.network.ActivityComponent;
import app.storage.AppCache;
import app.config.AppConstants;
import app.util.AesUtils;
import com.st.publiclib.bean.response.common.CityMessageBean;
import com.st.publiclib.utils.LocationUtils;
import com.st.publiclib.utils.PermissionUtils;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.st.publiclib.widget.bar.SuspensionDecoration;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * City picker reached at "/main/selectCityActivity". It shows the located city, hot cities in a
 * header, open areas with sticky titles and an index bar, and a search list. The chosen city is
 * sent through BusUtils.post and the screen then finishes.
 */
@Route(path = "/main/selectCityActivity")
public class SelectCityActivity
        extends BaseActivity<MainActivitySelectCityBinding>
        implements OpenAreaView, PageLoadFrameLayout.PageLoadListener {

    //定位数据
    public AMapLocationClient locationClient = null;

    /**
     * Rebuilt together with locationClient on each startLocation call.
     */
    public AMapLocationClientOption locationOption;

    public HotAreaAdapter hotAreaAdapter;

    public OpenAreaAdapter openAreaAdapter;

    /**
     * The same list object is handed to SuspensionDecoration and to the index bar in initView. It
     * is refilled with clear/addAll and never reassigned, so both keep seeing the current entries.
     */
    public List<SuspensionItem> suspensionItems = new ArrayList<>();

    /**
     * Backing list of hotAreaAdapter; onHotCityClick indexes it with the adapter position.
     */
    public List<ServiceCityInfoBean> hotCities = new ArrayList<>();

    /**
     * Backing list of openAreaAdapter and the source the search filter scans; onListRefreshed
     * keeps it sorted by pinyin.
     */
    public List<OpenAreaIndexBean> openAreas = new ArrayList<>();

    /**
     * Holds the last location delivered to the listener, including ones with a non-zero error
     * code, and stays null until the first callback; onConfirmClick reads its coordinates.
     */
    public AMapLocation currentLocation;

    /**
     * Filled by the router; a value of 2 makes selectCity post under tag "9009", and any other
     * value posts under "9002".
     */
    @Autowired
    public int pageType;

    @Inject
    public OpenAreaPresenter presenter;

    /**
     * One-shot listener: the client is stopped after the first callback, whatever arrives, so a
     * new fix needs another startLocation call.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null callback leaves both cityTv and currentLocation unchanged, for example still
            // showing the locating text.
            if (null != location) {
                currentLocation = location;
                //解析定位结果
                if (location.getErrorCode() == 0) { //定位成功
                    binding.cityTv.setText(location.getCity());
                } else {
                    // The failure text is what onConfirmClick later treats as a request to retry.
                    binding.cityTv.setText(StringUtils.getString(R.string.public_location_fail));
                }
            }
            locationClient.stopLocation();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client created by the latest startLocation call, if one was built.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pinyin gets the city lexicon here, before any list data arrives, because onListRefreshed
        // builds every index key with Pinyin.toPinyin.
        Pinyin.Config config = Pinyin.newConfig();
        config.with(CnCityDict.getInstance());
        Pinyin.init(config);

        openAreaAdapter = new OpenAreaAdapter(R.layout.main_adapter_open_area, openAreas);
        binding.openAreaRv.setAdapter(openAreaAdapter);
        // The hot cities live in a header view of the open-area list, so they scroll with it and
        // sit above the first indexed group.
        View headerView = View.inflate(context, R.layout.main_header_hot_city, null);
        RecyclerView hotAreaRv = headerView.findViewById(R.id.hotAreaRv);
        hotAreaAdapter = new HotAreaAdapter(R.layout.main_adapter_hot_area, hotCities);
        hotAreaRv.setAdapter(hotAreaAdapter);
        openAreaAdapter.addHeaderView(headerView);

        //悬停索引
        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(this, suspensionItems);
        //设置标题高度
        suspensionDecoration.setTitleHeight(ConvertUtils.dp2px(40.0F));
        //设置背景颜色
        suspensionDecoration.setTitleBgColor(Color.WHITE);
        //设置标题字体大小
        suspensionDecoration.setTitleFontSize(ConvertUtils.dp2px(13.0F));
        //设置标题字体颜色
        suspensionDecoration.setTitleFontColor(ColorUtils.getColor(R.color.ui_c_333333));
        // The decoration draws group titles from suspensionItems, which is still empty at this
        // point and is filled later by onListRefreshed.
        binding.openAreaRv.addItemDecoration(suspensionDecoration);

        //导航索引
        binding.indexBar.setHintView(binding.indexHintTv);
        binding.indexBar.setNeedRealIndex(true);
        // Declares the data already ordered; onListRefreshed keeps this true by sorting openAreas
        // before copying them into suspensionItems.
        binding.indexBar.setSourceSorted(true);
        // The cast throws ClassCastException unless openAreaRv uses a LinearLayoutManager or has
        // none.
        binding.indexBar.setLayoutManager((LinearLayoutManager) binding.openAreaRv.getLayoutManager());
        //数据源
        binding.indexBar.setSourceData(suspensionItems);
        binding.indexBar.invalidate();

        // Binds the page loader with this activity as its listener, so a reload request from it
        // arrives in onPageLoad.
        pageLoader.bindLoadFrame(binding.pageLoadLayout, this);
        // Shows the full-page loading state and asks the presenter for the city list; onListLoaded
        // or onDataError ends that state.
        setPageState(BasePresenter.LoadMode.PAGE);

        // Locating starts whether or not location services are on. The dialog below only opens the
        // system settings and starts no new attempt afterwards.
        startLocation();
        if (!LocationUtils.isLocationEnabled()) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitleText(StringUtils.getString(R.string.public_wxts));
            dialog.setContentText(StringUtils.getString(R.string.public_text_10));
            dialog.setRightText(StringUtils.getString(R.string.public_text_11));
            dialog.setOnRightClickListener(view -> {
                dialog.dismiss();
                LocationUtils.openLocationSettings();
            });
            dialog.show();
        }
    }

    @Override
    public void setListener() {
        binding.backIv.setOnClickListener(this::onBackClick);
        //搜索
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text rebuilds the result list and sets a new SearchAreaAdapter.
                // Clearing the field only hides searchRv and leaves its last adapter in place.
                if (editable.length() > 0) {
                    ArrayList<OpenAreaIndexBean> result = new ArrayList<>();
                    binding.searchRv.setVisibility(View.VISIBLE);
                    for (OpenAreaIndexBean bean: openAreas) {
                        // A bean matches if its short Chinese name contains the text
                        // (case-sensitive) or its pinyin starts with the text, with both sides
                        // lowercased. For example, "Su" matches a city whose pinyin begins with
                        // "su", and "州" matches any name containing that character.
                        if (bean.getCity().contains(editable) || bean.getBaseIndexPinyin().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                            result.add(bean);
                        }
                    }
                    BaseQuickAdapter adapter = new SearchAreaAdapter(R.layout.main_adapter_search_area, result);
                    binding.searchRv.setAdapter(adapter);
                    // With no matches, the empty layout is shown instead of a blank list.
                    adapter.setEmptyView(View.inflate(context, R.layout.public_adapter_empty, null));
                    // The listener closes over this keystroke's result list, so the position
                    // indexes the filtered entries, not openAreas.
                    adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                        ServiceAddressBean addressBean = new ServiceAddressBean();
                        // The full name goes into cityName and the short name into hotelAddress,
                        // which selectCity uses to find the city code.
                        addressBean.setCityName(result.get(position).getFullCity());
                        addressBean.setLongitude(result.get(position).getCityLongitude());
                        addressBean.setLatitude(result.get(position).getCityLatitude());
                        addressBean.setHotelAddress(result.get(position).getCity());
                        selectCity(addressBean);
                    });
                } else {
                    binding.searchRv.setVisibility(View.GONE);
                }

            }
        });

        //定位
        binding.locateIv.setOnClickListener(this::onLocationClick);
        //确定
        binding.cityTv.setOnClickListener(this::onConfirmClick);
        //选择热门城市
        hotAreaAdapter.setOnItemClickListener((adapter, view, position) -> onHotCityClick(adapter, view, position));
        //选择开放区域
        openAreaAdapter.setOnItemClickListener((adapter, view, position) -> onOpenAreaClick(adapter, view, position));
    }

    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        // Must run before initView, because initView's setPageState call uses the injected
        // presenter.
        MainComponentImpl.builder().appModule(appComponent).build().injectSelectCityActivity(this);
        presenter.attach(this, this);
    }

    /**
     * Only PAGE shows the loading overlay; other modes reload without it.
     */
    public final void setPageState(BasePresenter.LoadMode mode) {
        if (mode == BasePresenter.LoadMode.PAGE) {
            pageLoader.showLoading();
        }
        presenter.loadList(mode);
    }

    @Override
    public void onPageLoad() {
        setPageState(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public void onListLoaded(String data) {
        // Reuses the refresh path, then swaps the loading overlay for the content.
        onListRefreshed(data);
        pageLoader.showContent();
    }

    /**
     * The open cities: kept in AppCache for the city-code look-ups, the hot ones in the header and
     * all of them indexed by the pinyin of their short name ("苏州" for "苏州市").
     */
    @Override
    public void onListRefreshed(String data) {
        // The payload is decrypted with AppConstants.signKey before Gson parses it. The parsed
        // message is what selectCity later reads back from AppCache.
        CityMessageBean cityMessage = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), CityMessageBean.class);
        AppCache.getInstance().setCityMessage(cityMessage);
        hotCities.clear();
        hotCities.addAll(cityMessage.getHotAreas());
        openAreas.clear();
        for (ServiceCityInfoBean info : cityMessage.getOpenAreas()) {
            OpenAreaIndexBean bean = new OpenAreaIndexBean();
            bean.setFullCity(info.getName());
            bean.setCity(info.getName().endsWith("市") ? info.getName().substring(0, info.getName().length() - 1) : info.getName());
            bean.setCityLatitude(info.getCityLatitude());
            bean.setCityLongitude(info.getCityLongitude());
            bean.setBaseIndexPinyin(Pinyin.toPinyin(bean.getCity(), ""));
            // The index tag is the first pinyin letter, uppercased; for example, pinyin starting
            // "su" gives "S". An empty pinyin or a first character outside A-Z gives "#".
            String tag = bean.getBaseIndexPinyin().isEmpty() ? "#" : bean.getBaseIndexPinyin().substring(0, 1).toUpperCase();
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
            openAreas.add(bean);
        }
        // Sorts by the whole pinyin string with case-sensitive String.compareTo, so cities sharing
        // a first letter end up next to each other. Collections.sort is stable, so equal pinyin
        // keeps its insertion order.
        Collections.sort(openAreas, (a, b) -> a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin()));
        suspensionItems.clear();
        // Copies the same bean objects, so the decoration titles and index entries follow the
        // order of openAreas.
        suspensionItems.addAll(openAreas);
        hotAreaAdapter.notifyDataSetChanged();
        openAreaAdapter.notifyDataSetChanged();
        // Redraws the index bar now that suspensionItems holds data.
        binding.indexBar.invalidate();
    }

    @Override
    public void onDataError(String msg) {
        // Once content has been shown, a failed reload leaves the existing list on screen rather
        // than switching to the error page.
        if (!pageLoader.isLoaded()) {
            pageLoader.showError();
        }
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        //声明AMapLocationClient类对象
        try {
            // Each call releases the last client and builds a new one. Any exception is printed and
            // swallowed, so cityTv keeps its current text.
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MainActivitySelectCityBinding createBinding() {
        return MainActivitySelectCityBinding.inflate(getLayoutInflater());
    }

    /**
     * Fills in the city code by testing data.getHotelAddress() as a substring of each cached
     * open-area name, and the last match wins; for example, "苏州" matches "苏州市". With a cached
     * message but no match, it shows a toast and stays open. With no cached message, it skips the
     * check and posts the bean without a code.
     */
    public void selectCity(ServiceAddressBean data) {
        if (!ObjectUtils.isEmpty(AppCache.getInstance().getCityMessage())) {
            List<ServiceCityInfoBean> list = AppCache.getInstance().getCityMessage().getOpenAreas();
            if(ObjectUtils.isNotEmpty(list)) {
                for (ServiceCityInfoBean serviceCityInfoBean : list) {
                    // An empty hotelAddress is contained in every name, so it would take the last
                    // open area's code.
                    if (serviceCityInfoBean.getName().contains(data.getHotelAddress())) {
                        data.setCityCode(serviceCityInfoBean.getCode());
                    }
                }
            }
            if (TextUtils.isEmpty(data.getCityCode())) {
                ToastUtils.showLong("您当前所在城市服务还未开通，敬请关注");
                return;
            }
        }
        if (pageType == 2) {
            BusUtils.post("9009", data);
        } else {
            BusUtils.post("9002", data);
        }
        // Reached only after a post; the no-code branch above returns first and keeps the picker
        // open.
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * With location services on, this asks for fine location and, once granted, restarts locating
     * unless a request is already running; denials change nothing. With services off, it shows the
     * same settings dialog as initView.
     */
    private void onLocationClick(View view) {
        if(LocationUtils.isLocationEnabled()) {
            PermissionUtils.requestPermissions(this, new String[][]{
                    {Manifest.permission.ACCESS_FINE_LOCATION},
                    {"位置信息"}
            }, new PermissionUtils.Callback() {
                @Override
                public void onGranted() {
                    // The locating text doubles as an in-progress flag, so repeated taps do not
                    // start overlapping requests.
                    if (!binding.cityTv.getText().equals(StringUtils.getString(R.string.public_in_location))) {
                        binding.cityTv.setText(StringUtils.getString(R.string.public_in_location));
                        startLocation();
                    }
                }

                @Override
                public void onDenied() {

                }

                @Override
                public void onDeniedForever() {

                }
            }, true);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitleText(StringUtils.getString(R.string.public_wxts));
            dialog.setContentText(StringUtils.getString(R.string.public_text_10));
            dialog.setRightText(StringUtils.getString(R.string.public_text_11));
            dialog.setOnRightClickListener(button -> {
                dialog.dismiss();
                LocationUtils.openLocationSettings();
            });
            dialog.show();
        }
    }

    /**
     * A tap acts on cityTv's current text. The failure string triggers a retry, and the locating
     * string is ignored. Any other text is picked as the city, with currentLocation's coordinates.
     */
    private void onConfirmClick(View view) {
        if (binding.cityTv.getText().equals(StringUtils.getString(R.string.public_location_fail))) {
            binding.cityTv.setText(StringUtils.getString(R.string.public_in_location));
            startLocation();
        } else {
            if (!binding.cityTv.getText().equals(StringUtils.getString(R.string.public_in_location))) {
                // currentLocation is null until the first location callback; in that case the tap
                // does nothing.
                if (currentLocation != null) {
                    ServiceAddressBean addressBean = new ServiceAddressBean();
                    addressBean.setCityName(binding.cityTv.getText().toString());
                    addressBean.setLatitude(currentLocation.getLatitude());
                    addressBean.setLongitude(currentLocation.getLongitude());
                    addressBean.setHotelAddress(binding.cityTv.getText().toString());
                    selectCity(addressBean);
                }
            }
        }
    }

    /**
     * Uses the full name for both fields; selectCity's substring test then compares it against the
     * cached open-area names.
     */
    private void onHotCityClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceAddressBean data = new ServiceAddressBean();
        data.setCityName(hotCities.get(position).getName());
        data.setLatitude(hotCities.get(position).getCityLatitude());
        data.setLongitude(hotCities.get(position).getCityLongitude());
        data.setHotelAddress(hotCities.get(position).getName());
        selectCity(data);
    }

    /**
     * Uses the short name (with the trailing 市 removed) for both fields, unlike the search path,
     * which keeps the full name in cityName. The position indexes openAreas directly.
     */
    private void onOpenAreaClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceAddressBean data = new ServiceAddressBean();
        data.setCityName(openAreas.get(position).getCity());
        data.setLatitude(openAreas.get(position).getCityLatitude());
        data.setLongitude(openAreas.get(position).getCityLongitude());
        data.setHotelAddress(openAreas.get(position).getCity());
        selectCity(data);
    }

}
