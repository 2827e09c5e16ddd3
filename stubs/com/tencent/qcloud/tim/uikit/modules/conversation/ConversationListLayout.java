// Stand-in for TUIKit's ConversationListLayout (TUIKit is not served): the conversation list
// (title, last message, time; pinned rows shaded).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationListLayout extends RecyclerView {
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 13;
    private int dateTextSize = 12;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    void initDefault() {
        Adapter<Row> adapter = new Adapter<Row>() {
            @Override
            public Row onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Row(new LinearLayout(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(Row row, int position) {
                row.bind(ConversationManagerKit.getInstance().getConversations().get(position));
            }

            @Override
            public int getItemCount() {
                return ConversationManagerKit.getInstance().getConversations().size();
            }
        };
        ConversationManagerKit.getInstance().adapter = adapter;
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /** The stand-in's rows have no avatar. */
    public void setItemAvatarRadius(int radius) {
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    class Row extends ViewHolder {
        final TextView title;
        final TextView last;
        final TextView date;

        Row(LinearLayout box) {
            super(box);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(32, 24, 32, 24);
            box.setLayoutParams(new LayoutParams(-1, -2));
            box.addView(title = new TextView(box.getContext()));
            box.addView(last = new TextView(box.getContext()));
            box.addView(date = new TextView(box.getContext()));
        }

        void bind(ConversationInfo info) {
            MessageInfo message = info.getLastMessage();
            title.setTextSize(topTextSize);
            // Unlike TUIKit, which shows the unread count as a separate badge, this stub appends
            // it to the title in brackets, so "Tom" with 3 unread becomes "Tom (3)".
            title.setText(info.getUnRead() > 0 ? info.getTitle() + " (" + info.getUnRead() + ")" : info.getTitle());
            last.setTextSize(bottomTextSize);
            last.setText(message == null ? "" : String.valueOf(message.getExtra()));
            date.setTextSize(dateTextSize);
            // This stub always formats the time as month-day hour:minute, unlike TUIKit, which
            // adapts the format to how old the message is; msgTime is in seconds, so it is
            // multiplied by 1000 to give DateFormat milliseconds.
            date.setText(message == null ? "" : DateFormat.format("MM-dd HH:mm", message.getMsgTime() * 1000));
            itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#EEEEEE") : Color.WHITE);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getAdapterPosition(), info);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.OnItemLongClick(v, getAdapterPosition(), info);
                }
                return true;
            });
        }
    }
}
