// Stand-in for TUIKit's ConversationLayout (TUIKit is not served): a title bar over the
// conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final TextView titleBar;
    private final ConversationListLayout list;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setText("会话");
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setPadding(0, 24, 0, 24);
        addView(titleBar, new LayoutParams(-1, -2));
        list = new ConversationListLayout(context);
        addView(list, new LayoutParams(-1, -1));
    }

    public View getTitleBar() {
        return titleBar;
    }

    public void initDefault() {
        list.initDefault();
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    public void setConversationTop(ConversationInfo info, IUIKitCallBack callBack) {
        ConversationManagerKit.getInstance().setConversationTop(info, callBack);
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(position, info);
    }
}
