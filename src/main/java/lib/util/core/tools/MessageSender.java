package lib.util.core.tools;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.BusUtils;

/**
 * Posts an event to the screens listening for its tag; send hands it on from the main thread after
 * its caller has returned (the web view queues a request after sending it).
 */
public class MessageSender {

    public static void send(String tag, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> BusUtils.post(tag, arg));
    }
}
