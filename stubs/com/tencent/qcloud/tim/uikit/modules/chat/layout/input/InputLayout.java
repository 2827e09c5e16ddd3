// Stand-in for TUIKit's InputLayout (TUIKit is not served): a text field and a send button that
// hands a text message to the message handler.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class InputLayout extends LinearLayout {
    private final EditText text;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new EditText(context);
        addView(text, new LayoutParams(0, -2, 1));
        Button send = new Button(context);
        send.setText("发送");
        addView(send);
        send.setOnClickListener(v -> {
            String content = text.getText().toString().trim();
            if (!content.isEmpty() && messageHandler != null) {
                MessageInfo message = new MessageInfo();
                message.setExtra(content);
                messageHandler.sendMessage(message);
                text.setText("");
            }
        });
    }

    /** The stand-in's input sends text only: there is no file action to hide. */
    public void disableSendFileAction(boolean disable) {
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
