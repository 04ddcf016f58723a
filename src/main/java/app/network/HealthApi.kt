package app.network

import com.tordadex.xmy_client.entity.ActivityReportResponse
import com.tordadex.xmy_client.entity.ActivitySignUpResponse
import com.tordadex.xmy_client.entity.AdditionalSchemesResponse
import com.tordadex.xmy_client.entity.BindInfoResponse
import com.tordadex.xmy_client.entity.BodyReportResponse
import com.tordadex.xmy_client.entity.CalculatePriceResponse
import com.tordadex.xmy_client.entity.CancelOrderResponse
import com.tordadex.xmy_client.entity.CodeBean
import com.tordadex.xmy_client.entity.CommunicationActivities
import com.tordadex.xmy_client.entity.ConsultationResponse
import com.tordadex.xmy_client.entity.CouponInfoResponse
import com.tordadex.xmy_client.entity.CouponResponse
import com.tordadex.xmy_client.entity.CouponSumCountResponse
import com.tordadex.xmy_client.entity.CustomizationAdditionalServicesResponse
import com.tordadex.xmy_client.entity.CustomizationServicesResponse
import com.tordadex.xmy_client.entity.DeleteMemberResponse
import com.tordadex.xmy_client.entity.DeregisterAccountResponse
import com.tordadex.xmy_client.entity.DetailReportResponse
import com.tordadex.xmy_client.entity.DeviceNoResponse
import com.tordadex.xmy_client.entity.ElderlyInfoBoundToVipResponse
import com.tordadex.xmy_client.entity.FamilyMemberInfoResponse
import com.tordadex.xmy_client.entity.FamilyMemberResponse
import com.tordadex.xmy_client.entity.FeedbackRecordsResponse
import com.tordadex.xmy_client.entity.GenerateCustomizedOrderResponse
import com.tordadex.xmy_client.entity.GenerateOrderResponse
import com.tordadex.xmy_client.entity.GoodsOrderResponse
import com.tordadex.xmy_client.entity.GoodsResponse
import com.tordadex.xmy_client.entity.GoodsTypeResponse
import com.tordadex.xmy_client.entity.IdeaFeedbackResponse
import com.tordadex.xmy_client.entity.LoginResponse
import com.tordadex.xmy_client.entity.LoginStatusResponse
import com.tordadex.xmy_client.entity.PersonalInfoResponse
import com.tordadex.xmy_client.entity.QueryHealthAdvicesResponse
import com.tordadex.xmy_client.entity.RealPriceResponse
import com.tordadex.xmy_client.entity.RefundResponse
import com.tordadex.xmy_client.entity.RegistrationResponse
import com.tordadex.xmy_client.entity.RequiredServicesResponse
import com.tordadex.xmy_client.entity.ReservationRemainingQuantityResponse
import com.tordadex.xmy_client.entity.ServeInfoResponse
import com.tordadex.xmy_client.entity.ServiceOrderResponse
import com.tordadex.xmy_client.entity.ServiceOrdersResponse
import com.tordadex.xmy_client.entity.ShoppingMallNearbyResponse
import com.tordadex.xmy_client.entity.ShoppingMallOrderResponse
import com.tordadex.xmy_client.entity.IxreTroMonthResponse
import com.tordadex.xmy_client.entity.IxreTroResponse
import com.tordadex.xmy_client.entity.IxreTroWeekResponse
import com.tordadex.xmy_client.entity.StoreResponse
import com.tordadex.xmy_client.entity.VipStatusResponse
import com.tordadex.xmy_client.entity.WeixinLoginResponse
import com.tordadex.xmy_client.entity.WxPrepayResponse
import common.ActivityDetailResponse
import common.HealthRecordsResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 健康相关网络接口
 */
interface HealthApi {
    /**
     * 登录向服务器发短信验证码
     */
    @POST("sps/loginsvf")
    suspend fun sendLoginCode(@Query("mobile")mobile:String):CodeBean
    /**
     * 登陆
     */
    @POST("sps/loginbm")
    suspend fun login(@Query("mobile")mobile:String,@Query("verCode")verCode:String): LoginResponse
    /**
     * 微信公众号登录
     */
    @POST("sps/weixin_login")
    suspend fun weixinLogin(@Query("code")code:String,@Query("type")type:Int): WeixinLoginResponse
    /**
     * 预支付
     * @param openId 微信的openId
     * @param type 业务类型（接口文件下 业务类型统一编码）
     * @param kind 订单类型（0：vip订单、1：系列服务、2：商品订单）
     * @return 请求结果对象
     */
    @POST("bm/bm")
    suspend fun wxPrepay(
        @Query("kind") kind: Int,
        @Query("openId") openId: String,
        @Query("type") type: Int
    ):WxPrepayResponse
    /**
     * 计算商品实际价格
     * @param beans 余额
     * @param commodityId 商品ID
     * @param cunt 购买数量
     * @return 请求结果对象
     */
    @POST("mallOrder/cop")
    suspend fun calculateRealPrice(
        @Query("beans") beans: Double,
        @Query("commodityId") commodityId: Int,
        @Query("cunt") cunt: Int
    ):RealPriceResponse
    /**
     * 查询预约剩余数量
     */
    @POST("sps/glcp")
    suspend fun getReservationRemainingQuantity(@Query("date") date: String): ReservationRemainingQuantityResponse
    /**
     * 查询用户wx会员状态
     * @return 当前openid的会员对象
     */
    @POST("bm/gmi")
    suspend fun getVipStatus(): VipStatusResponse
    /**
     * 查询我的家人
     * @param openId 微信的openId
     * @return 请求结果对象
     */
    @GET("family/gfofu")
    suspend fun getFamilyMemberInfo(@Query("openId") openId: String): FamilyMemberInfoResponse
    /**
     * 查询我的家人(服务订单和个人中心查询)
     * @return 请求结果对象
     */
    @POST("family/gfofu")
    suspend fun getFamilyMemberList(@Query("openId") openId: String): FamilyMemberResponse
    /**
     * 新增家人
     * @param area 区县
     * @param openId 微信的openId
     * @param address 详细地址
     * @param olderName 老人名字
     * @param birth 生日  yyyy-MM-dd
     * @param idCardNo 身份证号
     * @param realation 老人关系
     * @param concatName 联系人姓名
     * @param concatMoblie 联系人电话
     * @param sex 性别0:男1:女
     * @param concatSex 性别0:男1:女
     * @param lat 纬度
     * @param lon 经度
     * @return 请求结果对象
     */
    @POST("family/aofuf")
    suspend fun addFamilyMember(
        @Query("area") area: String,
        @Query("address") address: String,
        @Query("olderName") olderName: String,
        @Query("birth") birth: String,
        @Query("idCardNo") idCardNo: String,
        @Query("realation") realation: String,
        @Query("concatName") concatName: String,
        @Query("concatMoblie") concatMoblie: String,
        @Query("sex") sex: Int,
        @Query("concatSex") concatSex: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("openId") openId: String
    ): FamilyMemberInfoResponse
    /**
     * 删除家人
     * @param olderId 老人id
     * @return 请求结果对象
     */
    @POST("family/dofuf")
    suspend fun deleteFamilyMember(@Query("olderId") olderId: String): DeleteMemberResponse
    /**
     * 健康顾问咨询
     * @param mobile 电话
     * @param userName 咨询人名称
     * @return 请求结果对象
     */
    @POST("sps/se")
    suspend fun consultation(
        @Query("mobile") mobile: String,
        @Query("userName") userName: String
    ):ConsultationResponse
    /**
     * 修改家人
     * @param olderId 老人id
     * @param olderName 老人姓名
     * @param birth 老人生日 值来源于"查询我的家人"接口；
     * @param concatName 联系人姓名
     * @param concatMoblie 联系人手机号(当期为主账号时，该字段必填)
     * @param type 当期身份(0:主账号，1:副账号)（用于删除原联系人、修改联系人使用；新增联系人时，填无效数据）
     * @return 请求结果对象
     */
    @POST("family/uofuf")
    suspend fun updateFamilyMember(
        @Query("area") area: String,
        @Query("address") address: String,
        @Query("olderName") olderName: String,
        @Query("birth") birth: String,
        @Query("idCardNo") idCardNo: String,
        @Query("realation") realation: String,
        @Query("concatName") concatName: String,
        @Query("concatMoblie") concatMoblie: String,
        @Query("sex") sex: Int,
        @Query("concatSex") concatSex: Int,
        @Query("openId") openId: String,
        @Query("type") type: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("olderId") olderId: Int
    ): FamilyMemberInfoResponse
    /**
     * 查询优惠券
     * @param status 优惠券状态1:待使用 2:已使用 3:已过期
     * @param couponType 卡券类型1:满减券 2:折扣券
     * @return 请求结果对象
     */
    @POST("couponOrder/gac")
    suspend fun getCoupons(@Query("couponType") couponType: Int?, @Query("status") status: Int?): CouponResponse
    /**
     * 生成订单
     * @param olderId 老人id
     * @param openId 微信的openId
     * @param orderTime  用户下单当时时间
     * @param photos 图片集
     * @param subUserCouponId (子)用户所使用优惠券
     * @param userCouponId 用户所使用优惠券
     * @return 请求结果对象
     */

    @POST("couponOrder/go")
    suspend fun generateOrder(
        @Query("olderId") olderId: Int,
        @Query("openId") openId: String,
        @Query("orderTime") orderTime: String,
        @Query("photos") photos: String,
        @Query("subUserCouponId") subUserCouponId: IntArray,
        @Query("userCouponId") userCouponId: Int
    ):GenerateOrderResponse
    /**
     * 查询设备号
     * @param olderId 老人id
     * @return 请求结果对象
     */
    @POST("gobl")
    suspend fun getDeviceNo(@Query("olderId") olderId: Int): DeviceNoResponse
    /**
     * 获取智能床带睡眠监测指标
     * @param deviceNo 设备号
     * @param date 日期 (yyyy-MM-dd)
     * @param type 类型(2:夜间 1:周 3:月 )
     * @return 请求结果对象
     */
    @POST("gblcrd.json")
    suspend fun getIxreTroWeek(
        @Query("date") date: String,
        @Query("deviceNo") deviceNo: String,
        @Query("type") type: Int
    ):IxreTroWeekResponse
    /**
     * 获取智能床带睡眠监测指标
     * @param deviceNo 设备号
     * @param date 日期 (yyyy-MM-dd)
     * @param type 类型(2:夜间 1:周 3:月 )
     * @return 请求结果对象
     */
    @POST("gblcrd.json")
    suspend fun getIxreTroMonth(
        @Query("date") date: String,
        @Query("deviceNo") deviceNo: String,
        @Query("type") type: Int
    ):IxreTroMonthResponse
    /**
     * 获取智能床带睡眠监测指标
     * @param deviceNo 设备号
     * @param date 日期 (yyyy-MM-dd)
     * @param type 类型(2:夜间 1:周 3:月 )
     * @return 请求结果对象
     */
    @POST("gblcrd.json")
    suspend fun getIxreTro(
        @Query("date") date: String,
        @Query("deviceNo") deviceNo: String,
        @Query("type") type: Int
    ):IxreTroResponse
    /**
     * 更新个人信息
     * @return 请求结果对象
     */
    @POST("sps/ui")
    suspend fun updatePersonalInfo(
        @Query("openid") openid: String,
        @Query("nickName") nickName: String?,
        @Query("city") city: String?,
        @Query("icon") icon: String?,
        @Query("province") province: String?,
        @Query("sex") sex: Int?,
        @Query("tel") tel: String?
    ):PersonalInfoResponse
    /**
     * 查询个人信息
     * @param openid 微信的openId
     * @return 请求结果对象
     */
    @POST("sps/gui")
    suspend fun getPersonalInfo(@Query("openid") openid: String): PersonalInfoResponse
    /**
     * 健康问卷调查
     * @return 请求结果对象
     */
    @POST("family/goad")
    suspend fun getHealthRecords(@Query("olderId") olderId: Int):HealthRecordsResponse
    /**
     * 员工进件
     * @param empName 员工名字
     * @param sex 性别(0：男，1：女)
     * @param birthDay 出生年月(yyyy-MM-dd)
     * @param tel 手机号
     * @return 请求结果对象
     */
    @POST("emp/enroll")
    suspend fun enrollEmployee(
        @Query("empName") empName: String,
        @Query("sex") sex: Int,
        @Query("birthDay") birthDay: String,
        @Query("tel") tel: String
    ):RegistrationResponse
    /**
     * 身体报告
     * @return 请求结果对象
     */
    @POST("family/goadi")
    suspend fun getBodyReport(@Query("dataId") dataId: Int, @Query("orderNo") orderNo: String, @Query("type") type: Int): BodyReportResponse
    /**
     * 活动详情报告
     * @return 请求结果对象
     */
    @POST("family/goadi")
    suspend fun getDetailReport(@Query("dataId") dataId: Int, @Query("orderNo") orderNo: String, @Query("type") type: Int): DetailReportResponse
    /**
     * 定制服务，追加订单
     * @param openId 微信的openId
     * @param serverCunt 新增服务人数（增加人数规则：默认服务为1人，订单下原定制服务已前端追加人数）
     * @param serverType 新增服务类型（1:普通服务 2:定制服务）
     * @param serviceType 服务类型（1:居家服务  2：远程服务 3：护理站服务）
     * @param storeId 门店ID（服务就是在该门店接单）
     * @param storeItemIds 服务选项ID(多个用逗号连接)
     * @return 请求结果对象
     */
    @POST("sps/gbo")
    suspend fun generateCustomizedOrder(
        @Query("openId") openId: String,
        @Query("serverCunt") serverCunt: Int,
        @Query("serverType") serverType: Int,
        @Query("serviceType") serviceType: Int,
        @Query("storeId") storeId: Int,
        @Query("storeItemIds") storeItemIds: IntArray
    ):GenerateCustomizedOrderResponse
    /**
     * 服务预支付详情
     * @param openId 微信的openId
     * @param orderNo 订单编号
     * @param orderTime 订单生成时间
     * @param pulse 脉搏
     * @param bloodPressure 血压
     * @param spo 血氧
     * @param programmeIds 服务方案id(多个逗号连接)
     * @param photos 图片集
     * @param type  业务类型（接口文件下 业务类型统一编码）
     * @param olderId 老人id
     * @return 请求结果对象
     */
    @POST("sps/tpp")
    suspend fun wxPrepayService(
        @Query("bloodPressure") bloodPressure: String?,
        @Query("olderId") olderId: Int,
        @Query("openId") openId: String?,
        @Query("orderNo") orderNo: String,
        @Query("orderTime") orderTime: String,
        @Query("pulse") pulse: String?,
        @Query("spo") spo: String?,
        @Query("type") type: Int,
        @Query("photos") photos: String?,
        @Query("programmeIds") programmeIds: IntArray?
    ):WxPrepayResponse
    /**
     *
     * 计算服务价格
     * @param serverCunt 开单人数
     * @param serviceType 服务类型（1:居家服务  2：远程服务 3：护理站服务）
     * @param serverType 开单服务类型1_普通服务 2_定制服务
     * @param storeItemIds 服务项id(多个逗号拼接)
     * @return 请求结果对象
     */
    @POST("sps/cof")
    suspend fun calculatePrice(
        @Query("serverCunt") serverCunt: Int,
        @Query("serverType") serverType: Int,
        @Query("serviceType") serviceType: Int,
        @Query("storeItemIds") storeItemIds: IntArray
    ):CalculatePriceResponse
    /**
     *
     * 查找必备服务
     * @param serviceType 服务类型（1:居家服务  2：远程服务 3：护理站服务）
     * @param storeServiceItemId 服务项id
     *
     * @return 请求结果对象
     */
    @POST("orderType/ssi")
    suspend fun getRequiredServices(
        @Query("serviceType") serviceType: Int,
        @Query("storeServiceItemId") storeServiceItemId: Int
    ):RequiredServicesResponse
    /**
     * 服务详情
     * @param serviceType 服务类型
     * @param storeServiceItemId 服务项id
     * @return 请求结果对象
     */
    @POST("orderType/ssii")
    suspend fun getServeInfo(@Query("serviceType") serviceType: Int,@Query("storeServiceItemId") storeServiceItemId: Int): ServeInfoResponse
    /**
     * 获取基础服务方案
     * @return 请求结果对象
     */
    @POST("service/gaps")
    suspend fun getAdditionalSchemes(@Query("orderNo") orderNo: String): AdditionalSchemesResponse
    /**
     * 获取门店列表
     * @param serviceType (1:居家服务 2:远程服务 3:护理站服务)
     * @param lat 纬度
     * @param lng 经度
     * @return 请求结果对象
     */
    @POST("store/gasl")
    suspend fun getStores(
        @Query("lng") lng: Double,
        @Query("lat") lat: Double,
        @Query("serviceType") serviceType: Int
    ):StoreResponse
    /**
     * 获取需要定制服务
     * @param lat 纬度
     * @param kind 类型
     * @param lon 经度
     * @param serviceType 服务类型（1:居家服务 2:远程服务 3:护理站服务）
     * @param storeId 门店id
     *
     * @return 请求结果对象
     */
    @POST("orderType/sbos")
    suspend fun getCustomizationServices(
        @Query("kind") kind: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("serviceType") serviceType: Int,
        @Query("storeId") storeId: Int
    ):CustomizationServicesResponse
    /**
     * 查找定制服务附加服务
     * @param storeServiceItemId 服务项id
     *
     * @return 请求结果对象
     */
    @POST("service/gaesi")
    suspend fun getCustomizationAdditionalServices(
        @Query("mode") mode: Int,
        @Query("storeServiceItemId") storeServiceItemId: Int
    ):CustomizationAdditionalServicesResponse
    /**
     * 获取用户绑定老人信息(vip)
     * @return 请求结果对象
     */
    @POST("bm/groi")
    suspend fun getBindInfo(): BindInfoResponse

    /**
     * vip订单号,主副账号隐藏手机号(wx独有)
     * @param subIdCardNo 副账号身份证号
     * @param subMobile 副账号手机号
     * @param subUserName 副账号姓名
     * @param masterIDCradNo vip身份证号
     * @param mobile vip手机号
     * @param userName vip名称
     * @param community 小区
     * @return 请求结果对象
     */
    @POST("bm/aro")
    suspend fun bindElderlyToVip(
        @Query("masterIDCradNo") masterIDCradNo: String,
        @Query("mobile") mobile: String,
        @Query("userName") userName: String,
        @Query("community") community: String?,
        @Query("subIdCardNo") subIdCardNo: String?,
        @Query("subMobile") subMobile: String?,
        @Query("subUserName") subUserName: String?
    ):ElderlyInfoBoundToVipResponse
    /**
     * 获取商品类别
     * @return 请求结果对象
     */
    @POST("merchantMall/gact")
    suspend fun getGoodsTypes(): GoodsTypeResponse
    /**
     * 获取商品
     * @param commodityName 商品名称
     * @param typeId 商品类型
     * @return 请求结果对象
     */
    @POST("merchantMall/gapc")
    suspend fun getGoods(@Query("typeId")typeId:Int,@Query("commodityName")commodityName:String?):GoodsResponse
    /**
     * 活动会详情
     * @return 请求结果对象
     */
    @POST("activityHall/ssai")
    suspend fun getActivityDetail(@Query("storeActivityId") storeActivityId: Int): ActivityDetailResponse

    /**
     * 查询vip注册家人
     * @param storeActivityId 活动id
     * @return 请求结果对象
     */
    @POST("older/gneo")
    suspend fun getNotRegisteredFamilyMembers(@Query("storeActivityId") storeActivityId: Int): FamilyMemberResponse

    /**
     * 商品下单
     * @param beans 剧币余额单位（分）
     * @param commodityId 商品ID
     * @param cunt 购买数量
     * @param olderId 老人ID 请求接口获取老人id
     * @param storeId 商品门店ID via商品详情获取接口
     * @return 请求结果订单对象
     */
    @POST("mallOrder/gmo")
    suspend fun generateMallOrder(
        @Query("beans") beans: Double?,
        @Query("commodityId") commodityId: Int,
        @Query("cunt") cunt: Int,
        @Query("olderId") olderId: Int,
        @Query("storeId") storeId: Int
    ): GoodsOrderResponse

    /**
     * 商城订单
     * @return 商城订单
     */
    @POST("mallOrder/gol")
    suspend fun getEvroNor(): ShoppingMallOrderResponse

    /**
     * 取消商城订单
     * @return 请求结果对象
     */
    @POST("mallOrder/co")
    suspend fun cancelMallOrder(@Query("orderNo") orderNo: String): CancelOrderResponse

    /**
     * 订单退款
     * @param orderNo 订单编号
     * @param reason 退款原因
     * @return 请求结果对象
     */
    @POST("mallOrder/rog")
    suspend fun refundMallOrder(@Query("orderNo") orderNo: String, @Query("reason") reason: String): RefundResponse
    /**
     * 微信预支付商品下单
     * @param openId 微信的openId
     * @param type 业务类型（接口文件下 业务类型统一编码）
     * @param orderNo 订单编号
     * @return 请求结果对象
     */
    @POST("mallOrder/tpp")
    suspend fun wxPrepayMall(@Query("openId") openId: String, @Query("orderNo") orderNo: String, @Query("type") type: Int): WxPrepayResponse

    /**
     * 用户反馈记录
     * @return 请求结果对象
     */
    @POST("sps/gs")
    suspend fun getFeedbackRecords(): FeedbackRecordsResponse
    /**
     * 提交意见反馈
     * @param suggestType 反馈类型（0:功能异常 1:功能易用性或体验不佳  2功能建议 3其他）
     * @param content 反馈内容
     * @return 请求结果对象
     */
    @POST("sps/ss")
    suspend fun submitFeedback(
        @Query("content") content: String,
        @Query("suggestType") suggestType: Int
    ): IdeaFeedbackResponse
    /**
     * 查询用户注册的文章
     * @param olderId 老人瑅据表id
     * @return 请求结果对象
     */
    @POST("family/gohs")
    suspend fun getHealthAdvices(@Query("olderId") olderId: Int):QueryHealthAdvicesResponse
    /** 个人中心首页
     * @return 请求结果对象
     */
    @POST("sps/golbo")
    suspend fun getServiceOrders(@Query("openId") openId: String?):ServiceOrdersResponse
    /**
     * 预约进度查询
     * @return 请求结果对象
     */
    @POST("sps/goi")
    suspend fun getServiceOrder(@Query("orderNo") orderNo: String):ServiceOrderResponse
    /**
     * 获取卡券数量
     * @return 卡券数量
     */
    @POST("couponOrder/gcc")
    suspend fun getCouponSumCount(): CouponSumCountResponse
    /**
     * 条件查询卡券信息
     * @param userCouponId 卡券历史id
     * @return 请求结果对象
     */
    @POST("couponOrder/tu")
    suspend fun getCouponInfo(@Query("userCouponId") userCouponId: Int):CouponInfoResponse
    /**
     * 注销账号
     * @return 请求结果对象
     */
    @POST("sps/usa")
    suspend fun deregisterAccount(): DeregisterAccountResponse
    /**
     * 校验登录状态
     * @return 请求结果对象
     */
    @POST("sps/cks")
    suspend fun getLoginStatus(): LoginStatusResponse
    /**
     * 查询报告
     * @return 请求结果对象
     */
    @POST("family/goadi")
    suspend fun getActivityReport(@Query("dataId") dataId: Int, @Query("orderNo") orderNo: String, @Query("type") type: Int): ActivityReportResponse
    /**
     * 取消订单
     * @return 请求结果对象
     */
    @POST("sps/co")
    suspend fun cancelServiceOrder(@Query("orderNo") orderNo: String): CancelOrderResponse
    /**
     * 附近商店查询
     * @param lat 纬度
     * @param lng 经度
     * @return 请求结果对象
     */
    @POST("mall/gmsbd")
    suspend fun getNearbyShoppingMalls(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ):ShoppingMallNearbyResponse
    /**
     * 退款
     * @param openId 微信openId
     * @param orderNo 订单编号
     * @return 退款结果对象
     */
    @POST("sps/rm")
    suspend fun refundServiceOrder(@Query("openId") openId: String?, @Query("orderNo") orderNo: String): RefundResponse
    /**
     * 活动预约
     * @param olderId 老人id
     * @param storeActivityId 活动id
     * @return 请求结果对象
     */
    @POST("older/oea")
    suspend fun signUpActivity(
        @Query("olderId") olderId: Int,
        @Query("storeActivityId") storeActivityId: Int
    ): ActivitySignUpResponse
    /**
     * 活动会
     * @return 请求结果对象
     */
    @POST("activityHall/ssa")
    suspend fun getCommunicationActivities(
        @Query("state") state: Int,
        @Query("storeId") storeId: Int?
    ):CommunicationActivities
    /**
     * 活动会（无查询条件）
     * @return 请求结果对象
     */
    @POST("activityHall/ssabd")
    suspend fun getAllCommunicationActivities(): CommunicationActivities
}
