// Stand-in for TUIKit's MessageLayout (TUIKit is not served): the chat's messages (own ones on the
// right), with a copy/delete menu. Positions given to the listener count a header row, as
// TUIKit's do, so position - 1 is the message's index.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private List<MessageInfo> messages = new ArrayList<>();
    private OnItemLongClickListener listener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new LayoutParams(-1, -2));
                text.setPadding(32, 16, 32, 16);
                return new ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                MessageInfo message = messages.get(position);
                TextView text = (TextView) holder.itemView;
                text.setText(String.valueOf(message.getExtra()));
                text.setGravity(message.isSelf() ? Gravity.END : Gravity.START);
                text.setOnLongClickListener(v -> {
                    if (listener != null) {
                        listener.onMessageLongClick(v, holder.getAdapterPosition() + 1, message);
                    }
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    /** The stand-in's messages have no avatar. */
    public void setAvatarRadius(int radius) {
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * The index is ignored here, and "删除" only takes the message out of the list given to
     * setMessages, in memory, whereas TUIKit's menu deletes the message through its chat manager.
     */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            if ("复制".contentEquals(item.getTitle())) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else {
                messages.remove(messageInfo);
                getAdapter().notifyDataSetChanged();
            }
            return true;
        });
        menu.show();
    }

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /**
         * Never called in this stub, since its rows have no avatar to tap; TUIKit calls it when a
         * message's avatar is clicked.
         */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
