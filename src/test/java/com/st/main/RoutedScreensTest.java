/*
 * Opens screens by their ARouter paths, takes the activity that navigation started through
 * startNext, and checks the ban appeal form, the pay result states, the video preview and the
 * phone change's first step. The appeal test answers the gallery request with a result built by
 * PictureSelector's own intent helper, so the screen's result handling runs just as it does after
 * a real pick. The appeal and phone change tests log in first; the pay result and the video
 * preview take everything they show from their route extras.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.startNext;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.st.main.view.activity.ApplyUnsealActivity;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.ModifyPhoneOneActivity;
import com.st.main.view.activity.PayResultActivity;
import com.st.main.view.activity.VideoPreviewActivity;
import com.st.publiclib.enums.OrderTypeEnum;
import com.st.publiclib.enums.PayResultEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The screens reached by route: the ban appeal, the pay result, the video preview, the phone change's first step. */
@RunWith(RobolectricTestRunner.class)
public class RoutedScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
    }

    /**
     * Navigates by path and returns the started activity, which callers cast to the screen they
     * expect.
     */
    private static Activity open(String path) {
        ARouter.getInstance().build(path).navigation();
        return startNext();
    }

    /** Picks a picture in the gallery the screen opens, as a user does. */
    private static void pickPicture(ApplyUnsealActivity appeal, String name) throws Exception {
        // Tapping picTv starts the picker for a result; a file with content that differs per name
        // is written to the cache dir and returned as the media's compress path.
        appeal.binding.picTv.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(appeal).getNextStartedActivityForResult();
        File picture = new File(app().getCacheDir(), name);
        Files.write(picture.toPath(), ("picture " + name).getBytes());
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The result is delivered against the picker's own intent, so it reaches the screen under
        // the request code it used.
        shadowOf(appeal).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void aBanAppealNeedsAReasonUploadsItsPicturesAndIsTakenOnce() throws Exception {
        AppTestSupport.loginAs("13800000003", "test111111");
        ApplyUnsealActivity appeal = (ApplyUnsealActivity) open("/main/applyUnsealActivity");
        // Without a reason the submit is refused before any upload.
        appeal.binding.submitBtn.performClick();
        assertEquals("请填写申请理由", toastText());

        pickPicture(appeal, "a.jpg");
        pickPicture(appeal, "b.jpg");
        // Two picks add up, so the label counts 2.
        assertEquals("已选择 2 张图片", appeal.binding.picTv.getText().toString());
        appeal.binding.reasonEt.setText("误封，附证明");
        appeal.binding.submitBtn.performClick();
        waitFor(() -> "申请已提交，请等待审核".equals(toastText()));
        // A successful submit toasts and closes the screen.
        assertTrue(appeal.isFinishing());

        // the server holds the request under review: a second one is refused
        ApplyUnsealActivity again = (ApplyUnsealActivity) open("/main/applyUnsealActivity");
        again.binding.reasonEt.setText("再次申请");
        again.binding.submitBtn.performClick();
        // The server still holds the first request, so the second is refused and the screen stays
        // open.
        waitFor(() -> "解封申请正在审核中，请勿重复提交".equals(toastText()));
        assertFalse(again.isFinishing());
    }

    /**
     * Opens the pay result with the state, order type and order id 5008 as route extras.
     */
    private static PayResultActivity payResult(PayResultEnum result, OrderTypeEnum type) {
        ARouter.getInstance().build("/main/payResultActivity").withSerializable("payResult", result)
                .withSerializable("orderType", type).withInt("orderId", 5008).navigation();
        return (PayResultActivity) startNext();
    }

    @Test
    public void thePayResultShowsEachStateWithItsWayOn() {
        PayResultActivity paid = payResult(PayResultEnum.SUCCESS, OrderTypeEnum.ProductOrder);
        assertEquals("支付成功", paid.binding.resultTitleTv.getText().toString());
        assertEquals("订单已支付成功，可在订单详情中查看", paid.binding.resultDescTv.getText().toString());
        // On success, checking the order is offered and the return button is hidden.
        assertEquals(View.VISIBLE, paid.binding.checkOrderSb.getVisibility());
        assertEquals(View.GONE, paid.binding.returnSb.getVisibility());

        PayResultActivity failed = payResult(PayResultEnum.FAILED, OrderTypeEnum.ProductOrder);
        assertEquals("支付失败", failed.binding.resultTitleTv.getText().toString());
        // Return finishes a failed payment's screen.
        failed.binding.returnSb.performClick();
        assertTrue(failed.isFinishing());

        PayResultActivity confirming = payResult(PayResultEnum.CONFIRMING, OrderTypeEnum.ProductOrder);
        assertEquals("支付确认中", confirming.binding.resultTitleTv.getText().toString());
        // While confirming, checking the order is hidden, and back opens MainActivity instead of
        // only closing.
        assertEquals(View.GONE, confirming.binding.checkOrderSb.getVisibility());
        confirming.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVideoPreviewPlaysItsUrlUntilClosed() {
        ARouter.getInstance().build("/main/videoPreviewActivity").withString("videoUrl", "http://localhost/v/demo.mp4").navigation();
        VideoPreviewActivity preview = (VideoPreviewActivity) startNext();
        // The VideoView is the first child of the binding's videoView container; its shadow
        // records the path and the playing state.
        ShadowVideoView player = shadowOf((android.widget.VideoView) preview.binding.videoView.getChildAt(0));
        assertEquals("http://localhost/v/demo.mp4", player.getVideoPath());
        // Playback starts as soon as the screen opens.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void thePhoneChangeStartsFromTheAccountsPhone() {
        AppTestSupport.loginAs("13800000001", "test123456");
        ModifyPhoneOneActivity step = (ModifyPhoneOneActivity) open("/main/modifyPhoneOneActivity");
        // The first step shows the logged-in account's phone number; next finishes this step.
        assertEquals("当前安全手机号：13800000001", step.binding.phoneText.getText().toString());
        step.binding.nextButton.performClick();
        assertTrue(step.isFinishing());
    }
}
