/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable. The presenters in this package build a JSON body, usually {"ReqEncryptData":
 * <ciphertext>}, pass it to one of these methods, and subscribe after composing the Observable
 * with a transformer from their base class. Most endpoints answer with a BaseResponse wrapping a
 * String that the caller parses. A few declare typed payloads: CityInfoBean, upload results or
 * address lists. The three @Url methods let the caller supply the whole address at runtime.
 */
package app.api;

import com.st.publiclib.bean.mvp.BaseResponse;
import com.st.publiclib.bean.response.common.UploadPicBean;
import com.st.publiclib.bean.response.main.CityInfoBean;
import com.st.publiclib.bean.response.main.MyAddressBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit generates the implementation at runtime from these annotations. Its RxJava adapter
 * sends a request only when the returned Observable is subscribed, once per subscription, so an
 * unsubscribed call sends nothing.
 */
public interface ApiService {
    /**
     * 版本检查
     * @param body
     * @return
     */
    @POST("/basic/api/v1/version/appVer")
    Observable<BaseResponse<String>> getAppVersion(@retrofit2.http.Body RequestBody body);

    /**
     * 登陆
     * @param body
     * @return
     */
    @POST("/tec/api/v1/tec/login")
    Observable<BaseResponse<String>> login(@retrofit2.http.Body RequestBody body);

    /**
     * 获取工单列表
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/list")
    Observable<BaseResponse<String>> getOrderList(@retrofit2.http.Body RequestBody body);

    /**
     * 技师上传点信息
     * @param body
     * @return
     */
    @POST("/tec/api/v1/tec/locus/add")
    Observable<BaseResponse<String>> addLocus(@retrofit2.http.Body RequestBody body);

    /**
     * 修改技师手机登陆密码
     * @param body
     * @return
     */
    @POST("/tec/api/v1/tec/forgetpwd")
    Observable<BaseResponse<String>> forgetPassword(@retrofit2.http.Body RequestBody body);

    /**
     * 获取配置列表
     * @param body
     * @return
     */
    @POST("/basic/api/v1/config/list")
    Observable<BaseResponse<String>> getConfigList(@retrofit2.http.Body RequestBody body);

    /**
     * 获取验证码
     * @param body
     * @return
     */
    @POST("/basic/api/sms/send")
    Observable<BaseResponse<String>> sendSms(@retrofit2.http.Body RequestBody body);

    /**
     * 注册
     * @param body
     * @return
     */
    @POST("/tec/api/v1/tec/reg")
    Observable<BaseResponse<String>> register(@retrofit2.http.Body RequestBody body);

    /**
     * 获取系统公告
     * @param body
     * @return
     */
    @POST("/basic/api/v1/announcement/list")
    Observable<BaseResponse<String>> listAnnouncements(@retrofit2.http.Body RequestBody body);

    /**
     * 获取app首页信息
     * @param body
     * @return
     */
    @POST("/tec/api/v1/tec/index/info")
    Observable<BaseResponse<String>> getIndexInfo(@retrofit2.http.Body RequestBody body);

    /**
     * 检查是否可以聊天
     * @param body
     * @return
     */
    @POST("/basic/api/v1/custom/canChat")
    Observable<BaseResponse<String>> canChat(@retrofit2.http.Body RequestBody body);

    /**
     * The only endpoint here that takes no arguments; it is a GET whose payload is converted
     * straight to a CityInfoBean, which CityPresenter.loadCityInfo consumes.
     */
    @GET("/api/v3/document/area/GetOpenProvinceGroup")
    Observable<BaseResponse<CityInfoBean>> getOpenProvinceGroup();

    /**
     * 上传文件
     * @param multipartBody
     * @return
     */
    @POST("/api/v4/oss/filesUpload")
    Observable<BaseResponse<List<UploadPicBean>>> uploadFiles(@retrofit2.http.Body MultipartBody multipartBody);

    /**
     * 获取备忘录列表
     * @param body
     * @return
     */
    @POST("/tec/api/v1/user/notes/list")
    Observable<BaseResponse<String>> listNotes(@retrofit2.http.Body RequestBody body);

    /**
     * 获取备忘录提示数量
     * @param body
     * @return
     */
    @POST("/tec/api/v1/user/notes/total")
    Observable<BaseResponse<String>> getNotesTotal(@retrofit2.http.Body RequestBody body);

    /**
     * 获取聊天秘钥
     * @param body
     * @return
     */
    @POST("/basic/api/v1/chat/sig")
    Observable<BaseResponse<String>> getChatSig(@retrofit2.http.Body RequestBody body);

    /**
     * 获取RPC的token
     * @param body
     * @return
     */
    @POST("/tec/api/v2/tec/verify/rpc/token")
    Observable<BaseResponse<String>> getRpcToken(@retrofit2.http.Body RequestBody body);

    /**
     * 查询退款状态
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/refund/query")
    Observable<BaseResponse<String>> queryRefund(@retrofit2.http.Body RequestBody body);

    /**
     * 处理退款
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/refund/deal")
    Observable<BaseResponse<String>> dealRefund(@retrofit2.http.Body RequestBody body);

    /**
     * Shares the /tec/api/v1/tec/time prefix with getTimeList below; both return the payload as a
     * String for the caller to parse.
     */
    @POST("/tec/api/v1/tec/time/saveOrUpd")
    Observable<BaseResponse<String>> saveOrUpdateTime(@retrofit2.http.Body RequestBody body);

    @POST("/tec/api/v1/tec/time/list")
    Observable<BaseResponse<String>> getTimeList(@retrofit2.http.Body RequestBody body);

    /**
     * The three endpoints under /api/v3/address declare an ArrayList<MyAddressBean> payload, so
     * the response is converted into that bean list rather than handed back as a String.
     */
    @POST("/api/v3/address/CreateOrUpdateUserAddress")
    Observable<BaseResponse<ArrayList<MyAddressBean>>> createOrUpdateAddress(@retrofit2.http.Body RequestBody body);

    @POST("/api/v3/address/GetMyAddressList")
    Observable<BaseResponse<ArrayList<MyAddressBean>>> getMyAddressList(@retrofit2.http.Body RequestBody body);

    @POST("/api/v3/address/DeleteAddress")
    Observable<BaseResponse<ArrayList<MyAddressBean>>> deleteAddress(@retrofit2.http.Body RequestBody body);

    /**
     * Unlike the GET getOpenProvinceGroup above, this POST lives under /basic/api/v1/area, takes a
     * request body and returns the payload as a String rather than a CityInfoBean.
     */
    @POST("/basic/api/v1/area/getOpenProvinceGroup")
    Observable<BaseResponse<String>> getOpenProvinceGroupArea(@retrofit2.http.Body RequestBody body);

    @POST("/basic/api/v1/dict/list/parentcode")
    Observable<BaseResponse<String>> listDictByParentCode(@retrofit2.http.Body RequestBody body);

    /**
     * 跳转网页通用get请求
     * @param url
     * @param options
     * @return
     */
    @GET
    Observable<Map> getByUrl(@Url String url, @QueryMap Map<String, Object> options);

    /**
     * 跳转网页的通用post
     * @param url
     * @param body
     * @return
     */
    @POST
    Observable<BaseResponse<String>> postByUrl(@Url String url, @retrofit2.http.Body RequestBody body);

    @POST
    Observable<Map> postByUrlForMap(@Url String url, @retrofit2.http.Body RequestBody body);

    @POST("/api/v3/document/user/unbanchar")
    Observable<BaseResponse<String>> unbanDocumentChar(@retrofit2.http.Body RequestBody body);

    /*
    工单服务
     */
    /**
     * 开始订单
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/start")
    Observable<BaseResponse<String>> startOrder(@retrofit2.http.Body RequestBody body);

    /**
     * 技师出发
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/depart")
    Observable<BaseResponse<String>> departOrder(@retrofit2.http.Body RequestBody body);

    /**
     * 创建聊天
     * @param body
     * @return
     */
    @POST("/basic/api/v1/chat/create")
    Observable<BaseResponse<String>> createChat(@retrofit2.http.Body RequestBody body);

    /**
     * 抢单或拒绝订单
     * @param body
     * @return
     */
    @POST("/order/api/v2/order/tec/refuse")
    Observable<BaseResponse<String>> refuseOrder(@retrofit2.http.Body RequestBody body);

    /**
     * 销毁聊天
     * @param body
     * @return
     */
    @POST("/basic/api/v1/chat/destroy")
    Observable<BaseResponse<String>> destroyChat(@retrofit2.http.Body RequestBody body);

    /**
     * The chat endpoints all share /basic/api/v1/chat and each take one RequestBody; humanServices
     * and smartReply, like create and destroy, return their payload as a String.
     */
    @POST("/basic/api/v1/chat/humanServices")
    Observable<BaseResponse<String>> getHumanServices(@retrofit2.http.Body RequestBody body);

    @POST("/basic/api/v1/chat/smartReply")
    Observable<BaseResponse<String>> getSmartReply(@retrofit2.http.Body RequestBody body);

    /**
     * 获取收入统计
     * @param body
     * @return
     */
    @POST("/bill/api/v1/tec/income/info")
    Observable<BaseResponse<String>> getIncomeInfo(@retrofit2.http.Body RequestBody body);

    /**
     * LoginPresenter.login also carries the registration id, as pushId, inside its login payload.
     */
    @POST("/tec/api/v1/tec/update/pushid")
    Observable<BaseResponse<String>> updatePushId(@retrofit2.http.Body RequestBody body);

    /**
     * Called by both ChatPresenter and WorkOrderPresenter with an encrypted {"id": orderId}; both
     * hand the String result to the view's onCallPhone.
     */
    @POST("/order/api/v2/order/user/phone")
    Observable<BaseResponse<String>> getUserPhone(@retrofit2.http.Body RequestBody body);

    @POST("/basic/api/v1/message/getMessagesCategory")
    Observable<BaseResponse<String>> getMessageCategories(@retrofit2.http.Body RequestBody body);

}
