/*
 * Registers this module's screens with ARouter. Each entry maps a path string to the activity or
 * fragment class it opens, under the group "main". ARouter calls loadInto when the group is first
 * needed, after the root table has mapped "main" to this class, and then looks paths up in the
 * filled map. Every path's first segment equals the group name, which ARouter uses by default to
 * pick the group. A path outside /main/ would not be found here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter's table of the group "main": each @Route path and the screen it opens.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Putting a second entry under an existing path replaces the first, since Map.put overwrites.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // On every entry, the null is the parameter-type map and the last two arguments are the
    // priority and extra values, the same for all routes here. Keys are matched as exact strings:
    // this path and the next begin with a capital letter while the rest do not, so callers must
    // use the same case.
    atlas.put("/main/FindPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.FindPasswordActivity.class, "/main/FindPasswordActivity", "main", null, -1, -2147483648));
    atlas.put("/main/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.RegisterActivity.class, "/main/RegisterActivity", "main", null, -1, -2147483648));
    atlas.put("/main/addAndModifyServiceAddressActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.AddAndModifyServiceAddressActivity.class, "/main/addAndModifyServiceAddressActivity", "main", null, -1, -2147483648));
    atlas.put("/main/applyUnsealActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.ApplyUnsealActivity.class, "/main/applyUnsealActivity", "main", null, -1, -2147483648));
    atlas.put("/main/chatActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.ChatActivity.class, "/main/chatActivity", "main", null, -1, -2147483648));
    // A fragment route like this one yields a Fragment instance from navigation() instead of
    // starting an activity.
    atlas.put("/main/chatFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.ChatFragment.class, "/main/chatFragment", "main", null, -1, -2147483648));
    atlas.put("/main/confirmServiceAddressActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.ConfirmServiceAddressActivity.class, "/main/confirmServiceAddressActivity", "main", null, -1, -2147483648));
    atlas.put("/main/homeFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.HomeFragment.class, "/main/homeFragment", "main", null, -1, -2147483648));
    atlas.put("/main/mainActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.MainActivity.class, "/main/mainActivity", "main", null, -1, -2147483648));
    atlas.put("/main/messageFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.MessageFragment.class, "/main/messageFragment", "main", null, -1, -2147483648));
    atlas.put("/main/mineFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.MineFragment.class, "/main/mineFragment", "main", null, -1, -2147483648));
    atlas.put("/main/modifyPhoneOneActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.ModifyPhoneOneActivity.class, "/main/modifyPhoneOneActivity", "main", null, -1, -2147483648));
    atlas.put("/main/onLineMessageActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.OnLineMessageActivity.class, "/main/onLineMessageActivity", "main", null, -1, -2147483648));
    atlas.put("/main/orderFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.OrderFragment.class, "/main/orderFragment", "main", null, -1, -2147483648));
    atlas.put("/main/payResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.PayResultActivity.class, "/main/payResultActivity", "main", null, -1, -2147483648));
    atlas.put("/main/phoneLoginActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.PhoneLoginActivity.class, "/main/phoneLoginActivity", "main", null, -1, -2147483648));
    atlas.put("/main/selectCityActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.SelectCityActivity.class, "/main/selectCityActivity", "main", null, -1, -2147483648));
    // This path drops the Activity suffix found in its class name, so it can't be derived from the
    // class.
    atlas.put("/main/serviceAddress", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.ServiceAddressActivity.class, "/main/serviceAddress", "main", null, -1, -2147483648));
    atlas.put("/main/splashActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.SplashActivity.class, "/main/splashActivity", "main", null, -1, -2147483648));
    atlas.put("/main/typeFragment", RouteMeta.build(RouteType.FRAGMENT, com.st.main.view.fragment.TypeFragment.class, "/main/typeFragment", "main", null, -1, -2147483648));
    atlas.put("/main/videoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.VideoPreviewActivity.class, "/main/videoPreviewActivity", "main", null, -1, -2147483648));
    atlas.put("/main/webActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.WebActivity.class, "/main/webActivity", "main", null, -1, -2147483648));
    // This path and webActivity above are separate routes to separate classes.
    atlas.put("/main/webViewActivity", RouteMeta.build(RouteType.ACTIVITY, com.st.main.view.activity.WebViewActivity.class, "/main/webViewActivity", "main", null, -1, -2147483648));
  }
}
