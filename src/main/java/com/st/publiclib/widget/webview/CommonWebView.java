/*
 * A JsBridge web view that exposes native app features to an H5 page as named handlers, and pushes
 * data back through the page's own handlers of the same names. The constructors run
 * registerDataHandlers and then the rest of registerHandlers. Some handlers answer at once; others
 * store the page's CallBackFunction in a field or in pendingRequests and return. Hosting code
 * later finishes those requests through the public send methods and handleBasicRequestResponse.
 * isAppPage compares the current page's scheme and authority with the app's H5 and server hosts,
 * and decides whether getAppData includes the session and whether changeHTMLHeader may switch the
 * test host. Handlers cast the context to BaseActivity, so the view must be hosted in one.
 */
package com.st.publiclib.widget.webview;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.blankj.utilcode.util.PhoneUtils;
import lib.util.core.tools.MessageSender;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import lib.util.core.tools.VersionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.app.common.util.FileUtil;
import app.storage.AppCache;
import app.config.ApiUrls;
import lib.app.common.utils.UserDataUtils;
import lib.app.common.utils.MapUtils;
import com.st.publiclib.utils.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.alibaba.android.arouter.launcher.ARouter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.custom.ServiceAddressBean;
import com.st.publiclib.bean.custom.ShareBean;
import com.st.publiclib.bean.response.common.AppUploadBean;
import com.st.publiclib.bean.response.common.CmetaBean;
import com.st.publiclib.bean.response.common.LocationH5Bean;
import com.st.publiclib.bean.response.common.NavigationInfoBean;
import com.st.publiclib.bean.response.common.PaymentResultBean;
import com.st.publiclib.bean.response.common.PhoneNumberBean;
import com.st.publiclib.bean.response.common.ServiceH5AddressBean;
import com.st.publiclib.bean.response.common.WebViewData;
import com.st.publiclib.bean.response.home.LocationInfoBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import com.st.publiclib.bean.response.home.UserInfoBean;
import com.st.publiclib.bean.response.home.WxLoginInfoBean;
import com.st.publiclib.bean.response.mine.ShareResultBean;
import com.st.publiclib.bean.response.mine.WebFunctionBean;
import com.st.publiclib.bean.response.mine.WebHttpInfoBean;
import com.st.publiclib.view.popup.ShareImagePop;
import com.st.publiclib.view.popup.SharePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用Webview
 */
public class CommonWebView extends BridgeWebView {

    /**
     * Name last asked about through checkAppHandle. It keeps its value between calls, so a later
     * call with empty data checks the previous name again.
     */
    public String appHandle;
    /**
     * Comma-separated names that checkAppHandle reports as supported, ending in a comma. It is not
     * built from the registerHandler calls, so a new handler is reported only if its name is also
     * added here.
     */
    public String functionNames = "getAppData,awakeAppCallPhone,payment,appShare,back,copyContent,goLogin,getAppLocation,backToHome,changeHTMLHeader,toLogout,getWxInfoByAndroid," +
            "chooseAddress,jumpToIMChat,backHomeSetTabbar,awakeAppMap,downloadHandi,aliRealPerson,awakeAppUploadAvatar,basicRequestMethod,";
    /**
     * Queue of basicRequestMethod callbacks, each paired with its request URL, added in call
     * order. handleBasicRequestResponse answers and removes the entries.
     */
    public List<WebFunctionBean> pendingRequests = new ArrayList<>();//待处理的请求

    //支付回调函数
    public CallBackFunction paymentCallback;
    //app分享结果
    public CallBackFunction appShareCallback;
    //选择地址回调
    public CallBackFunction chooseAddressCallback;
    //微信登陆回调
    public CallBackFunction wxLoginCallback;
    //uploadAvatarCallback 上传头像
    public CallBackFunction uploadAvatarCallback;
    //aliRealPersonCallback 上支付宝人脸
    public CallBackFunction aliRealPersonCallback;

    /**
     * Every constructor ends in initView, so handlers are registered once per instance, whichever
     * constructor the layout inflater or code uses.
     */
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonWebView(Context context) {
        super(context);
        initView();
    }


    /**
     * Registration runs during construction, before any page is loaded, so the data snapshot in
     * registerDataHandlers reflects the cache at that moment.
     */
    private void initView() {
        registerHandlers();
    }

    public WxLoginInfoBean.WxInfoBean wxInfo;

    /**
     * 发送选中的地址
     */
    public void sendChosenAddress(ServiceAddressBean address) {
        // Maps the app's address bean to the H5 shape; the hotel address becomes addressDesc. The
        // callback was stored earlier by the chooseAddress handler, so that handler must have run
        // before this is called.
        ServiceH5AddressBean serviceAddressBean = new ServiceH5AddressBean();
        serviceAddressBean.setAddressDesc(address.getHotelAddress());
        serviceAddressBean.setCityCode(address.getCityCode());
        serviceAddressBean.setCityName(address.getCityName());
        serviceAddressBean.setLatitude(address.getLatitude());
        serviceAddressBean.setLongitude(address.getLongitude());
        chooseAddressCallback.onCallBack(GsonUtils.toJson(serviceAddressBean));
        // Besides answering the stored callback, the same JSON is pushed to the page's
        // chooseAddress handler with no reply expected, so the page receives the result either
        // way.
        callHandler("chooseAddress", GsonUtils.toJson(serviceAddressBean), null);
    }


    /**
     * 添加相应的js事件监听
     */
    public void registerHandlers() {
        // Runs first so the getAppData, getAppLocation and getWxInfoByAndroid handlers exist
        // before the action handlers below.
        registerDataHandlers();
        //关闭当前页面
        registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ((BaseActivity) getContext()).finish();
            }
        });
        // This register-then-call pattern repeats below: callHandler invokes the page's own
        // handler of that name with empty data, and any reply is ignored.
        callHandler("back", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
        //--返回首页
        registerHandler("backToHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // NEW_TASK with CLEAR_TOP and SINGLE_TOP brings an existing main activity forward
                // and finishes the activities above it, instead of stacking a new copy.
                ARouter.getInstance().build("/main/mainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
            }
        });
        callHandler("backToHome", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        //--跳转app登陆页面
        registerHandler("goLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // CLEAR_TASK empties the task, so the login screen becomes its only activity.
                // Stored user data is cleared right after the navigation is started. toLogout does
                // the same.
                ARouter.getInstance().build("/main/phoneLoginActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                UserDataUtils.clearUserData();
            }
        });
        callHandler("goLogin", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        //--上传头像
        registerHandler("awakeAppUploadAvatar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                System.out.println("data===>>" + data);
                // The callback is kept for sendUploadAvatarResult even when data is empty; in that
                // case nothing is posted and the page waits until that method is called.
                uploadAvatarCallback = function;//保存回调
                if (!TextUtils.isEmpty(data)) {
                    AppUploadBean appUploadBean = GsonUtils.fromJson(data, AppUploadBean.class);
                    // Hands the parsed upload request to the rest of the app under code 6005; the
                    // result comes back through sendUploadAvatarResult.
                    MessageSender.send("6005", appUploadBean);
                }
            }
        });

        //--注销登录
        registerHandler("toLogout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ARouter.getInstance().build("/main/phoneLoginActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                UserDataUtils.clearUserData();
            }
        });
        callHandler("toLogout", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        //调取IM群聊
        registerHandler("jumpToIMChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Forwards the page's raw data string unparsed under code 10069.
                MessageSender.send("10069", data);
            }
        });
        callHandler("jumpToIMChat", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        //--调取支付宝人脸识别
        registerHandler("aliRealPerson", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only stores the callback and posts bus event 10074 with no payload; the page is
                // answered when hosting code calls sendAliRealPersonResult.
                aliRealPersonCallback = function;//保存回调
                BusUtils.post("10074");
            }
        });

        //--切换h5地址
        registerHandler("changeHTMLHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The test host is changed only for non-empty data from a page that isAppPage
                // accepts; other pages are ignored silently.
                if (!TextUtils.isEmpty(data) && isAppPage()) {
                    AppCache.getInstance().setWebViewTestHost(data);
                }
            }
        });
        callHandler("changeHTMLHeader", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
        //app分享
        registerHandler("appShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Stored before parsing, so sendAppShareResult can answer this page even for the
                // saveImage and sharePoster branches. A type other than the three below does
                // nothing.
                appShareCallback = function;
                ShareResultBean shareResultBean = new Gson().fromJson(data, ShareResultBean.class);
                if (shareResultBean == null) {
                    ToastUtils.showShort("无内容");
                    return;
                }
                if (shareResultBean.type.equals("shareLink")) {//分享图文
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareResultBean.title);
                    shareBean.setText(shareResultBean.subTitle);
                    shareBean.setImageUrl(shareResultBean.shareIconUrl);
                    shareBean.setUrl(shareResultBean.shareUrl);
                    shareBean.setMiniProgramType(shareResultBean.miniProgramType);
                    shareBean.setAppId(shareResultBean.appId);
                    shareBean.setUserName(shareResultBean.userName);
                    shareBean.setWxPath(shareResultBean.path);
                    // The builder applies XPopup's settings to the popup through asCustom before
                    // show displays it.
                    XPopup.Builder builder = new XPopup.Builder(getContext());
                    BasePopupView sharePop = new SharePop(getContext(), shareBean, shareResultBean.shareType);
                    builder.asCustom(sharePop);
                    sharePop.show();
                } else if (shareResultBean.type.equals("saveImage")) {//保存
                    //判断sd卡读写权限
                    boolean canWrite = getContext().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (canWrite) { //有读写权限
                        // shareUrl carries encoded image data here rather than a link:
                        // FileUtil.decode turns it into bytes, which become a bitmap that FileUtil
                        // saves.
                        FileUtil.saveFile(getContext(), ConvertUtils.bytes2Bitmap(FileUtil.decode(shareResultBean.shareUrl)));
                    } else {
                        ToastUtils.showShort("读写权限未打开，请先打开关联权限再保存");
                    }
                } else if (shareResultBean.type.equals("sharePoster")) {//分享海报
                    XPopup.Builder builder = new XPopup.Builder(getContext());
                    // For posters, shareUrl is passed unchanged to ShareImagePop.
                    BasePopupView shareImagePop = new ShareImagePop(getContext(), shareResultBean.shareUrl);
                    builder.asCustom(shareImagePop);
                    shareImagePop.show();
                }
            }
        });
        //--指定内容复制到剪贴板
        registerHandler("copyContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data copies nothing and shows no toast. "Label" is only the clip's
                // description, not its content.
                if (!TextUtils.isEmpty(data)) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", data));
                    ToastUtils.showShort("复制成功");
                }
            }
        });
        callHandler("copyContent", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });

        //--返回首页并设置对应的tabbar
        registerHandler("backHomeSetTabbar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Navigation to the main screen is started first, and then the page's data (the
                // tab to select) is forwarded under code 9904. Empty data does neither.
                if (!TextUtils.isEmpty(data)) {
                    ARouter.getInstance().build("/main/mainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                    MessageSender.send("9904", data);
                }
            }
        });
        callHandler("backHomeSetTabbar", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });

        //检查该方法是否是当前列表 {"appHandle":"xxx"}
        registerHandler("checkAppHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    // The raw data string is stored and compared as it is, with no JSON parsing.
                    // For example, data payment gives ",getAppData,...,payment,..." containing
                    // ",payment,", so the answer is 1. Data pay gives 0, because ",pay," does not
                    // occur, and the commas stop partial-name matches.
                    appHandle = data;
                }
                boolean isSupported = TextUtils.isEmpty(appHandle) ? false : ("," + functionNames).contains("," + appHandle + ",");
                function.onCallBack(isSupported ? "1" : "0");
            }
        });
        // No reply callback is passed, so any answer from the page's checkAppHandle is dropped.
        callHandler("checkAppHandle", "", null);

        //--通用请求接口
        registerHandler("basicRequestMethod", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                System.out.println("data===>>" + data);
                if (!TextUtils.isEmpty(data)) {
                    // The request goes to the app under code 6006, and the callback is queued
                    // under the request's URL. handleBasicRequestResponse answers it when the app
                    // reports the response. Empty data queues nothing.
                    WebHttpInfoBean webHttpInfoBean = new Gson().fromJson(data, WebHttpInfoBean.class);
                    MessageSender.send("6006", webHttpInfoBean);
                    WebFunctionBean webFunctionBean = new WebFunctionBean();
                    webFunctionBean.function = function;
                    webFunctionBean.url = webHttpInfoBean.getUrl();
                    pendingRequests.add(webFunctionBean);
                }
            }
        });
        callHandler("basicRequestMethod", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });

        //--支付-Function
        registerHandler("payment", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Nothing is paid here; the callback is only stored until sendPaymentSuccess or
                // sendPaymentFailure is called. A second call replaces the earlier callback.
                paymentCallback = function;
            }
        });

        //--选择地址
        registerHandler("chooseAddress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the address confirmation screen with the page's JSON parsed into the bean
                // it expects. The chosen address returns through sendChosenAddress, which uses the
                // callback stored here.
                chooseAddressCallback = function;
                ARouter.getInstance().build("/main/confirmServiceAddressActivity").withSerializable("serviceAddress", GsonUtils.fromJson(data, ServiceH5AddressBean.class)).navigation();
            }
        });

        //--调取app导航
        registerHandler("awakeAppMap", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                NavigationInfoBean navigationInfoBean = GsonUtils.fromJson(data, NavigationInfoBean.class);
                // A missing bean or a destination latitude of zero or below counts as no
                // destination; the user sees a toast and the page gets no answer.
                if (navigationInfoBean == null || navigationInfoBean.getLat()<= 0) {
                    ToastUtils.showShort("未获取到地址信息");
                    return;
                }

                LatLng endLatLng = new LatLng(navigationInfoBean.getLat(), navigationInfoBean.getLng());
                // The route starts from the cached device location, under the same zero-or-below
                // rule as the destination.
                LocationInfoBean myLocation = AppCache.getInstance().getLocation();
                if (myLocation == null || myLocation.getLatitude()<=0) {
                    ToastUtils.showLong("请先开启定位权限进行定位");
                    return;
                }

                LatLng startLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                // Names are added in a fixed order for the apps that are installed, so a list
                // position does not identify an app. The click handler therefore compares names,
                // not indexes.
                List<String> mapNames = new ArrayList<>();
                if(MapUtils.isGaodeMapInstalled()){
                    mapNames.add("高德地图");
                }
                if(MapUtils.isBaiduMapInstalled()){
                    mapNames.add("百度地图");
                }
                if(MapUtils.isTencentMapInstalled()){
                    mapNames.add("腾讯地图");
                }
                if(mapNames.size()==0){
                    ToastUtils.showShort("您当前手机未安装导航软件");
                }else{
                    new XPopup.Builder(getContext())
                        .asBottomList("",
                            mapNames.toArray(new String[mapNames.size()]),
                            (position, text) -> {

                                //百度地图使用转换后的坐标
                                double[] startPoint = MapUtils.convertToBaidu(startLatLng.longitude, startLatLng.latitude);
                                double[] endPoint = MapUtils.convertToBaidu(endLatLng.longitude,endLatLng.latitude);

                                if(mapNames.get(position).equals("高德地图")){
                                    MapUtils.openGaodeMap(getContext(),startLatLng.latitude, startLatLng.longitude,"我的位置",endLatLng.latitude,endLatLng.longitude,"终点");
                                }else if(mapNames.get(position).equals("百度地图")){
                                    MapUtils.openBaiduMap(getContext(),startPoint[1], startPoint[0],"我的位置",endPoint[1],endPoint[0],"终点");
                                }else if(mapNames.get(position).equals("腾讯地图")){
                                    MapUtils.openTencentMap(getContext(),startLatLng.latitude, startLatLng.longitude,"我的位置",endLatLng.latitude,endLatLng.longitude,"终点");
                                }
                            })
                        .show();
                }

            }
        });
        callHandler("awakeAppMap", "", null);

        //--调取app打电话功能
        registerHandler("awakeAppCallPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // An unparsable payload or an empty number shows a toast, and no permission is
                // requested.
                PhoneNumberBean phoneNumberBean = GsonUtils.fromJson(data, PhoneNumberBean.class);
                if (phoneNumberBean == null || TextUtils.isEmpty(phoneNumberBean.getToPhoneNumber())) {
                    ToastUtils.showShort("未获取到手机号");
                    return;
                }
                // Two parallel rows: the permissions to request, and the labels describing them to
                // the user.
                String[][] needPermissions = {
                    {Manifest.permission.CALL_PHONE},
                    {"拨打电话"}
                };
                // The number is dialled only once CALL_PHONE is granted; a denial, including a
                // permanent one, does nothing and the page is never answered.
                PermissionUtils.requestPermissions((BaseActivity) getContext(), needPermissions, new PermissionUtils.Callback() {
                    @Override
                    public void onGranted() {
                        PhoneUtils.call(phoneNumberBean.getToPhoneNumber());
                    }

                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onDeniedForever() {
                    }
                }, true);
            }
        });
        callHandler("awakeAppCallPhone", "", null);
    }

    /**
     * 发送app分享结果
     */
    public void sendAppShareResult() {
        // Reuses PaymentResultBean as the reply shape and always reports results 1. It expects
        // appShare to have stored its callback first.
        PaymentResultBean paymentResultBean = new PaymentResultBean();
        paymentResultBean.setResults(1);
        appShareCallback.onCallBack(GsonUtils.toJson(paymentResultBean));
        callHandler("appShare", GsonUtils.toJson(paymentResultBean), null);
    }
    /**
     * 发送uploadAvatar结果
     */
    public void sendUploadAvatarResult(String data) {
        // The data string is passed on unchanged, first to the stored callback and then to the
        // page's handler.
        uploadAvatarCallback.onCallBack(data);
        callHandler("awakeAppUploadAvatar", data, null);
    }
    /**
     * 发送上传支付宝人脸结果
     */
    public void sendAliRealPersonResult(String data) {
        aliRealPersonCallback.onCallBack(data);
        callHandler("aliRealPerson", data, null);
    }

    /**
     * 发送支付失败
     */
    public void sendPaymentFailure(String msg) {
        // Failure replies carry results 0 with the message as reason; success uses results 1 with
        // an empty reason. Both need payment to have stored paymentCallback.
        PaymentResultBean paymentResultBean = new PaymentResultBean();
        paymentResultBean.setResults(0);
        paymentResultBean.setReason(msg);
        paymentCallback.onCallBack(GsonUtils.toJson(paymentResultBean));
        callHandler("payment", GsonUtils.toJson(paymentResultBean), null);
    }

    /**
     * 发送支付成功
     */
    public void sendPaymentSuccess() {
        PaymentResultBean paymentResultBean = new PaymentResultBean();
        paymentResultBean.setResults(1);
        paymentResultBean.setReason("");
        paymentCallback.onCallBack(GsonUtils.toJson(paymentResultBean));
        callHandler("payment", GsonUtils.toJson(paymentResultBean), null);
    }

    //微信登陆回调
    public PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {


            ((BaseActivity) getContext()).runOnUiThread(() -> {
                // Token, openid and unionid are read from the platform's stored account data. They
                // are kept in wxInfo and sent as JSON to the callback saved by getWxInfoByAndroid.
                String token = platform.getDb().getToken();
                String openid = platform.getDb().get("openid");
                String unionid = platform.getDb().get("unionid");

                wxInfo = new WxLoginInfoBean.WxInfoBean();
                wxInfo.setOpenid(openid);
                wxInfo.setToken(token);
                wxInfo.setUnionid(unionid);
                wxLoginCallback.onCallBack(GsonUtils.toJson(wxInfo));
            });
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ((BaseActivity) getContext()).runOnUiThread(() -> {
                // On error only a toast is shown and the page's callback is not answered;
                // cancelling does nothing at all.
                ToastUtils.showShort("微信登录失败");
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };

    /**
     * Static accessors over the public fields. Each setter returns the value it was given, so the
     * setters can be used inside expressions.
     */
    public static String getAppHandle(CommonWebView commonWebView) {
        return commonWebView.appHandle;
    }

    public static String setAppHandle(CommonWebView commonWebView, String appHandle) {
        commonWebView.appHandle = appHandle;
        return appHandle;
    }

    public static String getFunctionNames(CommonWebView commonWebView) {
        return commonWebView.functionNames;
    }

    public static CallBackFunction setPaymentCallback(CommonWebView commonWebView, CallBackFunction paymentCallback) {
        commonWebView.paymentCallback = paymentCallback;
        return paymentCallback;
    }

    public static CallBackFunction setWxLoginCallback(CommonWebView commonWebView, CallBackFunction wxLoginCallback) {
        commonWebView.wxLoginCallback = wxLoginCallback;
        return wxLoginCallback;
    }

    public static CallBackFunction setAppShareCallback(CommonWebView commonWebView, CallBackFunction appShareCallback) {
        commonWebView.appShareCallback = appShareCallback;
        return appShareCallback;
    }
    public static CallBackFunction setUploadAvatarCallback(CommonWebView commonWebView, CallBackFunction uploadAvatarCallback) {
        commonWebView.uploadAvatarCallback = uploadAvatarCallback;
        return uploadAvatarCallback;
    }
    public static CallBackFunction setAliRealPersonCallback(CommonWebView commonWebView, CallBackFunction aliRealPersonCallback) {
        commonWebView.aliRealPersonCallback = aliRealPersonCallback;
        return aliRealPersonCallback;
    }

    public static CallBackFunction setChooseAddressCallback(CommonWebView commonWebView, CallBackFunction chooseAddressCallback) {
        commonWebView.chooseAddressCallback = chooseAddressCallback;
        return chooseAddressCallback;
    }


    public static CallBackFunction getWxLoginCallback(CommonWebView commonWebView) {
        return commonWebView.wxLoginCallback;
    }

    public static WxLoginInfoBean.WxInfoBean getWxInfo(CommonWebView commonWebView) {
        return commonWebView.wxInfo;
    }

    public static WxLoginInfoBean.WxInfoBean setWxInfo(CommonWebView commonWebView, WxLoginInfoBean.WxInfoBean wxInfo) {
        commonWebView.wxInfo = wxInfo;
        return wxInfo;
    }

    /**
     * 处理公共请求结果
     */
    public void handleBasicRequestResponse(String response, String url) {
        // An empty url answers the oldest queued request first in, first out. Otherwise the first
        // entry with an equal URL is answered and removed. For example, with queue [/x, /y] and
        // url /y, the /y callback gets the response and [/x] remains. If no entry matches, no
        // callback is answered.
        if (pendingRequests != null && pendingRequests.size() > 0) {
            if (TextUtils.isEmpty(url)) {
                pendingRequests.get(0).function.onCallBack(response);
                pendingRequests.remove(0);
            } else {
                for (int i = 0; i < pendingRequests.size(); i++) {
                    if (url.equals(pendingRequests.get(i).url)) {
                        pendingRequests.get(i).function.onCallBack(response);
                        pendingRequests.remove(i);
                        break;
                    }
                }
            }
        }
        // Runs whether or not a queued callback was found, so the page's basicRequestMethod
        // handler receives every response.
        callHandler("basicRequestMethod", response, null);
    }


    /**
     * 注册基本信息
     */
    public final void registerDataHandlers() {
        // Built once at registration time and captured by the getAppData handler. A later login,
        // or changes to the dictionary, config or user info, are not reflected in what that
        // handler returns.
        WebViewData webViewData = new WebViewData();
        if (AppCache.getInstance().getLoginInfo() != null) {
            webViewData.setSecret(AppCache.getInstance().getLoginInfo().getSecret());
            webViewData.setSession(AppCache.getInstance().getLoginInfo().getSession());
        }
        webViewData.setOs("android");
        webViewData.setVersionCode(VersionUtils.getVersionCode());
        webViewData.setMobilBrand(DeviceUtils.getManufacturer());
        // The model field combines manufacturer and model with an underscore, while the brand
        // field holds the manufacturer alone.
        webViewData.setMobilModel(DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel());
        webViewData.setMobilSystem(DeviceUtils.getSDKVersionName());
        if (AppCache.getInstance().getDictList() != null && AppCache.getInstance().getDictList().size() > 0) {
            webViewData.setDictList(AppCache.getInstance().getDictList());
        }
        if (AppCache.getInstance().getConfigInfo() != null) {
            webViewData.setSysInfo(AppCache.getInstance().getConfigInfo());
        }
        webViewData.setCurrentH5Url(ApiUrls.getH5Host());
        if (AppCache.getInstance().getLocation() != null) {
            webViewData.setCurrentLng(AppCache.getInstance().getLocation().getLongitude());
            webViewData.setCurrentLat(AppCache.getInstance().getLocation().getLatitude());
            webViewData.setCurrentAddressName(AppCache.getInstance().getLocation().getAddress());//简化
        }
        if (AppCache.getInstance().getLoginInfo() != null && AppCache.getInstance().getLoginInfo().getUser() != null) {
            webViewData.setCurrentCityId(AppCache.getInstance().getLoginInfo().getUser().getCityCode());
            webViewData.setCurrentCityName(AppCache.getInstance().getLoginInfo().getUser().getCityName());
        }

        if (AppCache.getInstance().getPUserInfo() != null) {
            webViewData.setUser(AppCache.getInstance().getPUserInfo());
        }
        String userAgent = AppCache.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            // The cached user agent is stored as JSON. It is parsed into CmetaBean, its os field
            // is set to 8, and it is serialised again into the cmeta field.
            CmetaBean cmetaBean = GsonUtils.fromJson(userAgent, CmetaBean.class);
            cmetaBean.setOs(8);
            webViewData.setCmeta(GsonUtils.toJson(cmetaBean));
        }
        if (!TextUtils.isEmpty(DeviceUtils.getAndroidID())) {
            // Set only when an Android ID is available, prefixed with "a-".
            webViewData.setCid("a-" + DeviceUtils.getAndroidID());
        }
        registerHandler("getAppData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String answer = GsonUtils.toJson(webViewData);
                // Only the platform's own pages get the session.
                if (!isAppPage()) {
                    // The answer is round-tripped through JSON to a fresh copy, so blanking secret
                    // and session does not alter the shared webViewData that app pages still
                    // receive in full.
                    WebViewData foreign = GsonUtils.fromJson(answer, WebViewData.class);
                    foreign.setSecret("");
                    foreign.setSession("");
                    answer = GsonUtils.toJson(foreign);
                }
                function.onCallBack(answer);
            }
        });
        callHandler("getAppData", GsonUtils.toJson(webViewData), null);
        LocationInfoBean locationInfo = AppCache.getInstance().getLocation();
        LocationH5Bean location = new LocationH5Bean();
        // Only positive coordinates and non-empty addresses are copied; otherwise the fields keep
        // their defaults. The getAppLocation handler treats a zero latitude as unknown.
        if (locationInfo != null && locationInfo.getLatitude() > 0) {
            location.setLat(locationInfo.getLatitude());
        }
        if (locationInfo != null && locationInfo.getLongitude() > 0) {
            location.setLng(locationInfo.getLongitude());
        }
        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getAddress())) {
            location.setAddressDesc(locationInfo.getAddress());
        }
        LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
        if (loginInfoBean != null) {
            UserInfoBean userInfoBean = loginInfoBean.getUser();
            // City code and name come from the logged-in user, not from the device location.
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getCityCode())) {
                location.setCityId(userInfoBean.getCityCode());
            }
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getCityName())) {
                location.setCityName(userInfoBean.getCityName());
            }
        }
        registerHandler("getAppLocation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The location known now, which may have come after the page opened.
                LocationInfoBean known = AppCache.getInstance().getLocation();
                // The cached location replaces the snapshot only when both latitude and longitude
                // are positive; a missing address becomes an empty string.
                if (known != null && known.getLatitude() > 0 && known.getLongitude() > 0) {
                    location.setLat(known.getLatitude());
                    location.setLng(known.getLongitude());
                    location.setAddressDesc(TextUtils.isEmpty(known.getAddress()) ? "" : known.getAddress());
                }
                // With no latitude yet, the user sees a toast and the page's callback is left
                // unanswered.
                if (location.getLat()==0) {
                    ToastUtils.showLong("位置信息未获取到");
                    return;
                }
                function.onCallBack(GsonUtils.toJson(location));
            }
        });
        callHandler("getAppLocation", GsonUtils.toJson(location), null);

        registerHandler("getWxInfoByAndroid", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is answered later by platformListener.onComplete. SSOSetting(true)
                // is applied before authorize, and each call replaces the previous callback.
                wxLoginCallback = function;

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.SSOSetting(true);
                wechat.setPlatformActionListener(platformListener);
                wechat.authorize();
            }
        });

        callHandler("getWxInfoByAndroid", GsonUtils.toJson(wxInfo), null);
    }

    /** Whether the page shown comes from the platform: the scheme, host and port of its H5 host or its server. */
    private boolean isAppPage() {
        // String.valueOf turns a null URL into the text null, which parses with no scheme or
        // authority, so it cannot match a host that has them.
        Uri page = Uri.parse(String.valueOf(getUrl()));
        for (String host : new String[]{ApiUrls.getH5Host(), ApiUrls.getServerHost()}) {
            Uri app = Uri.parse(host);
            // Only scheme and encoded authority are compared, and the path is ignored. An
            // authority of host:8080 does not equal one of host, so an explicit port must match
            // the configured host exactly.
            if (TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getEncodedAuthority(), app.getEncodedAuthority())) {
                return true;
            }
        }
        return false;
    }
}
