/*
 * Declares each backend call as a Retrofit method: the annotation gives the HTTP verb and a path
 * resolved against the base URL, and each returns an RxJava Observable that sends the request only
 * once subscribed. Inputs travel three ways: a prepared RequestBody sent as is, a model object
 * serialized by the configured converter, or @Query values appended to the URL. Payload types are
 * written out in full so Gson can build nested lists and paged beans.
 */
package com.obbetia.user.http;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.AddressBean;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.modelbean.AllPointBean;
import com.obbetia.user.http.modelbean.BankInfoBean;
import com.obbetia.user.http.modelbean.BannerBean;
import com.obbetia.user.http.modelbean.CancelReasonBean;
import com.obbetia.user.http.modelbean.CloseOrderDetailBean;
import com.obbetia.user.http.modelbean.ContactBean;
import com.obbetia.user.http.modelbean.CreateOrderBean;
import com.obbetia.user.http.modelbean.DayShouyiDetailBean;
import com.obbetia.user.http.modelbean.DesignDetailBean;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.EBankSendSMSBean;
import com.obbetia.user.http.modelbean.FaultListBean;
import com.obbetia.user.http.modelbean.FeedbackBean;
import com.obbetia.user.http.modelbean.GFLiveBean;
import com.obbetia.user.http.modelbean.GFProductInfoBean;
import com.obbetia.user.http.modelbean.GiftDetailBean;
import com.obbetia.user.http.modelbean.GoodsPagesBean;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.modelbean.IdCardInfo;
import com.obbetia.user.http.modelbean.InsuranceClaimsBean;
import com.obbetia.user.http.modelbean.InsuranceClaimsHistoryBean;
import com.obbetia.user.http.modelbean.InvitationBean;
import com.obbetia.user.http.modelbean.LoadDetailBean;
import com.obbetia.user.http.modelbean.MessageBean;
import com.obbetia.user.http.modelbean.ModelTypeStateBean;
import com.obbetia.user.http.modelbean.ModifyBankBean;
import com.obbetia.user.http.modelbean.ModifyConsigneeBean;
import com.obbetia.user.http.modelbean.MonthDetailBean;
import com.obbetia.user.http.modelbean.MonthPowerBean;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.MyAwardBean;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.http.modelbean.MyGoodsListBean;
import com.obbetia.user.http.modelbean.MyIncomeBean;
import com.obbetia.user.http.modelbean.MyInviteHistoryBean;
import com.obbetia.user.http.modelbean.MyInviteInfoBean;
import com.obbetia.user.http.modelbean.MyOrderListBean;
import com.obbetia.user.http.modelbean.MySureGoodsListBean;
import com.obbetia.user.http.modelbean.OCRTempToken;
import com.obbetia.user.http.modelbean.OrderDetailBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.modelbean.PayBean;
import com.obbetia.user.http.modelbean.PayInfoBean;
import com.obbetia.user.http.modelbean.PayOrderinfoBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.PowerInfoBean;
import com.obbetia.user.http.modelbean.ProblemListBean;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.http.modelbean.RegistBean;
import com.obbetia.user.http.modelbean.ResertPwdBean;
import com.obbetia.user.http.modelbean.ShareBean;
import com.obbetia.user.http.modelbean.ShouyiDetailBean;
import com.obbetia.user.http.modelbean.ShowPayInfoBean;
import com.obbetia.user.http.modelbean.SignUrlBean;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.http.modelbean.SurveyPicBean;
import com.obbetia.user.http.modelbean.TaocanListBean;
import com.obbetia.user.http.modelbean.TransAccountBean;
import com.obbetia.user.http.modelbean.UnreadMessageBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.modelbean.VersionBean;
import com.obbetia.user.http.modelbean.WarrantyListBean;
import com.obbetia.user.http.modelbean.YearDetailBean;
import com.obbetia.user.ui.activity.model.InviterInfo;
import com.obbetia.user.ui.home.bean.BacklogInfoBean;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.home.bean.PowerTotalBean;
import com.obbetia.user.ui.insurance.model.InsuranceClaimInfo;
import com.obbetia.user.ui.insurance.model.InsuranceClaimRequestBean;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.my.bean.MyContractBean;
import com.obbetia.user.ui.my.bean.MyGoodsHistoryBean;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.user.ui.pdf.model.TemplateFileInfo;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;
import com.obbetia.user.ui.project_company.bean.OCRBankBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's endpoints, relative to the gateway base URL that CWHttp reads. Every answer is the
 * BaseBeans envelope (RegistBean and ResertPwdBean carry the envelope fields themselves). Only
 * StringHttp calls this interface; it builds the JSON bodies.
 */
public interface CWApi {

    /**
     * The body is whatever RequestBody the caller built; Retrofit sends it unchanged, with the
     * media type the caller gave it.
     */
    @POST("user/login")
    Observable<BaseBeans<RegistBean.DataBean>> toLogin(@Body RequestBody body);

    @POST("user/logout")
    Observable<BaseBeans<Object>> toLoginOut();

    /**
     * GET with no parameters; the list payload is null when the envelope carries no data, so check
     * it before iterating.
     */
    @GET("bank/list")
    Observable<BaseBeans<List<BankInfoBean>>> getBankInfoList();

    @GET("captcha/image")
    Observable<BaseBeans<PicCodeBean>> getVerifyCodeCalculate();

    /**
     * The three SMS endpoints share one shape: a JSON body in, a String payload out.
     */
    @POST("sms/send")
    Observable<BaseBeans<String>> toSendMsgCode(@Body RequestBody body);

    @POST("sms/bank")
    Observable<BaseBeans<String>> sendBankSms(@Body RequestBody body);

    @POST("sms/sign")
    Observable<BaseBeans<String>> sendSignSms(@Body RequestBody body);

    /**
     * The Boolean payload is a boxed value and becomes null when data is absent or null, so
     * unboxing it directly can throw.
     */
    @POST("sms/verify")
    Observable<BaseBeans<Boolean>> toMatchSMS(@Body RequestBody body);

    @POST("user/register")
    Observable<RegistBean> toRegist(@Body RequestBody body);

    /**
     * getPolicy and getH5 post to different paths but parse the same H5ResponseBean payload.
     */
    @POST("app/policy")
    Observable<BaseBeans<H5ResponseBean>> getPolicy(@Body RequestBody body);

    @GET("area/region")
    Observable<BaseBeans<List<AddressBean>>> getArea(@Query("code") String code);

    @GET("area/town")
    Observable<BaseBeans<List<AddressBean>>> getTown(@Query("code") String code);

    @GET("area/village")
    Observable<BaseBeans<List<AddressBean>>> getVillage(@Query("code") String code);

    /**
     * The event and v2 area lookups take a JSON body instead of a query parameter, yet return the
     * same AddressBean list.
     */
    @POST("area/event")
    Observable<BaseBeans<List<AddressBean>>> getEventArea(@Body RequestBody body);

    @POST("area/v2/region")
    Observable<BaseBeans<List<AddressBean>>> getNewArea(@Body RequestBody body);

    @POST("area/v2/town")
    Observable<BaseBeans<List<AddressBean>>> getNewTown(@Body RequestBody body);

    @POST("area/v2/village")
    Observable<BaseBeans<List<AddressBean>>> getNewVillage(@Body RequestBody body);

    /**
     * Like the other orderGuid lookups below, the value goes into the query string: orderGuid A1
     * gives station/point?orderGuid=A1.
     */
    @GET("station/point")
    Observable<BaseBeans<StationPointBean>> getPointType(@Query("orderGuid") String orderGuid);

    /**
     * List payloads such as this one are filled by Gson from a JSON array in data.
     */
    @GET("order/list")
    Observable<BaseBeans<List<MyOrderListBean>>> getMyOrderList();

    @GET("order/receipt/remind")
    Observable<BaseBeans<Boolean>> getRemindReceipet();

    @POST("user/password/reset")
    Observable<ResertPwdBean> toResetPwd(@Body RequestBody body);

    /**
     * The agent lookup takes its code as a query parameter, like the area calls.
     */
    @GET("agent/info")
    Observable<BaseBeans<AgentInfoBean>> getServiceInfo(@Query("code") String code);

    @GET("contract/list")
    Observable<BaseBeans<List<MyContractBean>>> getInstallationProtocol(@Query("orderGuid") String orderGuid);

    /**
     * A JSON body in and an untyped Object payload out, the common shape for the write calls
     * below.
     */
    @POST("agent/change")
    Observable<BaseBeans<Object>> toChangeAgent(@Body RequestBody body);

    /**
     * A POST that carries its only input as a query parameter; the body is sent empty, so the
     * server gets orderGuid from the URL.
     */
    @POST("order/goods/confirm")
    Observable<BaseBeans<Object>> toConfirmGoods(@Query("orderGuid") String orderGuid);

    @Multipart
    @POST("file/upload")
    Observable<BaseBeans<UploadFileBean>> toUpdateFile(@Part MultipartBody.Part file, @Part("type") RequestBody type,
            @Part("remark") RequestBody remark);

    /**
     * The paged envelope nests twice: data is a PagesBean whose own payload is the message list,
     * so Gson needs the full generic type written here.
     */
    @POST("message/list")
    Observable<BaseBeans<PagesBean<List<MessageBean>>>> getMessageList(@Body RequestBody body);

    @GET("message/unread")
    Observable<BaseBeans<UnreadMessageBean>> getUnreadMessage();

    /**
     * Sends the id in the query string with an empty POST body.
     */
    @POST("message/read")
    Observable<BaseBeans<Object>> toReadMessage(@Query("id") String id);

    @GET("station/survey/pics")
    Observable<BaseBeans<SurveyPicBean>> getKancePic(@Query("orderGuid") String orderGuid);

    @GET("station/design")
    Observable<BaseBeans<DesignDetailBean>> getDesignDetail(@Query("orderGuid") String orderGuid);

    @POST("station/power/info")
    Observable<BaseBeans<PowerInfoBean>> getPowerInfo(@Body RequestBody body);

    /**
     * The four payment order calls differ only in path and each returns a PayOrderinfoBean; none
     * takes arguments.
     */
    @GET("pay/alipay/order")
    Observable<BaseBeans<PayOrderinfoBean>> getAlipayOrderinfo();

    @GET("pay/wechat/order")
    Observable<BaseBeans<PayOrderinfoBean>> getWechatOrderinfo();

    @GET("pay/install/alipay/order")
    Observable<BaseBeans<PayOrderinfoBean>> getAlipayInstallOrderinfo();

    @GET("pay/install/wechat/order")
    Observable<BaseBeans<PayOrderinfoBean>> getInstallWechatOrderinfo();

    @GET("contract/bill")
    Observable<BaseBeans<LoadDetailBean>> getLoadDetail();

    @POST("order/address/adjust")
    Observable<BaseBeans<Object>> toChangeAddress(@Body RequestBody body);

    @GET("user/info")
    Observable<BaseBeans<UserInfoBean>> getUserInfo();

    @POST("fault/submit")
    Observable<BaseBeans<Object>> toFeedback(@Body RequestBody body);

    /**
     * fault/submit and fault/list both take JSON bodies; the list answer is one FaultListBean, not
     * a List.
     */
    @POST("fault/list")
    Observable<BaseBeans<FaultListBean>> getFaultList(@Body RequestBody body);

    @GET("package/list")
    Observable<BaseBeans<List<TaocanListBean>>> getTaocanList(@Query("orderGuid") String orderGuid);

    /**
     * Unlike the RequestBody methods, this takes a CreateOrderBean that the configured converter
     * serializes into the request body.
     */
    @POST("order/create")
    Observable<BaseBeans<Object>> toCreateOrder(@Body CreateOrderBean bean);

    /**
     * The payload type is a nested class of StationPointBean, reused here for a standalone call.
     */
    @GET("order/deposit")
    Observable<BaseBeans<StationPointBean.OrderBean.OrderDepositBean>> getDeposit();

    @GET("fault/types")
    Observable<BaseBeans<List<ProblemListBean>>> getAllProblem();

    @GET("station/points")
    Observable<BaseBeans<List<AllPointBean>>> getAllPoint(@Query("orderGuid") String orderGuid);

    /**
     * daily, monthly and years share the station/power prefix and each takes a JSON body; years
     * returns bare strings.
     */
    @POST("station/power/daily")
    Observable<BaseBeans<List<MonthDetailBean>>> getMonthDetail(@Body RequestBody body);

    @POST("station/power/monthly")
    Observable<BaseBeans<List<YearDetailBean.DataBean>>> getYearDetail(@Body RequestBody body);

    /**
     * Both query values are Strings, so the caller formats them; year y and month m give
     * income/month?year=y&month=m, and a null month leaves that parameter out.
     */
    @GET("income/month")
    Observable<BaseBeans<DayShouyiDetailBean>> getShouyi(@Query("year") String year, @Query("month") String month);

    @GET("income/summary")
    Observable<BaseBeans<ShouyiDetailBean>> getShouyiDetail();

    @POST("station/power/years")
    Observable<BaseBeans<List<String>>> getAllYear(@Body RequestBody body);

    @GET("income/monthly")
    Observable<BaseBeans<MonthPowerBean>> getMonthPowerDetail(@Query("year") String year);

    /**
     * The version call takes no parameters; the answer is one VersionBean.
     */
    @GET("app/version")
    Observable<BaseBeans<VersionBean>> getVersion();

    /**
     * Payment channels come back as a list of PayBean for the JSON body sent.
     */
    @POST("pay/channels")
    Observable<BaseBeans<List<PayBean>>> getPay(@Body RequestBody body);

    @POST("content/articles")
    Observable<BaseBeans<GFLiveBean>> getAdvertorial(@Body RequestBody body);

    @POST("app/qrcode")
    Observable<BaseBeans<ShareBean>> getQR(@Body RequestBody body);

    @POST("app/banner")
    Observable<BaseBeans<BannerBean>> getBanner(@Body RequestBody body);

    @GET("gift/detail")
    Observable<BaseBeans<GiftDetailBean>> getGiftDetail(@Query("id") String id);

    @POST("app/contact")
    Observable<BaseBeans<ContactBean>> getContact(@Body RequestBody body);

    @POST("app/h5")
    Observable<BaseBeans<H5ResponseBean>> getH5(@Body RequestBody body);

    /**
     * The four check calls pair with the four order calls above, the install ones adding the
     * install path segment; all four return ShareBean.
     */
    @POST("pay/alipay/check")
    Observable<BaseBeans<ShareBean>> toCheckAlipay(@Body RequestBody body);

    @POST("pay/install/alipay/check")
    Observable<BaseBeans<ShareBean>> toInstallCheckAlipay(@Body RequestBody body);

    @POST("pay/wechat/check")
    Observable<BaseBeans<ShareBean>> toCheckWechat(@Body RequestBody body);

    @POST("pay/install/wechat/check")
    Observable<BaseBeans<ShareBean>> toInstallCheckWechat(@Body RequestBody body);

    @GET("pay/records")
    Observable<BaseBeans<PayInfoBean>> getAcount();

    /**
     * order/close/detail, apply and cancel use a query, a JSON body and a bodiless POST with a
     * query respectively, sharing the order/close prefix.
     */
    @GET("order/close/detail")
    Observable<BaseBeans<CloseOrderDetailBean>> getCloseOrderDetail(@Query("orderGuid") String orderGuid);

    @POST("order/close/apply")
    Observable<BaseBeans<Object>> toApplyCloseOrder(@Body RequestBody body);

    @POST("order/close/cancel")
    Observable<BaseBeans<Object>> toCancelCloseOrder(@Query("orderGuid") String orderGuid);

    /**
     * No body and no parameters: an empty POST whose outcome the caller reads from the envelope
     * code alone.
     */
    @POST("order/mode/switch")
    Observable<BaseBeans<Object>> toChangeModelType();

    @GET("order/detail")
    Observable<BaseBeans<OrderDetailBean>> getOrderStatus(@Query("orderGuid") String orderGuid);

    /**
     * GoodsPagesBean wraps the appliance list here, where the other paged calls use PagesBean.
     */
    @POST("appliance/list")
    Observable<BaseBeans<GoodsPagesBean<List<MyGoodsListBean>>>> getApplianceList(@Body RequestBody body);

    @POST("appliance/select")
    Observable<BaseBeans<Object>> toSubmit(@Body RequestBody body);

    /**
     * delivery/detail takes a JSON body yet answers one MyDeliverGoodsListBean rather than a List.
     */
    @POST("delivery/detail")
    Observable<BaseBeans<MyDeliverGoodsListBean>> getPhotovoltaicInfo(@Body RequestBody body);

    @POST("delivery/address")
    Observable<BaseBeans<Object>> changeAddress(@Body RequestBody body);

    /**
     * The query key here is deliverGuid rather than orderGuid.
     */
    @POST("delivery/confirm")
    Observable<BaseBeans<Object>> toConfirm(@Query("deliverGuid") String deliverGuid);

    /**
     * Product options come as a list; product/select posts a JSON body and product/mode returns a
     * ModelTypeStateBean.
     */
    @GET("product/options")
    Observable<BaseBeans<List<GFProductInfoBean>>> getQueryFpAttribute();

    @POST("product/select")
    Observable<BaseBeans<Object>> changeModelType(@Body RequestBody body);

    @GET("product/mode")
    Observable<BaseBeans<ModelTypeStateBean>> getSignStatus();

    @POST("feedback/submit")
    Observable<BaseBeans<Object>> toFeedBackContent(@Body RequestBody body);

    @POST("feedback/list")
    Observable<BaseBeans<PagesBean<List<FeedbackBean>>>> getFeedbackList(@Body RequestBody body);

    @GET("bank/list/major")
    Observable<BaseBeans<List<BankInfoBean>>> getSixBanksList();

    @GET("account/settle")
    Observable<BaseBeans<MyAccountBean>> getSettleBank();

    /**
     * Same MyAccountBean as account/settle, but selected by a JSON body, so one parsing path
     * serves both calls.
     */
    @POST("account/settle/detail")
    Observable<BaseBeans<MyAccountBean>> getQuerySettleBank(@Body RequestBody body);

    /**
     * The payload is a list of a class nested in MyAccountBean, so the generic type names the
     * inner class.
     */
    @GET("account/operations")
    Observable<BaseBeans<List<MyAccountBean.MyAccountOperationBean>>> getHhOmiDiscount();

    @GET("auth/sms/status")
    Observable<BaseBeans<Object>> authStatus();

    /**
     * The code travels in the URL of a bodiless POST.
     */
    @POST("auth/sms")
    Observable<BaseBeans<Object>> smsAuth(@Query("code") String code);

    /**
     * Takes a ModifyBankBean object, serialized by the converter into the JSON body.
     */
    @POST("account/bank/modify")
    Observable<BaseBeans<Object>> modifyBankAccount(@Body ModifyBankBean bean);

    @POST("ebank/sms")
    Observable<BaseBeans<String>> sendSmsEBank(@Body EBankSendSMSBean bean);

    @POST("ebank/open")
    Observable<BaseBeans<Object>> openEBank(@Body RequestBody body);

    /**
     * sendSmsIncome reuses EBankSendSMSBean as its body type and returns a String payload.
     */
    @POST("account/income/sms")
    Observable<BaseBeans<String>> sendSmsIncome(@Body EBankSendSMSBean bean);

    @POST("account/income/modify")
    Observable<BaseBeans<Object>> modifyIncomeBank(@Query("code") String code);

    /**
     * A JSON body built by the caller goes to sign/face; only the envelope code and msg matter in
     * the answer.
     */
    @POST("sign/face")
    Observable<BaseBeans<Object>> faceCheck(@Body RequestBody body);

    @GET("account/settle/close/sms")
    Observable<BaseBeans<String>> sendSettleCloseSms();

    @POST("account/settle/close")
    Observable<BaseBeans<Object>> checkSettleCloseSms(@Query("code") String code);

    @GET("dict/items")
    Observable<BaseBeans<List<DicInfo>>> getDicInfos(@Query("codes") String[] codes);

    /**
     * closingCheck and closing pair a bodiless GET with a JSON POST; getCancelReason returns the
     * reason list.
     */
    @GET("user/close/check")
    Observable<BaseBeans<Object>> closingCheck();

    @POST("user/close")
    Observable<BaseBeans<Object>> closing(@Body RequestBody body);

    @GET("user/close/reasons")
    Observable<BaseBeans<List<CancelReasonBean>>> getCancelReason();

    @POST("user/face")
    Observable<BaseBeans<Object>> toSendFace(@Body RequestBody body);

    @POST("aftersale/apply")
    Observable<BaseBeans<Object>> afterSaleRecord(@Body RequestBody body);

    @GET("order/guarantee/list")
    Observable<BaseBeans<List<WarrantyListBean>>> guaranteeList(@Query("orderGuid") String orderGuid);

    @GET("ocr/token")
    Observable<BaseBeans<OCRTempToken>> getOcrAuthToken();

    /**
     * income/detail returns MyIncomeBean's nested top class, while income/list returns whole
     * MyIncomeBean entries.
     */
    @GET("income/detail")
    Observable<BaseBeans<MyIncomeBean.MyIncomeTopBean>> getIncomeDetail();

    @POST("income/list")
    Observable<BaseBeans<List<MyIncomeBean>>> getIncomeList(@Body RequestBody body);

    /**
     * IdCardInfo is the payload here, the body of affirmUserInfo and the payload of
     * getPersonalInfo, so one class serves three calls.
     */
    @POST("ocr/idcard")
    Observable<BaseBeans<IdCardInfo>> idCardOcr(@Body RequestBody body);

    @POST("user/idcard/confirm")
    Observable<BaseBeans<Object>> affirmUserInfo(@Body IdCardInfo bean);

    @GET("user/idcard")
    Observable<BaseBeans<IdCardInfo>> getPersonalInfo(@Query("orderGuid") String orderGuid);

    /**
     * checkSignature and checkYueXiuSignature both answer a boxed Boolean that can be null.
     */
    @GET("sign/status")
    Observable<BaseBeans<Boolean>> checkSignature(@Query("orderGuid") String orderGuid);

    @GET("sign/url")
    Observable<BaseBeans<SignUrlBean>> toSign(@Query("orderGuid") String orderGuid);

    /**
     * As with the other per-order GETs, orderGuid goes in the query string and a null value drops
     * it.
     */
    @GET("appliance/confirm/detail")
    Observable<BaseBeans<MySureGoodsListBean>> getSureGoodsList(@Query("orderGuid") String orderGuid);

    @POST("appliance/confirm")
    Observable<BaseBeans<Object>> affirmGoodsList(@Body RequestBody body);

    @POST("delivery/consignee")
    Observable<BaseBeans<Object>> changeConsignee(@Body ModifyConsigneeBean bean);

    @GET("claim/enabled")
    Observable<BaseBeans<Boolean>> claimStationNum();

    /**
     * Claim reports, claim history and bank branch searches all use the double-wrapped PagesBean
     * payload, each with a JSON body.
     */
    @POST("claim/report/list")
    Observable<BaseBeans<PagesBean<List<InsuranceClaimsBean>>>> getClaimReportList(@Body RequestBody body);

    @POST("claim/list")
    Observable<BaseBeans<PagesBean<List<InsuranceClaimsHistoryBean>>>> getClaimPageList(@Body RequestBody body);

    @GET("claim/stations")
    Observable<BaseBeans<List<InsuranceClaimsBean>>> getClaimStationList();

    /**
     * Both claim checks post JSON bodies and answer only with the envelope; a code other than the
     * success code is the outcome to read.
     */
    @POST("claim/check/limit")
    Observable<BaseBeans<Object>> checkClaimTimes(@Body RequestBody body);

    @POST("claim/check/today")
    Observable<BaseBeans<Object>> checkIsReportToday(@Body RequestBody body);

    @POST("claim/report")
    Observable<BaseBeans<Object>> claimReportSubmit(@Body RequestBody body);

    /**
     * InsuranceClaimInfo is both the payload of claim/detail and the body of the two submit calls
     * below.
     */
    @POST("claim/detail")
    Observable<BaseBeans<InsuranceClaimInfo>> claimRectifyDetail(@Body InsuranceClaimRequestBean bean);

    @POST("claim/submit/from-report")
    Observable<BaseBeans<Object>> insuranceClaimFromReport(@Body InsuranceClaimInfo bean);

    @POST("claim/submit")
    Observable<BaseBeans<Object>> insuranceClaim(@Body InsuranceClaimInfo bean);

    /**
     * TemplateFileInfo is used as both the request body and the payload type of the same call.
     */
    @POST("file/template")
    Observable<BaseBeans<TemplateFileInfo>> getTemplateFile(@Body TemplateFileInfo bean);

    @POST("bank/branch/list")
    Observable<BaseBeans<PagesBean<List<BankBranchSearchBean>>>> getBankBranchList(@Body RequestBody body);

    /**
     * The StationTypeConfig payload is the same type the station-type row binding holds as its
     * bindable variable.
     */
    @POST("area/station-config")
    Observable<BaseBeans<StationTypeConfig>> areaGetCustomerConfig(@Body RequestBody body);

    /**
     * The body is a PublicInfoUploadBean, the same class whose list getHiCommonResourceList
     * returns.
     */
    @POST("company/info")
    Observable<BaseBeans<Object>> completeCommonResource(@Body PublicInfoUploadBean bean);

    @POST("invite/records")
    Observable<BaseBeans<PagesBean<List<MyInviteHistoryBean>>>> getRecordPageList(@Body RequestBody body);

    @GET("invite/summary")
    Observable<BaseBeans<MyInviteInfoBean>> getRecordNum();

    @GET("invite/award")
    Observable<BaseBeans<MyAwardBean>> getWithdrawalRecord();

    /**
     * A POST with neither body nor parameters, sent with an empty body.
     */
    @POST("invite/withdraw")
    Observable<BaseBeans<Object>> withdrawal();

    @POST("invite/intent")
    Observable<BaseBeans<Object>> toCommitIntent(@Body InviterInfo bean);

    /**
     * Same path as submitInvitationCode below; only the verb, GET or POST, tells the two apart.
     */
    @GET("invite/code")
    Observable<BaseBeans<InvitationBean>> checkInvitationCode();

    @POST("invite/code")
    Observable<BaseBeans<Object>> submitInvitationCode(@Body InvitationBean bean);

    /**
     * Neither station/list nor station/power/total takes inputs.
     */
    @GET("station/list")
    Observable<BaseBeans<List<PowerListBean>>> getHomeOrderList();

    @GET("station/power/total")
    Observable<BaseBeans<PowerTotalBean>> staPowerStationElec();

    @POST("account/bank/list")
    Observable<BaseBeans<List<MyAccountBean.BankAccounts>>> getBankCardList(@Body RequestBody body);

    @GET("company/info/list")
    Observable<BaseBeans<List<PublicInfoUploadBean>>> getHiCommonResourceList();

    @POST("company/info/bind")
    Observable<BaseBeans<Object>> relaCommonResource(@Body RequestBody body);

    @POST("account/bank/bind")
    Observable<BaseBeans<Object>> relaBankAccount(@Body RequestBody body);

    @POST("credit/review")
    Observable<BaseBeans<Object>> updateCreditReviewStatus(@Query("orderGuid") String orderGuid);

    /**
     * The yuexiu sign calls mirror sign/url and sign/status, taking orderGuid and returning
     * SignUrlBean and Boolean.
     */
    @GET("yuexiu/sign/url")
    Observable<BaseBeans<SignUrlBean>> toSignYueXiu(@Query("orderGuid") String orderGuid);

    @GET("yuexiu/sign/status")
    Observable<BaseBeans<Boolean>> checkYueXiuSignature(@Query("orderGuid") String orderGuid);

    @GET("account/orders")
    Observable<BaseBeans<List<MyAccountOrderBean>>> getAccountOrderList();

    /**
     * Unlike most POSTs here, the payload is a String.
     */
    @POST("yuexiu/open")
    Observable<BaseBeans<String>> openYueXiu(@Body RequestBody body);

    /**
     * A POST with no body sends an empty body; here the result is only the envelope code and msg.
     */
    @POST("yuexiu/close/check")
    Observable<BaseBeans<Object>> yueXiuClose();

    @GET("yuexiu/open/status")
    Observable<BaseBeans<Object>> checkYueXiuOpenState();

    @POST("account/bank/photo")
    Observable<BaseBeans<Object>> changeBankImg(@Body RequestBody body);

    @GET("zheyin/open/status")
    Observable<BaseBeans<Object>> checkZheYinOpenState();

    @POST("user/emergency-contact")
    Observable<BaseBeans<Object>> modifyEmergencyContact(@Body RequestBody body);

    @POST("account/bank/verify")
    Observable<BaseBeans<Object>> fourFeatureValidation(@Body RequestBody body);

    /**
     * The account number goes in the query string, URL-encoded by Retrofit; a null value leaves
     * the key out and sends the request anyway.
     */
    @GET("account/bank/used")
    Observable<BaseBeans<Boolean>> checkBankCardUsed(@Query("bankAccount") String bankAccount);

    /**
     * Bank card OCR posts a JSON body and returns OCRBankBean, while ocr/idcard returns
     * IdCardInfo.
     */
    @POST("ocr/bankcard")
    Observable<BaseBeans<OCRBankBean>> ocrBankCard(@Body RequestBody body);

    @POST("user/phone")
    Observable<BaseBeans<Object>> modifyPhone(@Body RequestBody body);

    @POST("order/cocontractor")
    Observable<BaseBeans<Object>> submitCocontractor(@Body RequestBody body);

    /**
     * The backlog list is keyed by orderGuid in the query string.
     */
    @GET("order/backlog")
    Observable<BaseBeans<List<BacklogInfoBean>>> getBacklogList(@Query("orderGuid") String orderGuid);

    @GET("sign/auth/pdf")
    Observable<BaseBeans<SignUrlBean>> getAuthPdfUrl(@Query("orderGuid") String orderGuid);

    @POST("sign/hand")
    Observable<BaseBeans<Object>> submitHandSignature(@Body RequestBody body);

    @GET("appliance/history")
    Observable<BaseBeans<List<MyGoodsHistoryBean>>> getGoodsHistory(@Query("orderGuid") String orderGuid);

    /**
     * The only call here keyed by userId in the query string.
     */
    @GET("pay/show")
    Observable<BaseBeans<ShowPayInfoBean>> getShowPayInfo(@Query("userId") String userId);

    /**
     * Boxed Boolean again: null when data is missing.
     */
    @GET("order/pending")
    Observable<BaseBeans<Boolean>> getNeedShowStatus();

    /**
     * Same ModifyConsigneeBean body as changeConsignee, sent to the second consignee path.
     */
    @POST("delivery/consignee/second")
    Observable<BaseBeans<Object>> modifySecondConsignee(@Body ModifyConsigneeBean bean);

    @GET("pay/account")
    Observable<BaseBeans<TransAccountBean>> getTransAccount();

    /**
     * Like toConfirmGoods, a bodiless POST keyed by orderGuid in the query string.
     */
    @POST("gift/change/confirm")
    Observable<BaseBeans<Object>> confirmGiftChange(@Query("orderGuid") String orderGuid);
}
