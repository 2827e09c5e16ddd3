/*
 * Lets the user pick a service address from a map: the map is centered on a passed-in address or
 * on one device location fix, a 5000 m nearby POI search fills one list, and typing runs a keyword
 * search in the city shown in cityTv that fills a second list. isSearch and searchType together
 * decide whether a new search may start and which list an answer fills, while poiQuery marks the
 * latest request so that answers to older requests are dropped. Tapping a POI matches its city
 * against the cached open areas, which onCityLoaded fills, and posts the address on the bus before
 * closing. The adapters that setListener wires up are created in initView, so initView has to run
 * first.
 */
package com.st.main.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import app.presenter.CityPresenter;
import app.api.MainComponentImpl;
import app.ui.contract.CityView;
import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.common.widget.recycleview.RecycleViewDivider;
import com.st.main.R;
import com.st.main.databinding.MainActivityConfirmServiceAddressBinding;
import com.st.main.view.adapter.CitySearchAdapter;
import com.st.main.view.adapter.CurrentNearAddressAdapter;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.custom.ServiceAddressBean;
import com.st.publiclib.bean.response.common.CityMessageBean;
import com.st.publiclib.bean.response.common.ServiceCityInfoBean;
import com.st.publiclib.bean.response.common.ServiceH5AddressBean;
import com.st.publiclib.bean.response.main.CityInfoBean;
import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 确认服务地址
 */
@Route(path = "/main/confirmServiceAddressActivity")
public class ConfirmServiceAddressActivity extends BaseActivity<MainActivityConfirmServiceAddressBinding> implements CityView, PoiSearch.OnPoiSearchListener{


    /**
     * Injected in setupActivityComponent and attached there, so it is null until that method has
     * run.
     */
    @Inject
    public CityPresenter presenter;

    /**
     * Taken from the map view in init; moveCameraToCenter and addLocationMarker use it without a
     * null check, so init must come first.
     */
    public AMap aMap;

    /**
     * Filled by ARouter; when its city name is non-empty, the device location is never requested.
     */
    @Autowired
    public ServiceH5AddressBean serviceAddress;

    //附近地址列表
    public CurrentNearAddressAdapter nearAddressAdapter;
    //搜索结果列表
    public CitySearchAdapter searchResultAdapter;
    /**
     * Replaced by each search; onPoiSearched keeps only an answer whose query equals poiQuery, so
     * starting a new search or setting it to null drops any answer still pending.
     */
    public PoiSearch poiSearch;
    public PoiSearch.Query poiQuery;

    //经纬度信息
    public LatLng center;

    /**
     * Holds the last accepted answer; answers with an error code or a stale query never reach it.
     */
    public PoiResult poiResult;

    /**
     * Both lists are handed to their adapters and changed in place, so item positions in the click
     * handlers index straight into them.
     */
    public List<PoiItem> nearAddresses =new ArrayList<>();
    public List<PoiItem> searchResults =new ArrayList<>();
    /**
     * The last fix with error code 0; bus2 compares its city to the chosen city.
     */
    public AMapLocation aMapLocation;

    /**
     * onPoiSearched fills nearAddresses only for 1, and every other value fills searchResults.
     */
    public int searchType=0;  //0 无搜索，1 附近搜索, 2 关键词搜索
    /**
     * While true, location fixes start no new search, nor text changes during a nearby search, nor
     * city changes during a keyword search; the answer to poiQuery, a failed search or clearing the
     * keyword sets it back to false.
     */
    public boolean isSearch =false; //当前是否正在查询

    public AMapLocationClientOption locationOption;
    /**
     * Set from a successful fix or from bus2, and boxed so they stay null until then.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Created only in startLocation, so it stays null when a passed-in address is used, which is
     * why onDestroy checks it.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a non-zero error code changes nothing on screen, but location is
            // still stopped below.
            if(location!=null){
                if (location.getErrorCode() == 0) {
                    aMapLocation =location;
                    latitude=location.getLatitude();
                    longitude=location.getLongitude();
                    mBinding.cityTv.setText(location.getCity());
                    center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    moveCameraToCenter();
                    if(!isSearch) {
                        isSearch =true;
                        searchType = 1;
                        searchNearbyPois();
                    }
                }
            }
            // Stops after the first callback, whether it succeeded or not, so each startLocation
            // call yields at most one fix; locationClient is set here because this listener is
            // registered only in startLocation.
            locationClient.stopLocation();
        }
    };

    /**
     * Builds the component, injects presenter and attaches it to this activity as view and
     * context.
     */
    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        builder.appModule(activityComponent);
        builder.build().injectConfirmServiceAddressActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public MainActivityConfirmServiceAddressBinding getViewBinding() {
        return MainActivityConfirmServiceAddressBinding.inflate(getLayoutInflater());
    }

    /**
     * Keeps the first map instance on repeated calls.
     */
    public final void init() {
        if (aMap == null) {
            aMap = mBinding.mapView.getMap();
        }

    }

    /**
     * The map view needs the activity lifecycle forwarded to it; the location client, if one was
     * created, is destroyed as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }





    @Override
    public void initView(Bundle savedInstanceState) {

        mBinding.mapView.onCreate(savedInstanceState);
        init();
        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls; any
        // other child there is left visible.
        View zoomControl = mBinding.mapView.getChildAt(1);
        if (zoomControl != null &&
                (zoomControl instanceof ImageView|| (zoomControl instanceof ZoomControls))) {
            zoomControl.setVisibility(View.INVISIBLE);
        }

        nearAddressAdapter=new CurrentNearAddressAdapter(R.layout.main_adapter_near_address_1,nearAddresses);
        RecycleViewDivider nearDivider=new RecycleViewDivider(mContext,LinearLayoutManager.HORIZONTAL
                ,1,Color.parseColor("#eeeeee"));
        // Divider inset of 37 dp for the nearby list, against 15 dp for the search list below.
        nearDivider.setMargin(ConvertUtils.dp2px(37f));
        mBinding.nearRv.addItemDecoration(nearDivider);
        mBinding.nearRv.setAdapter(nearAddressAdapter);


        searchResultAdapter=new CitySearchAdapter(R.layout.main_adapter_poi_city_search,searchResults);
        mBinding.searchRv.setAdapter(searchResultAdapter);
        RecycleViewDivider searchDivider=new RecycleViewDivider(mContext,LinearLayoutManager.HORIZONTAL
                ,1,Color.parseColor("#E0E0E0"));
        searchDivider.setMargin(ConvertUtils.dp2px(15f));
        mBinding.searchRv.addItemDecoration(searchDivider);
        // Shown by the search adapter when it has no rows; its image is hidden and only the text
        // remains.
        View emptyView = View.inflate(mContext, R.layout.public_adapter_empty, null);
        ImageView dataIv = emptyView.findViewById(com.st.publiclib.R.id.imgIv);
        TextView dataTv = emptyView.findViewById(com.st.publiclib.R.id.dataTv);
        dataIv.setVisibility(View.GONE);
        dataTv.setText("暂无结果");
        searchResultAdapter.setEmptyView(emptyView);


        // A passed-in address whose city name passes ObjectUtils.isNotEmpty positions the map directly; otherwise the
        // device location is requested.
        if(serviceAddress!=null && ObjectUtils.isNotEmpty(serviceAddress.getCityName())){
            mBinding.cityTv.setText(serviceAddress.getCityName());
            center = new LatLng(serviceAddress.getLatitude(), serviceAddress.getLongitude());
            moveCameraToCenter();
            // isSearch is still false here, so the nearby search always starts on this path.
            if(!isSearch) {
                isSearch =true;
                searchType = 1;
                searchNearbyPois();
            }
        }else{
            startLocation();
        }







        // Fetches city data whose answer, through onCityLoaded, fills the open-area cache that
        // selectPoiAddress reads; while that cache is empty, tapping an address does nothing.
        loadCityInfo(BasePresenter.LoadMode.JINGMO);

    }

    @Override
    public void setListener() {
        mBinding.cityTv.setOnClickListener(view -> ARouter.getInstance().build("/main/selectCityActivity")
                .withInt("pageType", 2)
                .navigation());

        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty trimmed text cancels only a keyword search, by dropping its query and
                // freeing the flag; a running nearby search keeps its flag.
                if (mBinding.searchEt.getText().toString().trim().length() == 0) {
                    if (searchType == 2) {
                        poiQuery = null;
                        isSearch = false;
                    }
                    searchResults.clear();
                    mBinding.searchRv.setVisibility(View.GONE);
                } else {
                    // Text is searched when idle or when a keyword search is already running,
                    // which it replaces; while a nearby search is running the change is ignored,
                    // so typing "a" then shows no results until the next edit after that search
                    // ends.
                    if(!isSearch || searchType == 2) {
                        isSearch =true;
                        searchType = 2;
                        searchPoisByKeyword();
                    }
                }
            }
        });

        // Returning false lets the EditText still handle the touch and place its cursor.
        mBinding.searchEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mBinding.searchEt.setCursorVisible(true);
                mBinding.clearIv.setVisibility(View.VISIBLE);
                mBinding.cancelTv.setVisibility(View.VISIBLE);
            }
                return false;
        });
        // The IME search key only hides the keyboard, since searching already runs on every text
        // change.
        mBinding.searchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                mBinding.searchEt.setCursorVisible(false);
                return true;
            }
            return false;
        });
        mBinding.clearIv.setOnClickListener(this::onClearClick);
        mBinding.cancelTv.setOnClickListener(this::onCancelSearchClick);
        mBinding.locationIv.setOnClickListener(this::onLocateClick);
        nearAddressAdapter.setOnItemClickListener((adapter, view, position) -> onNearAddressClick(adapter,view,position));
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> onSearchResultClick(adapter,view,position));
    }

    /**
     * 清空搜索
     */
    public void clearSearchInput(){
        mBinding.searchEt.setCursorVisible(false);
        KeyboardUtils.hideSoftInput(this);
        mBinding.cancelTv.setVisibility(View.GONE);
        mBinding.clearIv.setVisibility(View.GONE);
        mBinding.searchRv.setVisibility(View.GONE);
        searchResults.clear();
        mBinding.searchEt.setText("");

    }

    /**
     * 清空搜索
     * @param view
     */
    private void onClearClick(View view) {
        clearSearchInput();
    }

    /**
     * 取消搜索
     * @param view
     */
    private void onCancelSearchClick(View view){
        clearSearchInput();
    }



    /**
     * Re-centers on center, which may be a chosen city rather than the device location; nothing
     * happens before any center is known.
     */
    private void onLocateClick(View v){
        if (center != null) {
            moveCameraToCenter();
        }
    }

    private void onNearAddressClick(BaseQuickAdapter adapter,View view,int position){
        // The adapter shows this same list, so the position maps directly to the POI.
        PoiItem item=nearAddresses.get(position);
        selectPoiAddress(item);
    }

    private void onSearchResultClick(BaseQuickAdapter adapter, View view, int position){
        PoiItem item=searchResults.get(position);
        selectPoiAddress(item);
    }


    /**
     * 选择搜索结果里的地址
     * @param item
     */
    public final void selectPoiAddress(PoiItem item){
            // Nothing is posted or shown when no city message is cached; with cached data but no
            // matching area, a toast explains the city is not served.
            String cityCode=null;
            if(AppCache.getInstance().getCityMessage() !=null){
                List<ServiceCityInfoBean> serviceCityInfoBeans = AppCache.getInstance().getCityMessage().getOpenAreas();
                if (ObjectUtils.isNotEmpty(serviceCityInfoBeans)) {
                    for (ServiceCityInfoBean serviceCityInfoBean : serviceCityInfoBeans) {
                        // When StringUtils.isEmpty holds for the POI's city name, its province name is matched
                        // instead; the last open area whose name contains it supplies the code.
                        String areaName=StringUtils.isEmpty(item.getCityName())?item.getProvinceName():item.getCityName();
                            if (serviceCityInfoBean.getName().contains(areaName)) {
                                cityCode = serviceCityInfoBean.getCode();
                            }
                    }
                }
                if(!TextUtils.isEmpty(cityCode)){
                    // The street text is title and snippet joined with no separator; the city code
                    // comes from the matched open area, not from the POI.
                    ServiceAddressBean selectedAddress = new MyAddressBean();
                    selectedAddress.setLatitude(item.getLatLonPoint().getLatitude());
                    selectedAddress.setLongitude(item.getLatLonPoint().getLongitude());
                    selectedAddress.setHotelAddress(item.getTitle()+ item.getSnippet());
                    selectedAddress.setCityName(item.getCityName());
                    selectedAddress.setCityCode(cityCode);
                    // The chosen address goes out through BusUtils.post under "9008", and the screen
                    // closes only after a city code was found.
                    BusUtils.post("9008", selectedAddress);
                    finish();
                }else{
                    ToastUtils.showLong("您当前所在城市服务还未开通，敬请关注");
                }
            }
    }


    /**
     * The load mode is handed to the presenter as given.
     */
    public final void loadCityInfo(BasePresenter.LoadMode loadMode) {
        presenter.loadCityInfo(loadMode);
    }

    /**
     * An exception while creating or starting the client is only printed, so no fix arrives and
     * the map keeps its default view.
     */
    public final void startLocation(){
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 移动到中心点
     */
    public final void moveCameraToCenter(){
        // Zoom 15, tilt 0 and bearing 30 degrees around center, which must be set before this
        // runs; each call also redraws the marker.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                center, 15, 0, 30));
        aMap.moveCamera(cameraUpdate);
        addLocationMarker();
    }

    /**
     * Chosen-city handler: if the last fix's city is contained in the chosen city name, for
     * example fix "Hangzhou" and choice "Hangzhou City", the device coordinates are kept,
     * otherwise the bean's coordinates are used.
     */
    public void bus2(ServiceAddressBean bean){
        mBinding.cityTv.setText(bean.getCityName());
        if(aMapLocation!=null
                && !TextUtils.isEmpty(aMapLocation.getCity())
                && bean.getCityName().contains(aMapLocation.getCity())){
            latitude=aMapLocation.getLatitude();
            longitude=aMapLocation.getLongitude();
        }else {
            latitude=bean.getLatitude();
            longitude=bean.getLongitude();
        }
        center=new LatLng(latitude, longitude);
        // A nearby search starts when idle or replaces a running nearby search; during a keyword
        // search only the map moves.
        if(!isSearch || searchType == 1){
            isSearch =true;
            searchType=1;
            searchNearbyPois();
        }
        moveCameraToCenter();

    }


    /**
     * 添加附近搜索的Marker 标记
     */
    public void addLocationMarker() {
        // The marker marks the current center.
        MarkerOptions options = new MarkerOptions().position(center)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.main_ic_location_marker))
                .draggable(true);
        // The marker of the last center replaces the one before.
        aMap.clear();
        Marker marker = aMap.addMarker(options);
        marker.showInfoWindow();
    }

    /*
    * 附近搜索
    * */
    public final void searchNearbyPois(){
        // Empty keyword and type with a bound make this an area search around center, 20 items per
        // page, first page as page 0.
        poiQuery = new PoiSearch.Query("","","");
        // 设置每页最多返回多少条poiItem
        poiQuery.setPageSize(20);
        // 设置查第一页
        poiQuery.setPageNum(0);
        // Without a center no request is sent; the query is still replaced.
        if (center != null) {
            try {
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                //设置周边搜索的中心点以及区域
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude
                        , center.longitude),5000, true));
                // 设置搜索区域为以中心点为圆心，其周围5000米范围
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
                isSearch = false;
            }
        }
    }


    /**
     * 开始关键字搜索
     */
    public final void searchPoisByKeyword(){
        // The keyword is the trimmed input and the city is whatever cityTv shows, 10 items per
        // page.
        poiQuery = new PoiSearch.Query(mBinding.searchEt.getText().toString().trim(),
                "",
                mBinding.cityTv.getText().toString());
        // 设置每页最多返回多少条poiItem
        poiQuery.setPageSize(10);
        // 设置查第一页
        poiQuery.setPageNum(0);
        try {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
            isSearch = false;
        }
    }

    @Override
    public void onCityLoaded(CityInfoBean cityInfoBean) {
        AppCache.getInstance().setCityMessage(new CityMessageBean(cityInfoBean.getHotAreas(), cityInfoBean.getOpenAreas()));


    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A non-success code leaves both lists as they were and lets the next search start.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
            isSearch = false;
        } else {
            // A stale answer returns without touching isSearch, because the newer request still
            // running will reset it.
            if(poiResult == null || poiResult.getQuery()== null || !poiResult.getQuery().equals(poiQuery) ) {
                return;
            }else{
                this.poiResult = poiResult;
                // A nearby answer replaces the whole nearby list and frees the flag.
                if(searchType==1){
                    nearAddresses.clear();
                    nearAddresses.addAll(this.poiResult.getPois());
                    nearAddressAdapter.notifyDataSetChanged();
                    isSearch =false;
                }else{
                    // The adapter gets the current trimmed input alongside the new rows.
                    searchResultAdapter.setKeyword(mBinding.searchEt.getText().toString().trim());
                    searchResults.clear();
                    searchResults.addAll(this.poiResult.getPois());
                    // No rows hides the list, so the empty view set in initView is not seen here.
                    if (searchResults != null && searchResults.size() > 0) {
                        mBinding.searchRv.setVisibility(View.VISIBLE);
                        searchResultAdapter.notifyDataSetChanged();
                    } else {
                        mBinding.searchRv.setVisibility(View.GONE);
                    }
                    isSearch =false;
                }

            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }
}
