package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.server;
import static com.st.main.AppTestSupport.startNext;
import static com.st.main.AppTestSupport.waitFor;
import static com.st.main.AppTestSupport.waitForMap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.st.main.view.activity.ChatActivity;
import com.st.main.view.activity.ConfirmServiceAddressActivity;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.WebActivity;
import com.st.main.view.activity.WebViewActivity;
import com.st.publiclib.base.BaseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.storage.AppCache;
import app.config.WebUrls;

/**
 * The H5 bridge: what a page asks of the app through CommonWebView's handlers (pages are not
 * served, so the test sends the page's calls as the bridge's page side does), and WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Kept so a test can see the main screen switch tabs when the page asks for it.
     */
    private MainActivity main;
    private WebViewActivity page;
    /**
     * Numbers the calls of one test; JUnit makes a new instance for each test, so ids start again
     * at cb_1.
     */
    private int calls;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        main = AppTestSupport.loginAs("13800000001", "test123456");
        ARouter.getInstance().build("/main/webViewActivity").withString("url", WebUrls.myInfoUrl).navigation();
        page = (WebViewActivity) startNext();
    }

    /** The page calls a handler of the app, as the page side of the bridge sends it; gives the call's id. */
    private String pageCalls(String handler, String data) throws Exception {
        String id = "cb_" + (++calls);
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id);
        // Uri.encode percent-encodes the JSON so it can travel as part of the URL.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "yy://message/" + Uri.encode(message.toString()));
        return id;
    }

    /** The app's answer to a call, waiting in the bridge for the page (which never finishes loading here). */
    private String answer(String id) throws Exception {
        // Every queued message is scanned; a call with no reply yet gives null.
        for (String message : page.webView.getStartupMessage()) {
            JSONObject json = new JSONObject(message);
            if (id.equals(json.optString("responseId"))) {
                return json.getString("responseData");
            }
        }
        return null;
    }

    private String awaitAnswer(String id) throws Exception {
        waitFor(() -> {
            try {
                return answer(id) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return answer(id);
    }

    @Test
    public void aRequestIsAnsweredFromTheServerAndOneWithoutUrlWith9999() throws Exception {
        // params is sent as a JSON string nested inside the data.
        String config = pageCalls("basicRequestMethod", "{\"url\":\"" + ApiUrls.getServerHost()
                + "basic/api/v1/config/list\",\"params\":\"{}\",\"methodType\":1,\"needEncryption\":\"YES\"}");
        JsonObject result = JsonParser.parseString(awaitAnswer(config)).getAsJsonObject();
        assertEquals("YES", result.get("status").getAsString());
        // The answer's data is a JSON string; once parsed, it must equal what the server gives the
        // same account for the same path.
        assertEquals(server().call("13800000001", "/basic/api/v1/config/list", new JsonObject()),
                JsonParser.parseString(result.get("data").getAsString()));

        JsonObject noUrl = JsonParser.parseString(awaitAnswer(pageCalls("basicRequestMethod", "{\"url\":\"\"}"))).getAsJsonObject();
        assertEquals(9999, noUrl.get("code").getAsInt());
        assertEquals("NO", noUrl.get("status").getAsString());
        assertEquals("未获取到url", noUrl.get("msg").getAsString());

        // A path the server doesn't serve must also give status NO.
        JsonObject failed = JsonParser.parseString(awaitAnswer(pageCalls("basicRequestMethod", "{\"url\":\""
                + ApiUrls.getServerHost() + "basic/api/v1/none\",\"params\":\"{}\",\"methodType\":1,\"needEncryption\":\"YES\"}"))).getAsJsonObject();
        assertEquals("NO", failed.get("status").getAsString());
    }

    @Test
    public void onlyThePlatformsPagesGetTheSession() throws Exception {
        String session = AppCache.getInstance().getLoginInfo().getSession();
        // loadUrl sets the page's address, which decides whether getAppData hands out the session.
        page.webView.loadUrl(ApiUrls.getH5Host() + "/myInfo.html");
        JsonObject own = JsonParser.parseString(awaitAnswer(pageCalls("getAppData", ""))).getAsJsonObject();
        assertEquals(session, own.get("session").getAsString());
        assertEquals(AppCache.getInstance().getLoginInfo().getSecret(), own.get("secret").getAsString());

        // A page off the H5 host gets an empty session and secret, but it still gets the os.
        page.webView.loadUrl("https://company.example/rule/tech_yhxy.html");
        JsonObject foreign = JsonParser.parseString(awaitAnswer(pageCalls("getAppData", ""))).getAsJsonObject();
        assertEquals("", foreign.get("session").getAsString());
        assertEquals("", foreign.get("secret").getAsString());
        assertEquals("android", foreign.get("os").getAsString());
    }

    @Test
    public void thePageOpensAChatAndAMainTabAndFaceVerificationIsNotVerified() throws Exception {
        pageCalls("jumpToIMChat", "{\"imUserId\":\"U2001\",\"imUserName\":\"陈女士\"}");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The chat's id and title come from the call's imUserId and imUserName.
        ChatActivity chat = (ChatActivity) startNext();
        assertEquals("U2001", chat.chatInfo.getId());
        assertTrue(titleShows(chat, "陈女士"));

        pageCalls("backHomeSetTabbar", "3");
        // The call starts MainActivity again; idling the main looper lets the existing main screen
        // handle it and show tab 3.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.binding.tabLayout.getCurrentTab());
        assertTrue(main.mineFragment.isVisible());

        // The face verification call answers "0".
        assertEquals("0", awaitAnswer(pageCalls("aliRealPerson", "")));
    }

    @Test
    public void chooseAddressOpensTheMapAndTheConfirmedPlaceGoesBackToThePage() throws Exception {
        String call = pageCalls("chooseAddress", "{\"addressDesc\":\"武林广场\",\"cityCode\":\"330100\","
                + "\"cityName\":\"杭州市\",\"latitude\":30.2718,\"longitude\":120.164}");
        // The map screen opens on the call's city.
        ConfirmServiceAddressActivity map = (ConfirmServiceAddressActivity) startNext();
        assertEquals("杭州市", map.mBinding.cityTv.getText().toString());
        waitForMap(map);
        // Tapping the first nearby place confirms it and finishes the map screen, and its result
        // becomes the answer to the call.
        map.mBinding.nearRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(map.isFinishing());

        JsonObject place = JsonParser.parseString(awaitAnswer(call)).getAsJsonObject();
        // The description joins the chosen place's name and address, while the city code and
        // latitude are those of the request.
        assertEquals("武林广场拱墅区武林广场1号", place.get("addressDesc").getAsString());
        assertEquals("330100", place.get("cityCode").getAsString());
        assertEquals(30.2718, place.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aPictureChosenForThePageIsUploadedToTheObjectStore() throws Exception {
        // The endpoint is the in-process server's host, so the upload lands in server().store.
        String call = pageCalls("awakeAppUploadAvatar", "{\"path\":\"images\",\"securityToken\":\"sts-token\","
                + "\"accessKeyId\":\"STS.key\",\"accessKeySecret\":\"secret\",\"endpoint\":\"" + ApiUrls.getServerHost()
                + "\",\"bucketName\":\"tec-files\"}");
        // The handler opens a picture picker for a result, and the test waits until that picker
        // has been started.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        File picture = new File(page.getCacheDir(), "avatar.jpg");
        byte[] bytes = "a picture".getBytes();
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The test answers as the picker would: one LocalMedia whose compress path is the written
        // file, returned with RESULT_OK.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));

        String key = awaitAnswer(call);
        // The answer is the object key: the call's path, then eight digits, then 32 hex characters
        // and .jpg.
        assertTrue(key, key.matches("images/\\d{8}/[0-9a-f]{32}\\.jpg"));
        assertArrayEquals(bytes, server().store.file(key));
        // The same bytes must come back through the object store's public base URL.
        assertArrayEquals(bytes, new URL(ApiUrls.getOssBaseUrl() + key).openStream().readAllBytes());
    }

    private static boolean titleShows(BaseActivity<?> screen, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Any view in the title bar whose text contains the title counts.
        screen.titleBar.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void webActivityShowsItsTitleAndGoesBackThroughThePagesThenCloses() {
        ARouter.getInstance().build("/main/webActivity").withString("title", "用户协议").withString("url", WebUrls.myInfoUrl).navigation();
        WebActivity web = (WebActivity) startNext();
        WebView view = web.agentWeb.getWebCreator().getWebView();
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "协议页");
        // The screen keeps its own title, though the page reports a different one.
        assertTrue(titleShows(web, "用户协议"));
        // b is hidden while the page has nothing to go back to.
        assertEquals(View.GONE, web.binding.b.getVisibility());

        // the page goes on to another: the web view's history has two pages
        shadowOf(view).pushEntryToHistory(WebUrls.myInfoUrl);
        shadowOf(view).pushEntryToHistory(WebUrls.settingUrl);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "设置");
        // With two pages in the history, b shows.
        assertEquals(View.VISIBLE, web.binding.b.getVisibility());
        // The first back goes to the previous page and keeps the screen open; the second, with no
        // page behind, finishes it.
        web.titleBar.getBackView().performClick();
        assertEquals(WebUrls.myInfoUrl, view.getOriginalUrl());
        assertFalse(web.isFinishing());
        web.titleBar.getBackView().performClick();
        assertTrue(web.isFinishing());

        // without a title of its own the screen shows the page's
        ARouter.getInstance().build("/main/webActivity").withString("url", WebUrls.myInfoUrl).navigation();
        WebActivity untitled = (WebActivity) startNext();
        WebView untitledView = untitled.agentWeb.getWebCreator().getWebView();
        shadowOf(untitledView).getWebChromeClient().onReceivedTitle(untitledView, "我的资料");
        assertTrue(titleShows(untitled, "我的资料"));
    }
}
