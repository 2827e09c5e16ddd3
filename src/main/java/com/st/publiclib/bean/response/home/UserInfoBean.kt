/*
 * Holds one user's profile as a single mutable record: identity and contact details, city and
 * zone, work settings, order and rating statistics, status flags and timestamps. Every property
 * has a default, so an instance can be built with no arguments and filled in afterwards. Text
 * fields start empty and numbers start at zero, except isHaveIdCard, which starts at 1.
 * Implementing Serializable lets instances travel through Java serialization.
 */
package com.st.publiclib.bean.response.home

import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode, toString and copy use every constructor
 * property. No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
 * removing or retyping a property can therefore stop previously serialized instances from being
 * read back.
 */
data class UserInfoBean(
    /**
     * 分享码
     */
    var shareCode: String = "",

    /**
     * 退单数量
     */
    var refundCount: Int = 0,

    /**
     * 返修率
     */
    var repairRate: Double = 0.0,

    /**
     * 好评率
     */
    var goodRate: Double = 0.0,

    /**
     * 创建时间
     */
    var creationTime: Long = 0L,

    /**
     * 城市code
     */
    var cityCode: String = "",

    /**
     * 创建人id
     */
    var creatorId: String = "",

    /**
     * 是否在线
     */
    var isOnline: Int = 0,

    /**
     * 级别
     */
    var levelCode: Int = 0,

    /**
     * 工号
     */
    var empno: Int = 0,

    /**
     * 接单数
     */
    var acceptCount: Int = 0,

    /**
     * 最后一次登陆时间
     */
    var loginTime: Long = 0L,

    /**
     * 认证状态
     */
    var certificationStatus: Int = 0,

    /**
     * 修改人id
     */
    var updateId: String = "",

    /**
     * 城市名
     */
    var cityName: String = "",

    /**
     * 认证id
     */
    var verifyId: Int = 0,

    /**
     * 区域
     */
    var zone: String = "",

    /**
     * 用户id
     */
    var id: String = "",

    /**
     * 上班时间
     */
    var workDate: String = "",

    /**
     * 工作范围
     */
    var radius: Int = 0,

    /**
     * 个人介绍
     */
    var introduction: String = "",

    /**
     * 奖励率
     */
    var rewardRate: Double = 0.0,

    /**
     * 未读消息数
     */
    var unReadTotalNum: Int = 0,

    /**
     * 身高
     */
    var height: String = "",

    /**
     * 体重
     */
    var weight: String = "",

    /**
     * 是否有身份证
     */
    var isHaveIdCard: Int = 1,

    /**
     * 加钟率
     */
    var addClockRate: Double = 0.0,

    /**
     * 性别
     */
    var sex: Int = 0,

    /**
     * 接单率
     */
    var orderRate: Double = 0.0,

    /**
     * 最后一次修改时间
     */
    var updateTime: Long = 0L,

    /**
     * 手机号
     */
    var phone: String = "",

    /**
     * 服务产品名
     */
    var serviceProduct: String = "",

    /**
     * 名称
     */
    var name: String = "",

    /**
     * 头像地址
     */
    var avator: String = "",

    /**
     * 密码
     */
    var pwd: String = "",

    /**
     * 是否培训
     */
    var isTrain:Int = 0,

    /**
     * 状态
     */
    var status:Int = 0,

    /**
     * 加钟次数
     */
    var addClockCount: Int = 0,
) : Serializable
