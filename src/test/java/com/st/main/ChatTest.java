/*
 * Tests the chat flows after logging in as the seeded technician. They cover the customer-service
 * chat with its question tree and its handover to a human, a customer's one-to-one chat whose
 * sending and calling depend on that customer's orders, and the conversation list with pinning and
 * deleting. The conversation list is reached from the mine tab, which also performs the IM login;
 * tearDown logs out so the next test starts without it. Views inside the chat layouts are located
 * by text or type through find, a depth-first search of the view tree.
 */
package com.st.main;

import static com.st.main.AppTestSupport.app;
import static com.st.main.AppTestSupport.latestDialog;
import static com.st.main.AppTestSupport.startNext;
import static com.st.main.AppTestSupport.toastText;
import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.st.main.view.activity.ChatActivity;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.OnLineMessageActivity;
import com.st.main.view.fragment.MineFragment;
import com.st.publiclib.bean.response.common.CustomerServiceBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import app.im.ImLoginManager;

/** Chat: customer service (questions, follow-ups, a human), a customer's chat with its call, the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The main screen from loginAs, which each test starts from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        main = AppTestSupport.loginAs("13800000001", "test123456");
    }

    @After
    public void tearDown() {
        // The IM login is held by ImLoginManager's shared instance; logging out here keeps it from
        // reaching the next test.
        ImLoginManager.getInstance().logout();
    }

    /** The first view under root that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // Pre-order search: the root is tested before its children, and the first match in child
        // order wins. A view that is not a ViewGroup stops the loop at once, because the loop
        // condition checks for it.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The mine tab's online messages entry: the IM login, then the conversation list. */
    private OnLineMessageActivity openMessages() {
        AppTestSupport.tapTab(main, "我的");
        ((MineFragment) main.mineFragment).binding.onlineStateLl.performClick();
        // The list opens only after the IM login answers, so the test waits for the start request
        // before building the list screen.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return (OnLineMessageActivity) startNext();
    }

    private static List<String> questions(ChatActivity chat) {
        // Reads the offered questions from the activity's data rather than from its views.
        List<String> texts = new ArrayList<>();
        for (CustomerServiceBean question : chat.questions) {
            texts.add(question.getQuestion());
        }
        return texts;
    }

    /** Taps a question and waits for the ones offered next. */
    private static void ask(ChatActivity chat, String question, String... next) {
        RecyclerView list = chat.binding.questionRv;
        // findContainingItemView turns the matching TextView into its row, so the row must be laid
        // out. After the tap, the offered list must equal next exactly and in order.
        list.findContainingItemView(withText(list, question)).performClick();
        waitFor(() -> questions(chat).equals(Arrays.asList(next)));
    }

    private ChatActivity contactService(OnLineMessageActivity messages) {
        messages.titleBar.getRightCtv().performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ChatActivity chat = (ChatActivity) startNext();
        // The service chat opens once the title bar's right action is tapped; the test then waits
        // until the first questions have arrived.
        waitFor(() -> !chat.questions.isEmpty());
        return chat;
    }

    @Test
    public void customerServiceOffersQuestionsTheirFollowUpsAndAHuman() {
        ChatActivity chat = contactService(openMessages());
        assertTrue(withText(chat.titleBar, "在线客服") != null);
        // The seed's top-level questions. A question with follow-ups offers them next, and a
        // question with none offers the top-level list again.
        assertEquals(Arrays.asList("如何设置服务时间？", "客户申请退款怎么办？", "收入什么时候到账？"), questions(chat));
        ask(chat, "客户申请退款怎么办？", "退款要多久内处理？", "可以只退一部分吗？");
        ask(chat, "退款要多久内处理？", "如何设置服务时间？", "客户申请退款怎么办？", "收入什么时候到账？");

        chat.titleBar.getRightCtv().performClick();
        // The right action asks for a human; after that the question list is hidden.
        waitFor(() -> "已为您转接人工客服，请稍候".equals(toastText()));
        assertEquals(View.GONE, chat.binding.questionRv.getVisibility());

        // leaving ends the chat on the server: the next contact is a new chat
        chat.onBackPressed();
        waitFor(chat::isFinishing);
        ChatActivity again = contactService(openMessages());
        // Going back ends the chat on the server, so contacting service again gets a different
        // chat id.
        assertNotEquals(chat.chatInfo.getId(), again.chatInfo.getId());
    }

    /** A customer's chat, opened as the H5 page and the conversation list open it. */
    private static ChatActivity chatWith(String userId, String name) {
        // A one-to-one (C2C) chat with the customer's id and name, opened through the chat route.
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(userId);
        info.setChatName(name);
        ARouter.getInstance().build("/main/chatActivity").withSerializable("chatInfo", info).navigation();
        return (ChatActivity) startNext();
    }

    private static void send(ChatActivity chat, String text) {
        // Fills the first EditText found in the chat layout and taps the view whose text is 发送.
        View chatLayout = chat.findViewById(R.id.chatLayout);
        ((EditText) find(chatLayout, v -> v instanceof EditText)).setText(text);
        withText(chatLayout, "发送").performClick();
    }

    @Test
    public void aCustomerChatSendsAndCallsWhileAnOrderIsUnderWayAndIsListed() {
        // the IM login, as the mine tab's entry makes it
        openMessages().finish();
        // 赵女士's orders are new or done: nothing goes out, no call is offered
        ChatActivity ended = chatWith("U2003", "赵女士");
        // For a customer with no order under way, sending is refused with a toast and the title
        // bar's right action stays empty, so no call is offered.
        send(ended, "您好");
        waitFor(() -> "订单已结束，无法发送消息，如有疑问请联系在线客服".equals(toastText()));
        assertEquals("", ended.titleBar.getRightCtv().getText().toString());

        ChatActivity chat = chatWith("U2002", "刘先生");
        // For U2002, the call action appears only once the order state has loaded. The first tap
        // only requests CALL_PHONE; after the grant, the tap dials the customer's number.
        waitFor(() -> "拨打电话".equals(chat.titleBar.getRightCtv().getText().toString()));
        chat.titleBar.getRightCtv().performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        chat.titleBar.getRightCtv().performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911112002", call.getDataString());

        send(chat, "我已出发");
        // The sent text shows in the chat layout once the send has gone through.
        waitFor(() -> withText(chat.findViewById(R.id.chatLayout), "我已出发") != null);
        chat.finish();

        // the conversation list offers the chat: pinned, then deleted
        OnLineMessageActivity messages = openMessages();
        // The row is the name text's parent, which takes the long press. A second long press
        // offering 取消置顶 shows the pin took effect; deleting then removes the last conversation, so
        // the empty layout is shown.
        View row = (View) withText(messages.binding.conversationLayout, "刘先生").getParent();
        row.performLongClick();
        withText(latestDialog().getWindow().getDecorView(), "置顶").performClick();
        row.performLongClick();
        View menu = latestDialog().getWindow().getDecorView();
        assertTrue(withText(menu, "取消置顶") != null);
        withText(menu, "删除").performClick();
        waitFor(() -> withText(messages.binding.conversationLayout, "刘先生") == null);
        assertEquals(View.VISIBLE, messages.emptyBinding.emptyLayout.getVisibility());
    }
}
