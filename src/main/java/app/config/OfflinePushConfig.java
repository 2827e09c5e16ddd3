package app.config;

/**
 * Business ids of the phone makers' offline push channels registered with the IM service.
 */
public class WxConfig {
    public static final long requestCodeOne = 1001;
    public static final long requestCodeTwo = 1002;
    public static final long requestCodeThree = 1003;
    public static final long requestCodeFour = 1004;
    public static final long requestCodeFive = 1005;
}
