package app.config;

/**
 * Business ids of the phone makers' offline push channels registered with the IM service.
 */
public class OfflinePushConfig {
    public static final long huaweiBusinessId = 1001;
    public static final long xiaomiBusinessId = 1002;
    public static final long meizuBusinessId = 1003;
    public static final long vivoBusinessId = 1004;
    public static final long oppoBusinessId = 1005;
}
