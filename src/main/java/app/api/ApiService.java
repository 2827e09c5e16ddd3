package app.api;

import com.st.publiclib.bean.mvp.BaseResponse;
import com.st.publiclib.bean.response.common.UploadPicBean;
import com.st.publiclib.bean.response.main.CityInfoBean;
import com.st.publiclib.bean.response.main.MyAddressBean;

import e.a.h_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.x.f_2;
import l.x.o;
import l.x.u;
import l.x.x;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {
    /**
     * 版本检查
     * @param body
     * @return
     */
    @o("/basic/api/v1/version/appVer")
    h_2<BaseResponse<String>> getAppVersion(@l.x.a_2 RequestBody body);

    /**
     * 登陆
     * @param body
     * @return
     */
    @o("/tec/api/v1/tec/login")
    h_2<BaseResponse<String>> login(@l.x.a_2 RequestBody body);

    /**
     * 获取工单列表
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/list")
    h_2<BaseResponse<String>> getOrderList(@l.x.a_2 RequestBody body);

    /**
     * 技师上传点信息
     * @param body
     * @return
     */
    @o("/tec/api/v1/tec/locus/add")
    h_2<BaseResponse<String>> addLocus(@l.x.a_2 RequestBody body);

    /**
     * 修改技师手机登陆密码
     * @param body
     * @return
     */
    @o("/tec/api/v1/tec/forgetpwd")
    h_2<BaseResponse<String>> forgetPassword(@l.x.a_2 RequestBody body);

    /**
     * 获取配置列表
     * @param body
     * @return
     */
    @o("/basic/api/v1/config/list")
    h_2<BaseResponse<String>> getConfigList(@l.x.a_2 RequestBody body);

    /**
     * 获取验证码
     * @param body
     * @return
     */
    @o("/basic/api/sms/send")
    h_2<BaseResponse<String>> sendSms(@l.x.a_2 RequestBody body);

    /**
     * 注册
     * @param body
     * @return
     */
    @o("/tec/api/v1/tec/reg")
    h_2<BaseResponse<String>> register(@l.x.a_2 RequestBody body);

    /**
     * 获取系统公告
     * @param body
     * @return
     */
    @o("/basic/api/v1/announcement/list")
    h_2<BaseResponse<String>> listAnnouncements(@l.x.a_2 RequestBody body);

    /**
     * 获取app首页信息
     * @param body
     * @return
     */
    @o("/tec/api/v1/tec/index/info")
    h_2<BaseResponse<String>> getIndexInfo(@l.x.a_2 RequestBody body);

    /**
     * 检查是否可以聊天
     * @param body
     * @return
     */
    @o("/basic/api/v1/custom/canChat")
    h_2<BaseResponse<String>> canChat(@l.x.a_2 RequestBody body);

    @f_2("/api/v3/document/area/GetOpenProvinceGroup")
    h_2<BaseResponse<CityInfoBean>> getOpenProvinceGroup();

    /**
     * 上传文件
     * @param multipartBody
     * @return
     */
    @o("/api/v4/oss/filesUpload")
    h_2<BaseResponse<List<UploadPicBean>>> uploadFiles(@l.x.a_2 MultipartBody multipartBody);

    /**
     * 获取备忘录列表
     * @param body
     * @return
     */
    @o("/tec/api/v1/user/notes/list")
    h_2<BaseResponse<String>> listNotes(@l.x.a_2 RequestBody body);

    /**
     * 获取备忘录提示数量
     * @param body
     * @return
     */
    @o("/tec/api/v1/user/notes/total")
    h_2<BaseResponse<String>> getNotesTotal(@l.x.a_2 RequestBody body);

    /**
     * 获取聊天秘钥
     * @param body
     * @return
     */
    @o("/basic/api/v1/chat/sig")
    h_2<BaseResponse<String>> getChatSig(@l.x.a_2 RequestBody body);

    /**
     * 获取RPC的token
     * @param body
     * @return
     */
    @o("/tec/api/v2/tec/verify/rpc/token")
    h_2<BaseResponse<String>> getRpcToken(@l.x.a_2 RequestBody body);

    /**
     * 查询退款状态
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/refund/query")
    h_2<BaseResponse<String>> queryRefund(@l.x.a_2 RequestBody body);

    /**
     * 处理退款
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/refund/deal")
    h_2<BaseResponse<String>> dealRefund(@l.x.a_2 RequestBody body);

    @o("/tec/api/v1/tec/time/saveOrUpd")
    h_2<BaseResponse<String>> saveOrUpdateTime(@l.x.a_2 RequestBody body);

    @o("/tec/api/v1/tec/time/list")
    h_2<BaseResponse<String>> getTimeList(@l.x.a_2 RequestBody body);

    @o("/api/v3/address/CreateOrUpdateUserAddress")
    h_2<BaseResponse<ArrayList<MyAddressBean>>> createOrUpdateAddress(@l.x.a_2 RequestBody body);

    @o("/api/v3/address/GetMyAddressList")
    h_2<BaseResponse<ArrayList<MyAddressBean>>> getMyAddressList(@l.x.a_2 RequestBody body);

    @o("/api/v3/address/DeleteAddress")
    h_2<BaseResponse<ArrayList<MyAddressBean>>> deleteAddress(@l.x.a_2 RequestBody body);

    @o("/basic/api/v1/area/getOpenProvinceGroup")
    h_2<BaseResponse<String>> getOpenProvinceGroupArea(@l.x.a_2 RequestBody body);

    @o("/basic/api/v1/dict/list/parentcode")
    h_2<BaseResponse<String>> listDictByParentCode(@l.x.a_2 RequestBody body);

    /**
     * 跳转网页通用get请求
     * @param url
     * @param options
     * @return
     */
    @f_2
    h_2<Map> getByUrl(@x String url, @u Map<String, Object> options);

    /**
     * 跳转网页的通用post
     * @param url
     * @param body
     * @return
     */
    @o
    h_2<BaseResponse<String>> postByUrl(@x String url, @l.x.a_2 RequestBody body);

    @o
    h_2<Map> postByUrlForMap(@x String url, @l.x.a_2 RequestBody body);

    @o("/api/v3/document/user/unbanchar")
    h_2<BaseResponse<String>> unbanDocumentChar(@l.x.a_2 RequestBody body);

    /*
    工单服务
     */
    /**
     * 开始订单
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/start")
    h_2<BaseResponse<String>> startOrder(@l.x.a_2 RequestBody body);

    /**
     * 技师出发
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/depart")
    h_2<BaseResponse<String>> departOrder(@l.x.a_2 RequestBody body);

    /**
     * 创建聊天
     * @param body
     * @return
     */
    @o("/basic/api/v1/chat/create")
    h_2<BaseResponse<String>> createChat(@l.x.a_2 RequestBody body);

    /**
     * 抢单或拒绝订单
     * @param body
     * @return
     */
    @o("/order/api/v2/order/tec/refuse")
    h_2<BaseResponse<String>> refuseOrder(@l.x.a_2 RequestBody body);

    /**
     * 销毁聊天
     * @param body
     * @return
     */
    @o("/basic/api/v1/chat/destroy")
    h_2<BaseResponse<String>> destroyChat(@l.x.a_2 RequestBody body);

    @o("/basic/api/v1/chat/humanServices")
    h_2<BaseResponse<String>> getHumanServices(@l.x.a_2 RequestBody body);

    @o("/basic/api/v1/chat/smartReply")
    h_2<BaseResponse<String>> getSmartReply(@l.x.a_2 RequestBody body);

    /**
     * 获取收入统计
     * @param body
     * @return
     */
    @o("/bill/api/v1/tec/income/info")
    h_2<BaseResponse<String>> getIncomeInfo(@l.x.a_2 RequestBody body);

    @o("/tec/api/v1/tec/update/pushid")
    h_2<BaseResponse<String>> updatePushId(@l.x.a_2 RequestBody body);

    @o("/order/api/v2/order/user/phone")
    h_2<BaseResponse<String>> getUserPhone(@l.x.a_2 RequestBody body);

    @o("/basic/api/v1/message/getMessagesCategory")
    h_2<BaseResponse<String>> getMessageCategories(@l.x.a_2 RequestBody body);

}
