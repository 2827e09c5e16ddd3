// Stand-in for TUIKit's MessageInfo (TUIKit is not served): a text message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private Object extra;
    private boolean self;
    private long msgTime;
    private String customData;

    /** The message text. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** Seconds since 1970. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
