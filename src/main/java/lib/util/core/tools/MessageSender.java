package lib.util.core.tools;

import com.blankj.utilcode.util.BusUtils;

/**
 * Posts an event to the screens listening for its tag.
 */
public class MessageSender {

    public static void send(String tag, Object arg) {
        BusUtils.post(tag, arg);
    }

    public static void sendKey(String tag) {
        BusUtils.post(tag);
    }
}
