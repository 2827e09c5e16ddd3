package lib.util.core.tools;

import com.blankj.utilcode.util.PhoneUtils;

/**
 * Calls a number (the caller holds the CALL_PHONE permission).
 */
public class DialHelper {

    public static void dial(String phoneNumber) {
        PhoneUtils.call(phoneNumber);
    }
}
