// Stand-in for TUIKit's ConversationManagerKit (TUIKit is not served): the conversations and their
// messages, kept in memory (pinned first, then the latest).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final ConversationProvider provider = new ConversationProvider(conversations);
    RecyclerView.Adapter<?> adapter;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /**
     * nextSeq is ignored here: the whole in-memory list comes back at once, during the call,
     * marked finished with a next seq of 0, whereas TUIKit pages through conversations fetched
     * from the IM SDK.
     */
    public void loadConversation(long nextSeq, ILoadConversationCallback callback) {
        changed();
        callback.onSuccess(provider, true, 0);
    }

    public int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo info : conversations) {
            total += info.getUnRead();
        }
        return total;
    }

    public void setConversationTop(ConversationInfo info, IUIKitCallBack callBack) {
        info.setTop(!info.isTop());
        changed();
        callBack.onSuccess(null);
    }

    /**
     * position is ignored here: the row is removed by identity and its stored messages are
     * dropped, in memory only, whereas TUIKit also deletes the conversation through the IM SDK.
     */
    public void deleteConversation(int position, ConversationInfo info) {
        conversations.remove(info);
        messages.remove(info.getId());
        changed();
    }

    /** The messages of a chat, oldest first; opening a chat reads it. */
    public List<MessageInfo> getMessages(ChatInfo chat) {
        for (ConversationInfo info : conversations) {
            if (info.getId().equals(chat.getId())) {
                info.setUnRead(0);
            }
        }
        List<MessageInfo> list = messages.get(chat.getId());
        if (list == null) {
            messages.put(chat.getId(), list = new ArrayList<>());
        }
        return list;
    }

    public void addMessage(ChatInfo chat, MessageInfo message) {
        getMessages(chat).add(message);
        ConversationInfo found = null;
        for (ConversationInfo info : conversations) {
            if (info.getId().equals(chat.getId())) {
                found = info;
            }
        }
        if (found == null) {
            found = new ConversationInfo();
            found.setId(chat.getId());
            found.setGroup(chat.getType() == V2TIMConversation.V2TIM_GROUP);
            conversations.add(found);
        }
        found.setTitle(chat.getChatName());
        found.setLastMessage(message);
        if (!message.isSelf()) {
            found.setUnRead(found.getUnRead() + 1);
        }
        changed();
    }

    void changed() {
        conversations.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(time(b), time(a)));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static long time(ConversationInfo info) {
        return info.getLastMessage() == null ? 0 : info.getLastMessage().getMsgTime();
    }

    List<ConversationInfo> getConversations() {
        return conversations;
    }
}
