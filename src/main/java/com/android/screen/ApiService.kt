/*
 * Declares the app's HTTP API to Retrofit as one interface. Each method pairs an HTTP verb with a
 * path, and Retrofit generates the code that builds the request and converts the reply into the
 * declared type. Nearly every call sends its input as a single string in the query parameter data;
 * many parameters are named json, but any string is accepted. Every result is an RxJava Observable
 * of BaseResponse wrapping the payload type, so nothing reaches the network until a caller
 * subscribes. The interface holds no state. The exceptions are addlike, dellike,
 * cancelShopAttention and addfollowcompany, which use the query key id; versionUpdate, which uses
 * type; and upload, which sends one multipart file part.
 */
package com.android.screen

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.ui.home.VersionUpdateBean
import com.renlevel.huayuancrm.ui.home.fragment.event.AiCustomerBean
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryChildBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineTitleBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeAdBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeConfigBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeFollowCountBean
import com.renlevel.huayuancrm.ui.home.fragment.event.RespHeadLineBean
import com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicCommentSaveBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicThumbsBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupShareBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupinfoBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadListBean
import com.renlevel.huayuancrm.ui.home.headlines.bean.LeadBillBean
import com.renlevel.huayuancrm.ui.home.headlines.bean.LeadDetailBean
import com.renlevel.huayuancrm.ui.home.headlines.bean.LeadDetailShareBean
import com.renlevel.huayuancrm.ui.home.headlines.bean.TemplateListBean
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.live.bean.ShareBean
import com.renlevel.huayuancrm.ui.login.bean.LoginBean
import com.renlevel.huayuancrm.ui.my.bean.AddressBean
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean
import com.renlevel.huayuancrm.ui.my.bean.AliPayEntity
import com.renlevel.huayuancrm.ui.my.bean.CertBean
import com.renlevel.huayuancrm.ui.my.bean.ChatReportBean
import com.renlevel.huayuancrm.ui.my.bean.EnterpriseBean
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean
import com.renlevel.huayuancrm.ui.my.bean.MessageCountBean
import com.renlevel.huayuancrm.ui.my.bean.OfficialBean
import com.renlevel.huayuancrm.ui.my.bean.OrderConfirmBean
import com.renlevel.huayuancrm.ui.my.bean.OrderDetailBean
import com.renlevel.huayuancrm.ui.my.bean.OrderListBean
import com.renlevel.huayuancrm.ui.my.bean.OrderSaveBean
import com.renlevel.huayuancrm.ui.my.bean.PayBean
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import com.renlevel.huayuancrm.ui.my.bean.PayRecordBean
import com.renlevel.huayuancrm.ui.my.bean.RespBeanchCard
import com.renlevel.huayuancrm.ui.my.bean.ShakyUserBean
import com.renlevel.huayuancrm.ui.my.bean.ShopCartListBean
import com.renlevel.huayuancrm.ui.my.bean.TicketBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderCompanyListBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderInfoBean
import com.renlevel.huayuancrm.ui.my.bean.TicketQrBean
import com.renlevel.huayuancrm.ui.my.bean.UserCollectBean
import com.renlevel.huayuancrm.ui.my.bean.UserCommentBean
import com.renlevel.huayuancrm.ui.my.bean.UserFollowBean
import com.renlevel.huayuancrm.ui.my.bean.WebsiteBean
import com.renlevel.huayuancrm.ui.my.bean.WxPayEntity
import com.renlevel.huayuancrm.ui.news.evnet.ImInfoBean
import com.renlevel.huayuancrm.ui.news.evnet.KfImBean
import com.renlevel.huayuancrm.ui.search.bean.CompanyHonor
import com.renlevel.huayuancrm.ui.search.bean.SearchCompanyBean
import com.renlevel.huayuancrm.ui.search.bean.SearchGoodsBean
import com.renlevel.huayuancrm.ui.search.bean.SearchKeywordBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardAddBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardApplyBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean
import com.renlevel.huayuancrm.ui.shopData.bean.CompanyBean
import com.renlevel.huayuancrm.ui.shopData.bean.CompanyCityBean
import com.renlevel.huayuancrm.ui.shopData.bean.CompanySelectBean
import com.renlevel.huayuancrm.ui.shopData.bean.FurnitureStyle
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsListBean
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsShareBean
import com.renlevel.huayuancrm.ui.shopData.bean.IndexSubjectBean
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalShareBean
import com.renlevel.huayuancrm.ui.shopData.bean.RespTaskBean
import com.renlevel.huayuancrm.ui.shopData.bean.StaffBean
import com.renlevel.huayuancrm.ui.shopData.bean.StaffListDetailBean
import com.renlevel.huayuancrm.ui.shopData.bean.StoreQrCodeListBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierCardBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.VideoMyListBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicCommentListBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicInfoBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.SearchClassifyChatBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierDynamicBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierWebsiteBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths without a leading slash, such as crm/user/info, are resolved against the base URL given to
 * Retrofit. Paths that start with a slash, such as /crm/notice/list, /crm/garden/getBill or
 * /crm/company/v2/honor/list, replace the whole path of that base URL. With a base path of /api/,
 * the first becomes /api/crm/user/info while the second stays /crm/notice/list. Keep this in mind
 * when adding or moving an endpoint.
 */
interface ApiService {

    ///登录注册
    @POST("crm/home/v2/login")
    fun loginpwd(@Query("data") loginJson: String): Observable<BaseResponse<LoginBean>>

    @POST("crm/home/v2/login")
    fun smsLogin(@Query("data") loginJson: String): Observable<BaseResponse<LoginBean>>

    /**
     * The parameter is named tel, but it is sent as the value of data like every other call here.
     * Retrofit URL-encodes the value, so callers pass the raw string and must not escape it
     * themselves.
     */
    @POST("crm/home/sms2")
    fun smscodeForRegister(@Query("data") tel: String): Observable<BaseResponse<Any>>


    /**
     * The payload is typed Any, so the converter keeps whatever the server sends untyped. Callers
     * should rely only on the BaseResponse wrapper, not on a structured result.
     */
    @POST("crm/home/bind/wx2")
    fun wxBind(@Query("data") bindJson: String): Observable<BaseResponse<Any>>

    /**
     * Takes no arguments, so the request holds nothing but the path. For a POST with no body and
     * no query, Retrofit sends an empty body.
     */
    @POST("crm/home/v2/unbindwx")
    fun unBindwx(): Observable<BaseResponse<Any>>

    /**
     * Binds a phone number through the same data-string convention as wxBind. The Any payload
     * means success is judged from the wrapper alone.
     */
    @POST("crm/home/bind/tel")
    fun smsBind(@Query("data") smsJson: String): Observable<BaseResponse<Any>>


    /**
     * The argument is named unionId, but it travels as the data value. The reply is a LoginBean,
     * the same type as loginpwd and smsLogin, so one success path can serve all three logins.
     */
    @POST("crm/home/login/wx")
    fun wxLogin(@Query("data") unionId: String): Observable<BaseResponse<LoginBean>>

    /**
     * Declared as POST although it only reads the profile. With an Observable of the body type, a
     * non-2xx HTTP status reaches the subscriber as an HttpException in onError, and a network
     * failure arrives as an IOException. A 2xx reply is emitted once and the stream then
     * completes.
     */
    @POST("crm/user/info")
    fun userInfo(): Observable<BaseResponse<UserInforBean>>

    /**
     * GET with no parameters. Each subscription to the returned Observable sends a fresh request,
     * so callers that need the config more than once should keep the result rather than subscribe
     * again.
     */
    @GET("crm/home/config")
    fun homeConfig(): Observable<BaseResponse<HomeConfigBean>>

    /**
     * The payload is a bare Boolean, not an object, so the converter must find a JSON boolean
     * where other calls carry a bean.
     */
    @GET("crm/home/hiddenConfig")
    fun hiddenConfig(): Observable<BaseResponse<Boolean>>

    /**
     * Returns a single HomeAdBean, not a list. Any collection of ads has to be read from inside
     * that bean.
     */
    @GET("crm/home/ad")
    fun listHomeAd(): Observable<BaseResponse<HomeAdBean>>


    /**
     * Sent as a POST with the new-number data string in the query. The Any payload carries no
     * typed confirmation.
     */
    @POST("crm/home/v2/changephone")
    fun changePhone(@Query("data") json: String): Observable<BaseResponse<Any>>

    ///个人信息

    @GET("crm/follow/count")
    fun homeFollowCount(): Observable<BaseResponse<HomeFollowCountBean>>


    /**
     * A GET whose data string goes into the URL, URL-encoded. Large inputs therefore lengthen the
     * request line. It returns PersonalListBean, the same payload type as personalList.
     */
    @GET("crm/follow/user")
    fun homeFollow(@Query("data") json: String): Observable<BaseResponse<PersonalListBean>>


    /**
     * The parameter name fileds is only the Kotlin name. On the wire it is still the query key
     * data, so renaming it does not change the request.
     */
    @POST("crm/user/save")
    fun userSave(@Query("data") fileds: String): Observable<BaseResponse<Any>>

    /**
     * Returns the user's follow list wrapped in UserFollowBean. Paging or filter options, if any,
     * must be packed into the data string, because there is no other parameter.
     */
    @GET("crm/user/follow/user")
    fun userFollow(@Query("data") json: String): Observable<BaseResponse<UserFollowBean>>

    /**
     * Same shape as userFollow: one data string in, one list bean out. Here the bean is
     * UserCollectBean.
     */
    @GET("crm/user/collect")
    fun userCollect(@Query("data") json: String): Observable<BaseResponse<UserCollectBean>>

    /**
     * Reads the user's comments as UserCommentBean. userCommentRemove below deletes them through a
     * separate POST.
     */
    @GET("crm/user/comment")
    fun userComment(@Query("data") json: String): Observable<BaseResponse<UserCommentBean>>

    /**
     * Deletes a comment. The identifying fields live only in the data string, and the Any payload
     * means the caller learns the outcome from the wrapper alone.
     */
    @POST("crm/user/comment/remove")
    fun userCommentRemove(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * A POST with no arguments that returns the company website data. saveWebsite below writes
     * edits back to a different path.
     */
    @POST("crm/company/v2/website")
    fun website(): Observable<BaseResponse<WebsiteBean>>

    /**
     * Writes website fields back as one data string. This call does not return the updated
     * WebsiteBean, so a caller that wants fresh data must call website again.
     */
    @POST("crm/company/v2/saveWebsite")
    fun saveWebsite(@Query("data") fields: String): Observable<BaseResponse<Any>>

    /**
     * The payload is declared as MutableList, so callers can insert or remove entries in the
     * parsed list directly. getIndustryList returns a read-only List instead.
     */
    @GET("crm/supplier/v2/region")
    fun region(): Observable<BaseResponse<MutableList<AddressBean>>>


    /**
     * Returns a read-only List of FurnitureStyle. Code that needs to change the result must copy
     * it first.
     */
    @GET("crm/supplier/v2/getIndustryList")
    fun getIndustryList(): Observable<BaseResponse<List<FurnitureStyle>>>


    /**
     * A GET with no input. It is the only card call here that returns CardAddBean.
     */
    @GET("crm/card/add")
    fun cardAdd(): Observable<BaseResponse<CardAddBean>>

    /**
     * The Kotlin parameter is named type, but its value is still sent under the query key data.
     */
    @GET("crm/card")
    fun cardList(@Query("data") type: String): Observable<BaseResponse<CardListBean>>

    /**
     * Declared as POST, unlike cardList above, although it also returns card data.
     */
    @POST("crm/card/list")
    fun beanchCardlist(@Query("data") json: String): Observable<BaseResponse<RespBeanchCard>>

    /**
     * Shares PersonalListBean with homeFollow, so both responses are parsed into the same
     * structure.
     */
    @GET("crm/personal/list")
    fun personalList(@Query("data") json: String): Observable<BaseResponse<PersonalListBean>>


    //获取名片联系人列表
    @GET("crm/company/card/users")
    fun companyCardUsers(@Query("data") json: String): Observable<BaseResponse<StoreQrCodeListBean>>


    //删除名片
    @POST("crm/card/remove")
    fun cardRemove(@Query("data") json: String): Observable<BaseResponse<Any>>

    //设置默认名片
    @POST("crm/card/auth/save")
    fun cardAuthSave(@Query("data") json: String): Observable<BaseResponse<Any>>

    //预更新名片查询
    @GET("crm/card/auth/info")
    fun cardAuthInfo(@Query("data") json: String): Observable<BaseResponse<CardAuthInfoBean>>

    //查询名片详情
    @GET("crm/card/info")
    fun cardInfo(@Query("data") json: String): Observable<BaseResponse<StaffListDetailBean>>


    //1、个人信息编辑
    @POST("crm/personal/v2/info")
    fun personalInfo(@Query("data") json: String): Observable<BaseResponse<PersonalInfoBean>>

    /**
     * Returns PersonalShareBean, the only type here dedicated to personal sharing. The share
     * target is chosen by the data string.
     */
    @POST("crm/personal/share")
    fun personalShare(@Query("data") json: String): Observable<BaseResponse<PersonalShareBean>>


    /**
     * The path ends in banners, but the reply type is IndexSubjectBean, the same one indexSubject
     * returns.
     */
    @GET("crm/index/v2/banners")
    fun indexNewSubject(@Query("data") json: String): Observable<BaseResponse<IndexSubjectBean>>

    /**
     * No input. The returned CategoryBean is the only top-level category payload in this
     * interface.
     */
    @GET("crm/category")
    fun category(): Observable<BaseResponse<CategoryBean>>

    /**
     * Narrows categories using the data string. The reply is CategoryChildBean, distinct from the
     * top-level CategoryBean.
     */
    @GET("crm/category/child")
    fun categoryChild(@Query("data") json: String): Observable<BaseResponse<CategoryChildBean>>

    /**
     * Returns SearchGoodsBean, the same payload as searchGoods, indexGoods, indexNewGoods,
     * showroomList and supplierGoodsDetail. One goods-list parser therefore fits all of them.
     */
    @GET("crm/category/goods")
    fun categoryGoods(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>


    /**
     * Another SearchGoodsBean source, served from the v2 goods path.
     */
    @GET("crm/goods/v2/newgoods")
    fun indexNewGoods(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>


    /**
     * Takes no input, so whose cart is returned cannot be set from this call.
     */
    @GET("crm/shop/cart/list")
    fun shopCartList(): Observable<BaseResponse<ShopCartListBean>>


    /**
     * Removes cart entries named in the data string. The Any payload carries no updated cart, so
     * callers must call shopCartList again to refresh.
     */
    @POST("crm/shop/cart/remove")
    fun shopCartRemove(@Query("data") json: String): Observable<BaseResponse<Any>>


    /**
     * A GET that returns OrderConfirmBean. Nothing in this interface links its result to
     * orderSave; the caller carries any values between them.
     */
    @GET("crm/order/confirm")
    fun orderConfirm(@Query("data") json: String): Observable<BaseResponse<OrderConfirmBean>>


    /**
     * Returns OrderSaveBean. This is the only order call here with a typed reply to a write.
     */
    @POST("crm/order/save")
    fun orderSave(@Query("data") json: String): Observable<BaseResponse<OrderSaveBean>>

    /**
     * Reads one order as OrderDetailBean. The order is picked by the data string.
     */
    @GET("crm/order/detail")
    fun orderDetail(@Query("data") json: String): Observable<BaseResponse<OrderDetailBean>>

    /**
     * Lists orders as OrderListBean. Any filter or page options must be packed into the single
     * data string.
     */
    @GET("crm/order/list")
    fun orderList(@Query("data") json: String): Observable<BaseResponse<OrderListBean>>

    /**
     * Returns AliPayEntity, while orderPayWx returns WxPayEntity. Each payment channel needs its
     * own result handling.
     */
    @POST("crm/order/pay/alipay")
    fun orderPayAli(@Query("data") json: String): Observable<BaseResponse<AliPayEntity>>

    /**
     * The WeChat counterpart of orderPayAli, with a different path and payload type. It is also a
     * POST with its input in the query.
     */
    @POST("crm/order/pay/wx")
    fun orderPayWx(@Query("data") json: String): Observable<BaseResponse<WxPayEntity>>


    //默认地址
    @POST("crm/address/default")
    fun addressDefault(@Query("data") addressId: String): Observable<BaseResponse<Any>>

    //删除地址
    @POST("crm/address/remove")
    fun addressRemove(@Query("data") addressId: String): Observable<BaseResponse<Any>>

    //查询用户收货地址列表
    @GET("crm/address/list")
    fun addressList(): Observable<BaseResponse<AddressListBean>>

    //添加/编辑地址
    @POST("crm/address/save")
    fun addressSave(@Query("data") json: String): Observable<BaseResponse<Any>>


    /**
     * Returns the same TicketOrderCompanyListBean as ticketOrderCompanyV2List below. Only the path
     * differs, so switching between them leaves parsing unchanged.
     */
    @GET("crm/ticket/order/company/list")
    fun ticketOrderCompanyList(@Query("data") json: String): Observable<BaseResponse<TicketOrderCompanyListBean>>

    //核销列表配置接口
    @GET("crm/ticket/order/v2/company/list")
    fun ticketOrderCompanyV2List(@Query("data") json: String): Observable<BaseResponse<TicketOrderCompanyListBean>>

    //    //根据类型月订单列表
    @GET("crm/ticket/order/list")
    fun ticketOrder(@Query("data") json: String): Observable<BaseResponse<TicketOrderBean>>


    //    //核销列表配置接口
    @GET("crm/ticket/order/v2/companyorderlist")
    fun ticketCompanyOrder(@Query("data") json: String): Observable<BaseResponse<TicketOrderBean>>


    //读取订单信息
    @GET("crm/ticket/order/info")
    fun ticketOrderInfo(@Query("data") json: String): Observable<BaseResponse<TicketOrderInfoBean>>


    //核销订单
    @POST("crm/ticket/order/save")
    fun ticketOrderSave(@Query("data") json: String): Observable<BaseResponse<Any>>


    //    //门票订单保留
    @GET("crm/ticket/qr")
    fun ticketQr(): Observable<BaseResponse<TicketQrBean>>


    //    //门票订单保留
    @GET("crm/ticket")
    fun ticket(): Observable<BaseResponse<TicketBean>>


    /**
     * Returns TicketBean, the same type as ticket() above, from a v2 count path.
     */
    @GET("crm/ticket/order/v2/count")
    fun ticketCount(): Observable<BaseResponse<TicketBean>>


    /**
     * This overload takes no arguments and returns the SupplierInfoBean imported from the shopData
     * package. Kotlin tells it apart from the next supplierInfo by its parameter list alone.
     */
    @GET("crm/supplier/my/info")
    fun supplierInfo(): Observable<BaseResponse<SupplierInfoBean>>


    /**
     * The payload is fully qualified because it is a different SupplierInfoBean, from the
     * shopDetails package, than the imported one. Kotlin picks this overload when a data string is
     * passed.
     */
    @GET("crm/supplier/v2/info")
    fun supplierInfo(@Query("data") json: String): Observable<BaseResponse<com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean>>

    /**
     * Saves the supplier's own data via POST. The Any payload returns no updated SupplierInfoBean.
     */
    @POST("crm/supplier/my/save")
    fun supplierSave(@Query("data") json: String): Observable<BaseResponse<Any>>


    /**
     * A GET with a data string that returns SupplierWebsiteBean, separate from the user-side
     * WebsiteBean of website().
     */
    @GET("crm/supplier/website")
    fun supplierWebsite(@Query("data") json: String): Observable<BaseResponse<SupplierWebsiteBean>>


    /**
     * No input, so the card returned depends only on the path.
     */
    @GET("crm/supplier/my/card") //供应商绑定看这个节点
    fun supplierCard(): Observable<BaseResponse<SupplierCardBean>>

    /**
     * Saves supplier card fields. Nothing typed comes back, so callers must call supplierCard
     * again to see the result.
     */
    @POST("crm/supplier/my/card/save")
    fun supplierCardSave(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Toggles or adds a supplier collect via the data string. The Any payload means success comes
     * only from the wrapper.
     */
    @POST("crm/supplier/collect")
    fun supplierCollect(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Posts a demand to a supplier and has the same Any-typed reply as supplierCollect.
     */
    @POST("crm/supplier/demand")
    fun supplierDemand(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Returns SupplierGoodsTypeListBean, the same payload as goodsListType and typelist.
     */
    @GET("crm/supplier/info/type")
    fun shopType(@Query("data") json: String): Observable<BaseResponse<SupplierGoodsTypeListBean>>


    /**
     * GET with a data string. The GoodsShareBean payload is the only goods-share result type.
     */
    @GET("crm/goods/share") //商品分享 返回小程序码
    fun goodsShare(@Query("data") json: String): Observable<BaseResponse<GoodsShareBean>>


    /**
     * Returns SupplierDynamicBean, also used by dynamicList and dynamicListMy, so all three lists
     * share one parser.
     */
    @GET("crm/supplier/dynamic")
    fun supplierDynamic(@Query("data") json: String): Observable<BaseResponse<SupplierDynamicBean>>


    /**
     * Shares the path crm/supplier/my/goods/type with supplierGoodstype below, whose name differs
     * only in the case of one letter. This version sends no query and expects
     * SupplierGoodsTypeBean; the other sends data and expects SearchClassifyChatBean.
     */
    @GET("crm/supplier/my/goods/type")
    fun supplierGoodsType(): Observable<BaseResponse<SupplierGoodsTypeBean>>

    //OEM答疑  商品分类
    @GET("crm/supplier/my/goods/type")
    fun supplierGoodstype(@Query("data") json: String): Observable<BaseResponse<SearchClassifyChatBean>>


    /**
     * No input. The reply is a SupplierGoodsTypeListBean, like shopType and typelist.
     */
    @GET("crm/goods/list/type")
    fun goodsListType(): Observable<BaseResponse<SupplierGoodsTypeListBean>>


    /**
     * Lists the supplier's own goods as SupplierGoodsBean. The filter is carried in the data
     * string.
     */
    @GET("crm/supplier/my/goods")
    fun supplierGoods(@Query("data") json: String): Observable<BaseResponse<SupplierGoodsBean>>

    /**
     * Although named for detail, it returns SearchGoodsBean, the goods-list payload also used by
     * search and index calls.
     */
    @POST("crm/supplier/goods")
    fun supplierGoodsDetail(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>

    /**
     * The parameter is named gid, but it is sent as the data value.
     */
    @GET("crm/goods/v2/detail")
    fun goodsDetail(@Query("data") gid: String): Observable<BaseResponse<GoodsDetailBean>>

    /**
     * Returns GoodsInfoBean, a separate type from the GoodsDetailBean of goodsDetail, from a
     * non-v2 path.
     */
    @GET("crm/goods/info")
    fun goodsInfo(@Query("data") json: String): Observable<BaseResponse<GoodsInfoBean>>


    /**
     * A GET list call. Paging or filter options must go inside the data string.
     */
    @GET("crm/goods/list")
    fun goodsList(@Query("data") json: String): Observable<BaseResponse<GoodsListBean>>

    /**
     * Posts a goods collect through data. The Any reply gives no new collect state, so the UI must
     * track it or reload.
     */
    @POST("crm/goods/collect")
    fun goodsCollect(@Query("data") json: String): Observable<BaseResponse<Any>>


    /**
     * Returns CompanySelectBean for a selection list. The data string sets its filter.
     */
    @GET("crm/supplier/my/company/select")
    fun supplierCompanySelect(@Query("data") json: String): Observable<BaseResponse<CompanySelectBean>>

    //省市区
    @GET("crm/supplier/my/company/city")
    fun companyCity(): Observable<BaseResponse<CompanyCityBean>>

    /**
     * Same GET path as supplierCompany below, but parsed as EnterpriseBean. The two calls differ
     * only in the payload type the converter builds.
     */
    @GET("crm/supplier/v2/company")
    fun companyInfo(): Observable<BaseResponse<EnterpriseBean>>

    /**
     * Identical request to companyInfo. Only the target type, CompanyBean, is different.
     */
    @GET("crm/supplier/v2/company")
    fun supplierCompany(): Observable<BaseResponse<CompanyBean>>

    /**
     * Saves the company data read by companyInfo and supplierCompany. It returns an Any payload
     * rather than either bean.
     */
    @POST("crm/supplier/v2/company/save")
    fun supplierCompanySave(@Query("data") json: String): Observable<BaseResponse<Any>>


    //扫码查看名片需要的下面的节点
    @GET("crm/card/auth")
    fun cardAuth(@Query("data") json: String): Observable<BaseResponse<CardAuthBean>>

    /**
     * Refuses a card application named in the data string. It pairs with cardApplyAgree, which
     * uses the same input form.
     */
    @POST("crm/card/apply/refuse")
    fun cardApplyRefuse(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Agrees to a card application. Like cardApplyRefuse, it returns no typed result.
     */
    @POST("crm/card/apply/agree")
    fun cardApplyAgree(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Lists card applications as CardApplyBean. The agree and refuse calls above act on entries
     * from such a list.
     */
    @GET("crm/card/apply")
    fun cardApply(@Query("data") json: String): Observable<BaseResponse<CardApplyBean>>


    ////////////////////////////////////////////////////////////////////////////////
    //获取动态
    @GET("crm/dynamic/list")
    fun dynamicList(@Query("data") json: String): Observable<BaseResponse<SupplierDynamicBean>>

    //获取我的动态
    @GET("crm/dynamic/my/list")
    fun dynamicListMy(@Query("data") json: String): Observable<BaseResponse<SupplierDynamicBean>>

    //动态点赞与取消
    @POST("crm/dynamic/thumbs")
    fun dynamicThumbs(@Query("data") json: String): Observable<BaseResponse<DynamicThumbsBean?>>

    //动态评论列表
    @GET("crm/dynamic/comment")
    fun dynamicComment(@Query("data") json: String): Observable<BaseResponse<DynamicCommentListBean?>>

    //动态评论发布
    @POST("crm/dynamic/comment/save")
    fun dynamicCommentSave(@Query("data") json: String): Observable<BaseResponse<DynamicCommentSaveBean?>>

    //我的动态删除
    @POST("crm/dynamic/my/remove")
    fun dynamicRemove(@Query("data") json: String): Observable<BaseResponse<Any>>

    //我的动态发布接口
    @POST("crm/dynamic/my/save")
    fun dynamicSave(@Query("data") json: String): Observable<BaseResponse<Any>>

    //我的动态详情
    @GET("crm/dynamic/info")
    fun dynamicInfo(@Query("data") json: String): Observable<BaseResponse<DynamicInfoBean>>

    //商品信息保存
    @POST("crm/goods/v2/save")
    fun goodsSave(@Query("data") json: String): Observable<BaseResponse<Any>>

    //商品删除
    @POST("crm/goods/remove")
    fun goodsRemove(@Query("data") json: String): Observable<BaseResponse<Any>>

    //商品品牌排序
    @POST("crm/goods/type/move")
    fun goodsTypeMove(@Query("data") json: String): Observable<BaseResponse<Any>>

    //商品一级/二级品牌添加
    @POST("crm/goods/type/save")
    fun goodsTypeSave(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Completes the type calls goodsTypeMove and goodsTypeSave. All three return Any, so after any
     * change the caller must refetch the type list.
     */
    @POST("crm/goods/type/remove")
    fun goodsTypeRemove(@Query("data") json: String): Observable<BaseResponse<Any>>


    //    //1、获取光传信息列表
    @POST("crm/lead/index")
    fun leadIndex(@Query("data") json: String?): Observable<BaseResponse<LeadListBean>>

    //光传列表点赞与取消点赞
    @POST("crm/lead/dynamic")
    fun leadDynamic(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //光传转发
    @POST("crm/lead/forward")
    fun leadForward(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //获取我的光传账单明细
    @POST("crm/lead/bill")
    fun leadBill(@Query("data") json: String?): Observable<BaseResponse<LeadBillBean>>

    //获取光传序列
    @POST("crm/lead")
    fun lead(): Observable<BaseResponse<LeadBean>>

    //光传详情
    @POST("crm/lead/detail")
    fun leadDetail(@Query("data") json: String?): Observable<BaseResponse<LeadDetailBean>>


    //微信 我分享的光传链接落地页签名
    @POST("crm/template/list")
    fun templateList(): Observable<BaseResponse<TemplateListBean>>

    //微信 我分享的光传链接落地页
    @POST("crm/template/diy")
    fun templateDiy(@Query("data") json: String?): Observable<BaseResponse<Any>>



    //微信 我分享的光传链接二维码
    @POST("crm/lead/detail/share")
    fun leadDetailShare(@Query("data") json: String?): Observable<BaseResponse<LeadDetailShareBean>>

    //商品详情页点击购买
    @POST("crm/shop/cart/add")
    fun addShopCart(@Query("data") json: String): Observable<BaseResponse<Any>>

    //编辑购物车
    @POST("crm/shop/cart/edit")
    fun shopCartEdit(@Query("data") json: String): Observable<BaseResponse<Any>>


    //供应商直播
    @GET("crm/supplier/live")
    fun supplierLive(@Query("data") json: String?): Observable<BaseResponse<LivePageBean>>

    //供应商关注列表
    @POST("crm/personal/v2/followcompany")
    fun shopFollow(@Query("data") json: String?): Observable<BaseResponse<LivePageBean>>

    //直播上下架
    @POST("crm/live/save")
    fun liveSave(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播删除
    @POST("crm/live/remove")
    fun liveRemove(): Observable<BaseResponse<Any>>

    //直播取消上下架
    @POST("crm/live/my/remove")
    fun liveMyRemove(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播列表点赞
    @POST("crm/live/thumbs")
    fun liveThumbs(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播列表关注
    @POST("crm/live/follow")
    fun liveFollow(@Query("data") json: String?): Observable<BaseResponse<Any>>


    //直播列表分享小程序码
    @POST("crm/live/share")
    fun liveShare(@Query("data") json: String?): Observable<BaseResponse<ShareBean>>

    //直播退出
    @POST("crm/live/quit")
    fun liveQuit(): Observable<BaseResponse<Any>>

    //直播开启
    @POST("crm/live/open")
    fun liveOpen(): Observable<BaseResponse<LiveOpenBean>>

    //直播信息
    @POST("crm/live/info")
    fun liveInfo(): Observable<BaseResponse<LiveInfoBean>>

    //关注直播预告
    @POST("crm/live/pre/follow")
    fun livePreFollow(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播预告保存
    @POST("crm/live/v2/saveVideo")
    fun saveVideo(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播预告删除
    @POST("crm/live/v2/removeVideo")
    fun removeVideo(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //累积播放量
    @POST("crm/live/view/count")
    fun liveViewCount(@Query("data") json: String?): Observable<BaseResponse<Any>>


    //直播业务
    //直播列表
    @POST("crm/live/v2/list")
    fun liveNewList(@Query("data") json: String?): Observable<BaseResponse<LivePageBean>>


    @POST("crm/live/list")
    fun liveList(@Query("data") json: String?): Observable<BaseResponse<LivePageBean>>


    //我的直播
    @POST("crm/live/my")
    fun liveMy(@Query("data") json: String?): Observable<BaseResponse<LiveMyBean>>


    //直播观看 根据liveId查看 小程序分享进入的直播
    @POST("crm/live/view")
    fun liveView(@Query("data") json: String?): Observable<BaseResponse<LiveOpenBean>>


    //直播商品
    @GET("crm/live/goods")
    fun liveGoods(@Query("data") json: String?): Observable<BaseResponse<GoodsLiveShelfBean>>

    //直播商品添加
    @GET("crm/live/goods/add")
    fun liveGoodsAdd(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播商品确认
    @GET("crm/live/goods/update")
    fun goodsUpdate(@Query("data") json: String?): Observable<BaseResponse<Any>>

    //直播选择商品
    @GET("crm/live/goods/select")
    fun goodsSelect(@Query("data") json: String?): Observable<BaseResponse<GoodsLiveBean?>>

    //取消订单
    @POST("crm/order/cancel")
    fun orderCancel(@Query("data") orderId: String): Observable<BaseResponse<Any>>

    //用户确认账单完成(此时没有进录单之前的数据)
    @POST("crm/order/complete")
    fun orderComplete(@Query("data") orderId: String): Observable<BaseResponse<Any>>

    //立即提醒
    @POST("crm/order/remind/send")
    fun remindSend(@Query("data") orderId: String): Observable<BaseResponse<Any>>

    /**
     * Applies for a refund. The request is a POST with the refund fields in the data query string.
     */
    @POST("crm/order/refund/apply")
    fun refundApply(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * Cancels a refund request through the same data-string form as refundApply.
     */
    @POST("crm/order/refund/cancel")
    fun refundCancel(@Query("data") json: String): Observable<BaseResponse<Any>>

    //商品一级/二级品牌列表
    @POST("crm/goods/v2/typelist")
    fun typelist(): Observable<BaseResponse<SupplierGoodsTypeListBean>>

    //通知公告
    @POST("/crm/notice/notReadCount")
    fun notReadCount(): Observable<BaseResponse<MessageCountBean>>

    //通知公告
    @POST("/crm/notice/list")
    fun noticeList(@Query("data") json: String?): Observable<BaseResponse<OfficialBean>>

    //通知公告
    @POST("/crm/notice/read")
    fun noticeRead(@Query("data") json: String?): Observable<BaseResponse<Any>>

    ///信息会话/////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 创建或检查IM信息
     */
    @POST("crm/im/info")
    fun imInfo(@Query("data") data: String): Observable<BaseResponse<ImInfoBean>>

    @POST("crm/im/contact")
            //用户通知对方发消息给自己(首页拨打短信)
    fun imContact(@Query("data") data: String): Observable<BaseResponse<Any>>

    /**
     * A GET with no input that returns KfImBean.
     */
    @GET("crm/im/kf")
    fun imkf(): Observable<BaseResponse<KfImBean>>

    ///评价/////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 发布评论
     */
    @POST("crm/live/comment/save")
    fun liveCommentSave(@Query("data") data: String): Observable<BaseResponse<DynamicCommentSaveBean>>

    /**
     * 评论点赞
     */
    @POST("crm/live/comment/thumbs")
    fun liveCommentThumbs(@Query("data") data: String): Observable<BaseResponse<Any>>

    /**
     * 评论列表
     */
    @GET("crm/live/comment/list")
    fun liveCommentList(@Query("data") data: String): Observable<BaseResponse<LiveCommentListBean>>

    ///拼团/////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取拼团基本信息
     */
    @GET("crm/goods/group/info")
    fun groupinfo(@Query("data") goodId: String): Observable<BaseResponse<GroupinfoBean>>

    /**
     * 拼团列表
     */
    @GET("crm/goods/group/list")
    fun grouplist(@Query("data") goodId: String): Observable<BaseResponse<GroupBuyingBean>>

    /**
     * 拼团分享
     */
    @GET("crm/goods/group/share")
    fun groupshare(@Query("data") goodId: String): Observable<BaseResponse<GroupShareBean>>


    ////首页//////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @POST("crm/goods/main/push")
    fun goodsMainPush(@Query("data") data: String): Observable<BaseResponse<Any>>


    /**
     * Fetches the v2 home index in one GET with no parameters.
     */
    @GET("crm/index/v2")
    fun homeIndex(): Observable<BaseResponse<HomeIndexBean>>


    /**
     * The older subject path. It returns IndexSubjectBean, like indexNewSubject at the banners
     * path.
     */
    @GET("crm/index/subject")
    fun indexSubject(@Query("data") json: String): Observable<BaseResponse<IndexSubjectBean>>

    /**
     * Returns the shared SearchGoodsBean list type, so home goods parse like search results.
     */
    @GET("crm/index/goods")
    fun indexGoods(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>


    ///////////////////////////////////////////////////////////////////////////////
    //搜索
    @GET("crm/search/keyword")
    fun searchKeyword(): Observable<BaseResponse<SearchKeywordBean>>

    /**
     * The goods search. Keyword and options travel in the single data string.
     */
    @GET("crm/search/goods")
    fun searchGoods(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>


    /**
     * The company search. The reply is SearchCompanyBean, separate from the goods search type.
     */
    @GET("crm/search/company")
    fun searchCompany(@Query("data") json: String): Observable<BaseResponse<SearchCompanyBean>>

    /**
     * Updates a company card via POST. The Any payload returns no updated card.
     */
    @POST("crm/company/card/update")
    fun companyCardUpdate(@Query("data") json: String): Observable<BaseResponse<Any>>

    /**
     * A POST whose reply is SearchGoodsBean, the same goods-list type as the search and index
     * calls.
     */
    @POST("crm/showroom/v2/list")
    fun showroomList(@Query("data") json: String): Observable<BaseResponse<SearchGoodsBean>>

    ///////////////////////////////////////////////////////////////////////////////

    @POST("crm/template/v2/list")
    fun imgList(@Query("data") data: String): Observable<BaseResponse<List<LivePageBean>>>


    ///////////////////////////////////注册接口/////////////////////////////////////////////////////////
    //意见反馈提交按钮
    @POST("/crm/feedback/add")
    fun feedbackAdd(@Query("data") data: String): Observable<BaseResponse<RespTaskBean>>


    ///////////////////////////////////微信支付宝支付/////////////////////////////////////////////////////////
    //t通用支付接口
    @POST("/crm/order/v2/unifiedOrder")
    fun unifiedOrder(@Query("data") data: String): Observable<BaseResponse<PayBean>>

    //云端订单生成
    @POST("/crm/order/v2/generateOrderNo")
    fun generateOrderNo(@Query("data") data: String): Observable<BaseResponse<String>>

    //门票核销管理员验证核销码接口
    @POST("/crm/ticket/order/v2/auth")
    fun authCode(@Query("data") data: String): Observable<BaseResponse<Any>>

    //门票核销管理员释放核销码接口
    @POST("/crm/ticket/order/v2/unauth")
    fun unAuthCode(): Observable<BaseResponse<Any>>

    //门票订单核销/领取核销码
    @POST("/crm/ticket/order/v2/getAuthCode")
    fun getAuthCode(@Query("data") data: String): Observable<BaseResponse<Any>>

    //缴费记录
    @POST("/crm/order/v2/billRecord")
    fun billRecord(@Query("data") data: String): Observable<BaseResponse<PayRecordBean>>


    //园区工位商铺管理
    //1.省市区查询
    @POST("/crm/garden/getArea")
    fun getArea(): Observable<BaseResponse<List<GardenAreaBean>>>

    //2.街道区查询
    @POST("/crm/garden/getStreet")
    fun getStreet(@Query("data") data: String): Observable<BaseResponse<List<GardenAreaBean>>>

    //3.楼宇查询
    @POST("/crm/garden/getHouse")
    fun getHouse(@Query("data") data: String): Observable<BaseResponse<List<GardenAreaBean>>>

    //4.楼层查询
    @POST("/crm/garden/getFloor")
    fun getFloor(@Query("data") data: String): Observable<BaseResponse<List<GardenAreaBean>>>


    //2.有多少工位号
    @GET("/crm/garden/shop/list")
    fun getShopNo(): Observable<BaseResponse<List<GardenAreaBean>>>


    //3.添加工位用户
    @POST("/crm/garden/shop/add")
    fun addShop(@Query("data") data: String): Observable<BaseResponse<Any>>

    //缴费时,根据工位号查账单
    @POST("/crm/garden/getBill")
    fun getBill(@Query("data") data: String): Observable<BaseResponse<List<PayBillBean>>>

    //已缴费账单查询
    @GET("/crm/garden/shop/billList")
    fun getBillList(): Observable<BaseResponse<List<GardenAreaBean>>>


    //根据工位号删除绑定账号
    @POST("/crm/garden/shop/delete")
    fun deleteShopNo(@Query("data") data: String): Observable<BaseResponse<Any>>


    //成长值
    @GET("crm/score/index")
    fun scoreIndex(): Observable<BaseResponse<RespTaskBean>>

    //点击签到
    @POST("crm/score/scoreSign")
    fun scoreSign(): Observable<BaseResponse<Any>>

    //任务详情
    @POST("crm/score/detail")
    fun scoreDetail(@Query("data") data: String): Observable<BaseResponse<RespTaskBean>>

    //端点到任务成功
    @POST("crm/score/addScoreOperation")
    fun addScoreOperation(@Query("data") data: String): Observable<BaseResponse<Any>>


    //根据月份计算销售额(每月10号,20号账单)
    @POST("crm/personal/v2/getSalesNumber")
    fun getSalesNumber(@Query("data") data: String): Observable<BaseResponse<String>>


    //企业荣誉标签(更换logo换成荣誉证书)
    @POST("/crm/company/v2/honor/list")
    fun honorList(@Query("data") data: String): Observable<BaseResponse<List<CompanyHonor>>>


//    -----------------------------------------名片管理------------------------------------------------------------------------

    //    1加人
    @POST("crm/card/V2/add")
    fun addStaff(@Query("data") data: String): Observable<BaseResponse<Any>>

    //    2搜索
    @GET("crm/card/V2/search")
    fun searStaff(@Query("data") data: String): Observable<BaseResponse<StaffBean>>

    /**
     * The path uses an upper-case V2, like the other card V2 calls, unlike the lower-case v2
     * elsewhere. Retrofit sends the path exactly as written.
     */
    @POST("crm/card/V2/save")
    fun saveStaffInfo(@Query("data") data: String): Observable<BaseResponse<Any>>


    //    -----------------------------------门票管理----------------------------------------------------------------------------

    @GET("crm/personal/v2/realStatus")
    fun realStatus(): Observable<BaseResponse<CertBean>>

    //点击视频行为
    @GET("crm/live/v2/forward")
    fun liveForward(@Query("data") data: String): Observable<BaseResponse<LivePageBean>>

    //提交门票申请
    @POST("crm/personal/v2/saveIDCard")
    fun saveIDCard(@Query("data") data: String): Observable<BaseResponse<Any>>

    //    门票申请列表填写时间相关信息
    @POST("crm/ticket/order/v2/ticketTimeCompanyUser")
    fun ticketTimeCompanyUser(@Query("data") data: String): Observable<BaseResponse<ShakyUserBean>>

    //    ocr身份认证
    @POST("crm/personal/v2/getidcardocrc")
    fun getidcardocrc(@Query("data") data: String): Observable<BaseResponse<CertBean>>


    //    获得全局启动灵魂询问的开关
    @GET("crm/ai/time")
    fun aiTime(@Query("data") data: String): Observable<BaseResponse<AiTimeBean>>

    //    点击隐藏关闭开关
    @POST("crm/ai/time/hide")
    fun aiTimeHide(@Query("data") data: String): Observable<BaseResponse<Any>>

    //    点击开始触发灵魂询问
    @POST("crm/ai/customer")
    fun aiCustomer(@Query("data") data: String): Observable<BaseResponse<AiCustomerBean>>


    //判断该用户是否可提交门票（返回true可提交）（若返回true，还可提交门票，预约时间等同来源）
    @GET("crm/personal/v2/canSubmitTicket")
    fun canSubmitTicket(): Observable<BaseResponse<Boolean>>

    //保存用户预留信息
    @POST("crm/ticket/order/v2/saveTicketTimeCompany")
    fun saveTicketTimeCompany(@Query("data") data: String): Observable<BaseResponse<Any>>

    //    //根据类型月订单列表(门票预约表格填写里面的入馆日期下拉接口自选)
    @GET("crm/ticket/order/v2/ticketTimeCompanyStatus")
    fun ticketTimeCompanyStatus(): Observable<BaseResponse<Int>>


    //自己当前账号/////////////////////////////////////////////////////////////////////////////////////////////////////////
    @POST("crm/personal/v2/cancellation")
    fun cancellation(): Observable<BaseResponse<Any>>

    /**
     * Posts a personal collect via data. Nothing typed is returned, so the caller must refresh any
     * state it shows.
     */
    @POST("crm/personal/collect")
    fun personalCollect(@Query("data") data: String): Observable<BaseResponse<Any>>

    //=================================聊天举报========================================================
    //举报用户
    @POST("crm/personal/v2/report")
    fun reportUser(@Query("data") data: String): Observable<BaseResponse<Any>>

    //举报类型
    @GET("crm/personal/v2/reporttype")
    fun reporttype(): Observable<BaseResponse<List<ChatReportBean>>>


//////////////////////////////////////////////////////////////////////////////侧围信息/////////////////////////////////////////////////////////////////////

    @GET("crm/video/my/list")
    fun videoMyList(@Query("data") data: String): Observable<BaseResponse<VideoMyListBean>>


    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取光传头条类型标题
     */
    @GET("crm/lead/v2/articletype")
    fun articletype(): Observable<BaseResponse<List<HeadLineTitleBean>>>


    /**
     * 获取光传头条列表(type=none为综合)
     */
    @POST("crm/lead/v2/index")
    fun headLineList(@Query("data") data: String): Observable<BaseResponse<RespHeadLineBean>>


    ////添加喜欢
    @GET("crm/lead/v2/addlike")
    fun addlike(@Query("id") id: String): Observable<BaseResponse<Any>>

    ////取消喜欢
    @GET("crm/lead/v2/dellike")
    fun dellike(@Query("id") id: String): Observable<BaseResponse<Any>>


    ///光传详情
    @POST("crm/lead/v2/detail")
    fun leadNewDetail(@Query("data") data: String): Observable<BaseResponse<LeadDetailBean>>


    //获取光传文章评论列表
    @POST("crm/lead/v2/getarticleevaluatelist")
    fun articleeValuatelist(@Query("data") data: String): Observable<BaseResponse<LiveCommentListBean>>


    //文章下评论
    @POST("crm/lead/v2/addarticleevaluate")
    fun articleSave(@Query("data") data: String): Observable<BaseResponse<DynamicCommentSaveBean>>


    //取消供应商收藏
    @GET("crm/goods/v2/delfollowcompany")
    fun cancelShopAttention(@Query("id") id: String): Observable<BaseResponse<String>>

    //供应商收藏
    @GET("crm/goods/v2/addfollowcompany")
    fun addfollowcompany(@Query("id") data: String): Observable<BaseResponse<Any>>


    //====================================微信公众号服务号读取接口====================================================
    //获取微信公众号头文臂
    @GET("crm/lead/v2/readstatus")
    fun readstatus(): Observable<BaseResponse<HeadLineTitleBean>>

    //版本更新///////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///versionv2
    @GET("crm/versionv2")
    fun versionUpdate(@Query("type") type: String): Observable<BaseResponse<VersionUpdateBean>>


    //=======================上传照片===============================
    @Multipart
    @POST("file/upload")
    fun upload(
            @Part file: MultipartBody.Part
    ): Observable<BaseResponse<String>>
}
