package app.tech.common.util;

import com.app.common.util.PriceUtil;

public class MoneyUtils {

    public static String format(double money) {
        return PriceUtil.formatPrice(money);
    }
}
