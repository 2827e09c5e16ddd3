package com.st.publiclib.bean.response.order

import com.st.publiclib.bean.response.home.MoneyDetailBean
import com.st.publiclib.bean.response.home.ProductListBean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and any value
 * not supplied keeps its default. notesId defaults to -1 while the other ids default to 0, and a
 * latitude or longitude of 0.0 is a real coordinate. Because this is a data class with var
 * properties, equals and hashCode change when any of them is reassigned.
 */
data class OrderListBean(
    var income: Double = 0.00,//收入
    var orderNumber: String = "",//订单编号
    var tecAvator: String = "",//接单服务人员头像
    var userPhone: String = "",//联系人电话
    var latitude: Double = 0.0,//技师纬度
    var longitude: Double = 0.0,//技师经度
    var notesId: Int = -1,//备注id
    var isAddMedical: Int = 0,//0 左 1右
    var globalStatus: Int = 0,//状态
    var orderAmount: Double = 0.0,//订单金额
    var payAmount: Double = 0.0,//支付金额
    var refundsStatus: Int = 0,//退款状态 0 无 1 有 2成功
    var limit: Int = 0,//	单页总数
    var tecPhone: String = "",//接单服务人员手机号
    var id: Int = 0,//id
    var tecId: String = "",//接单服务人员id
    var userSex: Int = 0,//下单用户性别 不限0  男1 女2
    var address: String = "",//地址
    var respStatus: Int = 0,//起/落 0未开始 10 开始  20结束
    var userContact: String = "",//联系人
    var rows: Int = 0,
    var clockOnStatus: String = "",//技师打卡状态 N 未打卡 A 正常 L 迟到 E 旷工 C 取消  0 还没到打卡状态  1打卡状态 2可签退
    var clockOffStatus: String = "",//签到状态  同上
    var tecCommentId: Int = 0,//技师评价id
    var userId: String = "",//客户id
    var userRemark: String = "",//客户备注
    var imOrderId: String = "",//	im订单id
    var workNumber: String = "",//	服务人员工号
    var bookStartTime: Long = 0,//预约开始时间
    var imTecId: String = "",//im接单服务人员id
    var bookStartTimeStr: String = "",//开始时间
    var imUserId: String = "",//im客户id
    var tecName: String = "",//接单服务人员真实姓名
    var strokeStatus: Int = 0,
    var status: Int = 0,//订单状态
    var productSelectBoList: List<ProductListBean> = emptyList(),//产品集合
    var moneyContainBoList: List<MoneyDetailBean> = emptyList()//金额明细集合
)
