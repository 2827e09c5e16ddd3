/*
 * Builds the address of each H5 page opened in the web view by appending its path to
 * ApiUrls.getH5Host(). Every value is computed once, when the class is first initialized, so a
 * test host or tec.server value set later is not picked up unless a field is reassigned.
 */
package app.config;

/**
 * The platform's H5 pages opened in the web view. Those that callers extend with "&" carry a query.
 */
public class WebUrls {
    public static String forbiddenUrl = ApiUrls.getH5Host() + "/forbidden.html";
    public static String joinAuditUrl = ApiUrls.getH5Host() + "/joinAudit.html";
    public static String userInviteUrl = ApiUrls.getH5Host() + "/userInvite.html";
    public static String tecInviteUrl = ApiUrls.getH5Host() + "/tecInvite.html";
    public static String POINT_URL = ApiUrls.getH5Host() + "/point.html";
    public static String productDetailUrl = ApiUrls.getH5Host() + "/productDetail.html";
    /**
     * Already ends with a query, so callers add further parameters with & rather than ?.
     */
    public static String customerDetailUrl = ApiUrls.getH5Host() + "/customerDetail.html?from=app";
    public static String customerOrderUrl = ApiUrls.getH5Host() + "/customerOrder.html?from=app";
    public static String noviceGuideUrl = ApiUrls.getH5Host() + "/noviceGuide.html";
    public static String myInfoUrl = ApiUrls.getH5Host() + "/myInfo.html";
    public static String settingUrl = ApiUrls.getH5Host() + "/setting.html";
    public static String orderInfoUrl = ApiUrls.getH5Host() + "/orderInfo.html";
    public static String accountUrl = ApiUrls.getH5Host() + "/account.html";
    public static String serveProjectUrl = ApiUrls.getH5Host() + "/serveProject.html";
    public static String appraiseListUrl = ApiUrls.getH5Host() + "/appraiseList.html";
    public static String feedbackUrl = ApiUrls.getH5Host() + "/feedback.html";
    public static String posterUrl = ApiUrls.getH5Host() + "/poster.html";
    /**
     * Also carries from=app, like the other pages below it, so these too are extended with &.
     */
    public static String ORDER_DETAIL_URL = ApiUrls.getH5Host() + "/orderDetail.html?from=app";
    public static String ORDER_FILES_URL = ApiUrls.getH5Host() + "/orderFiles.html?from=app";
    public static String USER_FILES_URL = ApiUrls.getH5Host() + "/userFiles.html?from=app";
    public static String ORDER_PROCESS_URL = ApiUrls.getH5Host() + "/orderProcess.html?from=app";
    public static String SERVICED_ORDER_URL = ApiUrls.getH5Host() + "/servicedOrder.html?from=app";
}
