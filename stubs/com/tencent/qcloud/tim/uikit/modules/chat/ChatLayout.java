// Stand-in for TUIKit's ChatLayout (TUIKit is not served): title bar, messages and input of one
// chat. Sent messages are kept by ConversationManagerKit (there is no IM server).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Builds a title bar, a message list and an input row, but a sent message is only stored through
 * ConversationManagerKit, unlike TUIKit's ChatLayout, which sends it through the IM SDK to the
 * server.
 */
public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setPadding(0, 24, 0, 24);
        addView(titleBar, new LayoutParams(-1, -2));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(-1, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(-1, -2));
    }

    /**
     * TUIKit returns its TitleBarLayout here; this stub's bar is a plain TextView that only shows
     * the chat name.
     */
    public View getTitleBar() {
        return titleBar;
    }

    /** The parts are set up when built. */
    public void initDefault() {
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
        messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo));
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null || chatInfo == null) {
            Toast.makeText(getContext(), "发送失败：未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        message.setSelf(true);
        message.setMsgTime(System.currentTimeMillis() / 1000);
        ConversationManagerKit.getInstance().addMessage(chatInfo, message);
        messageLayout.setMessages(ConversationManagerKit.getInstance().getMessages(chatInfo));
    }

    /** Nothing is held open for a chat here. */
    public void exitChat() {
    }
}
