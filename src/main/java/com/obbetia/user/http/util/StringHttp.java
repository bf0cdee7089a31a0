/*
 * Wraps a network API interface with one method per server call. Each method turns its arguments
 * into a request, passes it to the cwApi object from CWHttp.getInstance().getSellApi(), and
 * returns the resulting RxJava Observable composed with TransformUtils.defaultSchedulers(). Most
 * methods fill a request bean or a HashMap, serialize it with a Gson that has HTML escaping
 * disabled, and wrap the JSON in an OkHttp RequestBody typed application/json. The rest pass ids
 * or beans straight through, and the upload methods build multipart parts instead. The only state
 * is the cwApi reference set in the constructor, and no method needs another to be called first.
 */
package com.obbetia.user.http.util;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.network.core.utils.TransformUtils;
import com.obbetia.user.http.CWApi;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.AddressBean;
import com.obbetia.user.http.modelbean.AfterSaleRecordBean;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.modelbean.AllPointBean;
import com.obbetia.user.http.modelbean.BankInfoBean;
import com.obbetia.user.http.modelbean.BannerBean;
import com.obbetia.user.http.modelbean.CancelReasonBean;
import com.obbetia.user.http.modelbean.ChangeAddressBean;
import com.obbetia.user.http.modelbean.ChangeAgentBean;
import com.obbetia.user.http.modelbean.CheckAlipayBean;
import com.obbetia.user.http.modelbean.CloseOrderDetailBean;
import com.obbetia.user.http.modelbean.ContactBean;
import com.obbetia.user.http.modelbean.CreateOrderBean;
import com.obbetia.user.http.modelbean.DayShouyiDetailBean;
import com.obbetia.user.http.modelbean.DesignDetailBean;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.EBankSendSMSBean;
import com.obbetia.user.http.modelbean.FaultBean;
import com.obbetia.user.http.modelbean.FaultListBean;
import com.obbetia.user.http.modelbean.FaultQuestionBean;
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
import com.obbetia.user.http.modelbean.LiveDataBean;
import com.obbetia.user.http.modelbean.LoadDetailBean;
import com.obbetia.user.http.modelbean.LoginBean;
import com.obbetia.user.http.modelbean.LogoffBean;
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
import com.obbetia.user.http.modelbean.PayResultBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.PowerInfoBean;
import com.obbetia.user.http.modelbean.ProblemListBean;
import com.obbetia.user.http.modelbean.ProtocolBean;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.http.modelbean.RegistBean;
import com.obbetia.user.http.modelbean.ResertPwdBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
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
import com.obbetia.user.ui.my.MyGoodsListActivity;
import com.obbetia.user.ui.my.bean.MyGoodsHistoryBean;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.my.bean.MyContractBean;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.user.ui.pdf.model.TemplateFileInfo;
import com.obbetia.user.ui.project_company.bean.OCRBankBean;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class StringHttp {

    /**
     * Set once in the constructor and never reassigned. Every request method calls through it, so
     * all requests made by one StringHttp instance use the same API object.
     */
    private final CWApi cwApi;

    /**
     * Private, so instances come only from getInstance(). The API lookup happens once here, at
     * construction time, not on each request.
     */
    private StringHttp() {
        cwApi = CWHttp.getInstance().getSellApi();
    }

    /**
     * Builds a fresh StringHttp on every call instead of caching one. Each caller therefore gets
     * its own wrapper and its own getSellApi() lookup; whether those lookups return the same
     * object is up to CWHttp.
     */
    public static StringHttp getInstance() {
        return new StringHttp();
    }


    /**
     * 登录
     */
    public Observable<BaseBeans<RegistBean.DataBean>> toLogin(int type, String phone, String pwd) {
        // The phone argument goes into the username field, so it is sent as the login name. type
        // and password are copied as given.
        LoginBean bean = new LoginBean();
        bean.type = type;
        bean.username = phone;
        bean.password = pwd;
        String loginStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginStr);
        // Every method in this class ends with this compose step, so the threads used to subscribe
        // and observe are set by TransformUtils, not here.
        return cwApi.toLogin(body).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Holds the same text as the "application/json" literal used by many methods in this class, so
     * both forms produce identical request bodies.
     */
    private final static String APPLICATION_JSON = "application/json";

    //退出
    public Observable<BaseBeans<Object>> toLoginOut() {
        // Takes no arguments and builds no body. The result payload is untyped, so callers can
        // only check the outcome through the BaseBeans wrapper.
        return cwApi.toLoginOut().compose(TransformUtils.defaultSchedulers());
    }

    //获取银行卡信息列表
    public Observable<BaseBeans<List<BankInfoBean>>> getBankInfoList() {
        return cwApi.getBankInfoList().compose(TransformUtils.defaultSchedulers());
    }


    //刷新验证码
    public Observable<BaseBeans<PicCodeBean>> getVerifyCodeCalculate() {
        return cwApi.getVerifyCodeCalculate().compose(TransformUtils.defaultSchedulers());
    }

    //获取短信验证码
    public Observable<BaseBeans<String>> toSendSmsCode(SendSMSBean bean) {
        // The caller's bean is serialized immediately, before anyone subscribes. Changing its
        // fields after this method returns does not change the request, and null fields are left
        // out of the JSON because Gson skips them by default.
        String sendSMSStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), sendSMSStr);
        return cwApi.toSendMsgCode(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取银行卡短信验证码
    public Observable<BaseBeans<String>> sendBankSms(SendSMSBean bean) {
        // Builds exactly the same JSON from the same SendSMSBean type as toSendSmsCode; only the
        // endpoint differs. The bean's fields must therefore suit the bank-card SMS call.
        String sendSMSStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), sendSMSStr);
        return cwApi.sendBankSms(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取电子签验证码
    public Observable<BaseBeans<String>> toSendSignSMS(SendSMSBean bean) {
        // Third variant of the same SMS request: identical serialization, sent to the sign-SMS
        // endpoint.
        String sendSMSStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), sendSMSStr);
        return cwApi.sendSignSms(body).compose(TransformUtils.defaultSchedulers());
    }


    //匹配验证码
    public Observable<BaseBeans<Boolean>> toMatchSMS(String stringCode) {
        // The code is sent under the single key "code". For input "4821" the body is
        // {"code":"4821"}, and a null input gives {} because Gson drops null map values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", stringCode);
        String codeStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), codeStr);
        return cwApi.toMatchSMS(body).compose(TransformUtils.defaultSchedulers());
    }

    //注册
    public Observable<RegistBean> toRegist(String phone, String code, String pwd
            , String name, String nameCode) {
        // privacyProtocol is always 1 here, so every registration sent through this method carries
        // that value whatever the caller passes. The nameCode argument is stored in idCard.
        RegistBean bean = new RegistBean();
        bean.code = code;
        bean.phone = phone;
        bean.password = pwd;
        bean.privacyProtocol = 1;
        bean.name = name;
        bean.idCard = nameCode;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        // Unlike most methods here, the result type is RegistBean itself rather than a BaseBeans
        // wrapper, so callers read the response fields straight from that bean.
        return cwApi.toRegist(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取协议
    public Observable<BaseBeans<H5ResponseBean>> getPolicy(int type) {
        // ProtocolBean carries only type. getPay, getQR, getBanner, getContact and getH5 build the
        // same one-field body and differ only in endpoint and result type.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getPolicy(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取地址信息
    public Observable<BaseBeans<List<AddressBean>>> getArea(String areaCode) {

        // areaCode goes to cwApi as a plain argument with no JSON body. getTown and getVillage
        // below follow the same pattern with their own endpoints.
        return cwApi.getArea(areaCode).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<List<AddressBean>>> getTown(String townCode) {

        return cwApi.getTown(townCode).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<List<AddressBean>>> getVillage(String villageCode) {

        return cwApi.getVillage(villageCode).compose(TransformUtils.defaultSchedulers());
    }


    /**
     * Uses the key "value" rather than the parentNode and status pair of the getNew* methods
     * below. The two families of area lookups therefore build different bodies and are not
     * interchangeable.
     */
    public Observable<BaseBeans<List<AddressBean>>> getEventArea(String areaCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("value", areaCode);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.getEventArea(body).compose(TransformUtils.defaultSchedulers());
    }


    public Observable<BaseBeans<List<AddressBean>>> getNewArea(String areaCode) {
        // Asks for entries under areaCode with status fixed at 1. For areaCode "A1" the body is
        // {"parentNode":"A1","status":1}; key order may vary because HashMap is unordered, which
        // JSON objects allow.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentNode", areaCode);
        map.put("status", 1);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.getNewArea(body).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<List<AddressBean>>> getNewTown(String areaCode) {
        // Body identical to getNewArea; only the endpoint changes. The argument still goes under
        // parentNode, so it must be the code of the level above the towns wanted.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentNode", areaCode);
        map.put("status", 1);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.getNewTown(body).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<List<AddressBean>>> getNewVillage(String areaCode) {
        // Same parentNode and status 1 body as the two methods above, sent to the village
        // endpoint.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentNode", areaCode);
        map.put("status", 1);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.getNewVillage(body).compose(TransformUtils.defaultSchedulers());
    }


    /**
     * The id is passed to cwApi unchanged. The response is a StationPointBean; its nested
     * OrderBean.OrderDepositBean type is also the result of getDeposit.
     */
    public Observable<BaseBeans<StationPointBean>> getPointType(String id) {
        return cwApi.getPointType(id).compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<List<MyOrderListBean>>> getMyOrderList() {
        return cwApi.getMyOrderList().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * 获取设备信息
     */
    public Observable<BaseBeans<Boolean>> getRemindReceipet() {
        return cwApi.getRemindReceipet().compose(TransformUtils.defaultSchedulers());
    }

    //重设密码
    public Observable<ResertPwdBean> toResetPwd(String pwd, String code, String phone) {
        // The signature order is pwd, code, phone, so call sites must pass the password first.
        // Swapping the arguments would put a phone number into the password field without any
        // error here.
        ResertPwdBean bean = new ResertPwdBean();
        bean.code = code;
        bean.phone = phone;
        bean.password = pwd;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toResetPwd(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取安装工信息
    public Observable<BaseBeans<AgentInfoBean>> getServiceInfo(String s) {
        return cwApi.getServiceInfo(s).compose(TransformUtils.defaultSchedulers());
    }

    //获取安装协议列表
    public Observable<BaseBeans<List<MyContractBean>>> getInstallationProtocol(String id) {
        return cwApi.getInstallationProtocol(id).compose(TransformUtils.defaultSchedulers());
    }

    //申请变更安装工
    public Observable<BaseBeans<Object>> toChangeAgent(String agentId, String aeId) {
        // Both ids are sent as strings. A null id is dropped from the JSON rather than sent as
        // null, because Gson skips null fields by default.
        ChangeAgentBean bean = new ChangeAgentBean();
        bean.agentId = agentId;
        bean.aeId = aeId;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toChangeAgent(body).compose(TransformUtils.defaultSchedulers());
    }

    //确认收货
    public Observable<BaseBeans<Object>> toConfirmGoods(String id) {
        return cwApi.toConfirmGoods(id).compose(TransformUtils.defaultSchedulers());
    }

    //上传文件
    public Observable<BaseBeans<UploadFileBean>> toUpdataFile(File file) {
        // Sends the file as an image/jpg part named "file" under its own file name, plus form
        // fields fixed to type "1" and remark "123". Callers that need another type or remark use
        // uploadPic or uploadFile.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // 1 + "" turns the int into the string "1", because each multipart form field is built
        // from text.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), 1 + "");
        RequestBody remark = RequestBody.create(MediaType.parse("multipart/form-data"), "123");
        return cwApi.toUpdateFile(body, type, remark).compose(TransformUtils.defaultSchedulers());
    }

    //上传文件
    public Observable<BaseBeans<UploadFileBean>> uploadPic(File file, int fileType, String remark) {
        // The part is always labelled image/jpg whatever the file's real format; only fileType and
        // remark vary between calls.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), fileType + "");
        // A null or empty remark becomes "123", matching the fixed remark of toUpdataFile, so this
        // field is never blank. For example, uploadPic(f, 3, null) sends type "3" and remark
        // "123".
        RequestBody rk = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(remark) ? "123" : remark);
        return cwApi.toUpdateFile(body, type, rk).compose(TransformUtils.defaultSchedulers());
    }

    //上传文件
    public Observable<BaseBeans<UploadFileBean>> uploadFile(File file, String mediaType,int fileType, String remark) {
        try {
            // mediaType comes from the caller. OkHttp's MediaType.parse returns null for a
            // malformed string, and the part is then created without a content type.
            RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
            // The file name is URL-encoded as UTF-8 before it goes into the part header, so
            // non-ASCII characters are sent as percent escapes. "a b.pdf" becomes "a+b.pdf",
            // because URLEncoder writes spaces as plus signs.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
            RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), fileType + "");
            // Unlike uploadPic, the remark is used exactly as given, with no "123" fallback for
            // empty input.
            RequestBody rk = RequestBody.create(MediaType.parse("multipart/form-data"), remark);
            return cwApi.toUpdateFile(body, type, rk).compose(TransformUtils.defaultSchedulers());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the encoding step throws: the stack trace is printed and null is
        // returned instead of an Observable. Callers that handle this branch need a null check
        // before subscribing.
        return null;
    }

    //消息列表
    public Observable<BaseBeans<PagesBean<List<MessageBean>>>> getMessageList(int id, int pageNum) {
        // Page size is fixed at 10 and msgType comes from the id argument. For example, id 2 with
        // pageNum 3 asks for the third page of ten messages of type 2.
        MessageBean.MessageUploadBean bean = new MessageBean.MessageUploadBean();
        bean.msgType = id;
        bean.pageSize = 10;
        bean.pageNum = pageNum;
        String messageStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), messageStr);
        return cwApi.getMessageList(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取未读消息
    public Observable<BaseBeans<UnreadMessageBean>> getUnreadMessage() {
        return cwApi.getUnreadMessage().compose(TransformUtils.defaultSchedulers());
    }

    //阅读消息
    public Observable<BaseBeans<Object>> toReadMessage(String id) {
        // The message id goes to cwApi unchanged. The result payload is untyped, so success shows
        // only through the BaseBeans wrapper.
        return cwApi.toReadMessage(id).compose(TransformUtils.defaultSchedulers());
    }

    //获取看板图片
    public Observable<BaseBeans<SurveyPicBean>> getKancePic(String stationId) {
        return cwApi.getKancePic(stationId).compose(TransformUtils.defaultSchedulers());
    }

    //获取设备详情
    public Observable<BaseBeans<DesignDetailBean>> getDesignDetail(String stationId) {
        // stationId is passed unchanged, as in getKancePic above; both look up data for the same
        // station key.
        return cwApi.getDesignDetail(stationId).compose(TransformUtils.defaultSchedulers());
    }

    //获取电站详情数据
    public Observable<BaseBeans<PowerInfoBean>> getPowerInfo(String psGuid) {
        // psGuid is wrapped as {"psGuid":...}. getDayDetail and getAllYear build the same one-key
        // body but send it to different endpoints.
        HashMap<String, Object> map = new HashMap<>();
        map.put("psGuid", psGuid);
        String messageStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), messageStr);
        return cwApi.getPowerInfo(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取阿里支付订单信息
    public Observable<BaseBeans<PayOrderinfoBean>> getAlipayOrderinfo() {
        return cwApi.getAlipayOrderinfo().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<PayOrderinfoBean>> getWechatOrderinfo() {
        // Takes no arguments, so nothing here picks the order. The response type is the same
        // PayOrderinfoBean as the method above.
        return cwApi.getWechatOrderinfo().compose(TransformUtils.defaultSchedulers());
    }


    /**
     * The two install variants mirror the two methods above, each with its own endpoint. The cwApi
     * method used here has its words in a different order from this method's name.
     */
    public Observable<BaseBeans<PayOrderinfoBean>> getInstallAlipayOrderinfo() {
        return cwApi.getAlipayInstallOrderinfo().compose(TransformUtils.defaultSchedulers());
    }

    public Observable<BaseBeans<PayOrderinfoBean>> getInstallWechatOrderinfo() {
        return cwApi.getInstallWechatOrderinfo().compose(TransformUtils.defaultSchedulers());
    }


    //获取合同详情
    public Observable<BaseBeans<LoadDetailBean>> getLoadDetail() {
        // No argument, so the request does not choose which contract; the server decides what
        // LoadDetailBean holds.
        return cwApi.getLoadDetail().compose(TransformUtils.defaultSchedulers());
    }

    //调整地址
    public Observable<BaseBeans<Object>> toChangeAddress(String address) {
        // Sets only the address field as one string. changeAddress further down sends a structured
        // province-to-village body to a different endpoint.
        ChangeAddressBean bean = new ChangeAddressBean();
        bean.address = address;
        String s = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        return cwApi.toChangeAddress(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取用户信息
    public Observable<BaseBeans<UserInfoBean>> getUserInfo() {
        return cwApi.getUserInfo().compose(TransformUtils.defaultSchedulers());
    }

    //提交问题
    public Observable<BaseBeans<Object>> toFault(String id, String[] url, String info) {
        // Posted to cwApi.toFeedback, while this class's own toFeedback method posts to
        // toFeedBackContent. The two requests carry different bodies: fpId, pic and content here,
        // submitContext there.
        FaultQuestionBean bean = new FaultQuestionBean();
        bean.fpId = id;
        // The url array is serialized as a JSON array of strings. An empty array is sent as [],
        // while a null array leaves pic out of the body.
        bean.pic = url;
        bean.content = info;
        String s = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        return cwApi.toFeedback(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取问题列表
    public Observable<BaseBeans<FaultListBean>> getFaultList(int pageNum) {
        // Page size is fixed at 10. getFeedbackList reuses FaultBean with the same paging for its
        // own endpoint.
        FaultBean bean = new FaultBean();
        bean.pageSize = 10;
        bean.pageNum = pageNum;
        String faultStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), faultStr);
        return cwApi.getFaultList(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取套餐列表
    public Observable<BaseBeans<List<TaocanListBean>>> getTaocaoList(String fpId) {
        // The method name and the cwApi method name differ in one letter. fpId is passed through
        // unchanged.
        return cwApi.getTaocanList(fpId).compose(TransformUtils.defaultSchedulers());
    }

    //创建订单
    public Observable<BaseBeans<Object>> toCreateOrder(CreateOrderBean bean) {
        // The CreateOrderBean goes to cwApi as an object with no Gson step in this class, so how
        // it becomes the request body is decided by cwApi.
        return cwApi.toCreateOrder(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取订金
    public Observable<BaseBeans<StationPointBean.OrderBean.OrderDepositBean>> getDeposit() {
        // Takes no argument. The result reuses the nested deposit type from StationPointBean,
        // which getPointType also returns.
        return cwApi.getDeposit().compose(TransformUtils.defaultSchedulers());
    }

    //获取所有问题
    public Observable<BaseBeans<List<ProblemListBean>>> getAllProblem() {
        return cwApi.getAllProblem().compose(TransformUtils.defaultSchedulers());
    }

    //获取备件列表
    public Observable<BaseBeans<List<AllPointBean>>> getAllPoint(String id) {
        // The id is passed unchanged and a list comes back; an empty list is a normal result type
        // here, not an error.
        return cwApi.getAllPoint(id).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Posts psGuid to cwApi.getMonthDetail and returns a MonthDetailBean list, so the day view reads the
     * month endpoint.
     */
    public Observable<BaseBeans<List<MonthDetailBean>>> getDayDetail(String psGuid) {
        // The body holds psGuid only, with no date or period field, so the request itself cannot
        // narrow the data to a particular day.
        HashMap<String, Object> map = new HashMap<>();
        map.put("psGuid", psGuid);
        final String dayDetailStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), dayDetailStr);
        return cwApi.getMonthDetail(body).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Posts year and psGuid to cwApi.getYearDetail and yields YearDetailBean.DataBean items, so
     * each name sits one level above the method's own. For year "yyyy" and psGuid "G1" the body is
     * {"year":"yyyy","psGuid":"G1"}.
     */
    public Observable<BaseBeans<List<YearDetailBean.DataBean>>> getMonthDetail(String year, String psGuid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("psGuid", psGuid);
        String yearDetailStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), yearDetailStr);
        return cwApi.getYearDetail(body).compose(TransformUtils.defaultSchedulers());
    }

    //按月获取本月收益 获取总收益
    public Observable<BaseBeans<DayShouyiDetailBean>> getMonthShouyiDetail(String year, String month) {
        // year and month go to cwApi as two separate arguments with no JSON body, so their format
        // must match what that endpoint takes; nothing here checks it.
        return cwApi.getShouyi(year, month).compose(TransformUtils.defaultSchedulers());
    }

    //获取总收益
    public Observable<BaseBeans<ShouyiDetailBean>> getShouyiDetail() {
        return cwApi.getShouyiDetail().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Same one-key psGuid body as getPowerInfo. The result is a plain list of strings, one entry
     * per year.
     */
    public Observable<BaseBeans<List<String>>> getAllYear(String psGuid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("psGuid", psGuid);
        String allYearStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), allYearStr);
        return cwApi.getAllYear(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取月收益设备列表
    public Observable<BaseBeans<MonthPowerBean>> getMonthPowerDetail(String time) {
        // time is passed unchanged, and its format is not checked before the call.
        return cwApi.getMonthPowerDetail(time).compose(TransformUtils.defaultSchedulers());
    }

    //获取版本信息
    public Observable<BaseBeans<VersionBean>> getVersion() {
        return cwApi.getVersion().compose(TransformUtils.defaultSchedulers());
    }

    //获取付款方式
    public Observable<BaseBeans<List<PayBean>>> getPay(int type) {
        // Same one-field ProtocolBean body as getPolicy, sent to a different endpoint; the result
        // is a list of PayBean.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getPay(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取广告信息
    public Observable<BaseBeans<GFLiveBean>> getAdvertorial(int type, int pageNum) {
        // Page size is fixed at 10, with type and pageNum from the caller. For example,
        // getAdvertorial(1, 2) asks for page 2 of ten entries of type 1.
        LiveDataBean bean = new LiveDataBean();
        bean.type = type;
        bean.pageNum = pageNum;
        bean.pageSize = 10;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getAdvertorial(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取二维码
    public Observable<BaseBeans<ShareBean>> getQR(int type) {
        // Same type-only body as getPolicy. The response is a ShareBean, the type also used by the
        // payment checks below.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getQR(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取广告
    public Observable<BaseBeans<BannerBean>> getBanner(int type) {
        // Same type-only body again; only the endpoint and the BannerBean result differ.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getBanner(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取礼品信息
    public Observable<BaseBeans<GiftDetailBean>> getGiftDetail(String id) {
        return cwApi.getGiftDetail(id).compose(TransformUtils.defaultSchedulers());
    }

    //获取合同信息
    public Observable<BaseBeans<ContactBean>> getContact(int type) {
        // Type-only ProtocolBean body, sent to the contact endpoint.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getContact(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取h5地址
    public Observable<BaseBeans<H5ResponseBean>> getH5(int type) {
        // Type-only body, as in getPolicy, but sent to a separate endpoint; both return
        // H5ResponseBean.
        ProtocolBean bean = new ProtocolBean();
        bean.type = type;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getH5(body).compose(TransformUtils.defaultSchedulers());
    }


    //校验支付宝支付
    public Observable<BaseBeans<ShareBean>> toCheckAlipay(PayResultBean payResultBean) {
        // Sends only the out_trade_no of the nested trade response, as serialNumber. payResultBean
        // and the object its response getter returns must be non-null, or this line throws a
        // NullPointerException before any request exists.
        CheckAlipayBean bean = new CheckAlipayBean();
        bean.serialNumber = payResultBean.getAlipay_trade_app_pay_response().getOut_trade_no();
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toCheckAlipay(body).compose(TransformUtils.defaultSchedulers());
    }

    //校验安装支付宝支付
    public Observable<BaseBeans<ShareBean>> toInstallCheckAlipay(PayResultBean payResultBean) {
        // Same extraction and body as the method above, posted to the install check endpoint
        // instead.
        CheckAlipayBean bean = new CheckAlipayBean();
        bean.serialNumber = payResultBean.getAlipay_trade_app_pay_response().getOut_trade_no();
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toInstallCheckAlipay(body).compose(TransformUtils.defaultSchedulers());
    }

    //校验微信支付
    public Observable<BaseBeans<ShareBean>> toCheckWechat(String s) {
        // The serial number is used as given, unlike the two checks above, which take it from a
        // PayResultBean. The same bean type carries it.
        CheckAlipayBean bean = new CheckAlipayBean();
        bean.serialNumber = s;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toCheckWechat(body).compose(TransformUtils.defaultSchedulers());
    }

    //校验安装微信支付
    public Observable<BaseBeans<ShareBean>> toInstallCheckWechat(String s) {
        // Same body as the method above, sent to the install check endpoint.
        CheckAlipayBean bean = new CheckAlipayBean();
        bean.serialNumber = s;
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toInstallCheckWechat(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取升阳款列表
    public Observable<BaseBeans<PayInfoBean>> getAcount() {
        return cwApi.getAcount().compose(TransformUtils.defaultSchedulers());
    }


    //获取平仓兑换金详情
    public Observable<BaseBeans<CloseOrderDetailBean>> getCloseOrderDetail(String guid) {
        // guid is passed unchanged as the order key for the detail lookup.
        return cwApi.getCloseOrderDetail(guid).compose(TransformUtils.defaultSchedulers());
    }

    //申请平仓
    public Observable<BaseBeans<Object>> toApplyCloseOrder(String reason, String guid) {
        // reason goes under "reason" and guid under "orderGuid". The reason comes first in the
        // signature, so swapping the arguments would send the id as the reason.
        HashMap<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        map.put("orderGuid", guid);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toApplyCloseOrder(body).compose(TransformUtils.defaultSchedulers());
    }

    //取消平仓
    public Observable<BaseBeans<Object>> toCancelCloseOrder(String guid) {
        // Takes only the guid, with no JSON body, unlike the apply call above, which also sends a
        // reason.
        return cwApi.toCancelCloseOrder(guid).compose(TransformUtils.defaultSchedulers());
    }

    //切换模式
    public Observable<BaseBeans<Object>> toChangeModelType() {
        return cwApi.toChangeModelType().compose(TransformUtils.defaultSchedulers());
    }


    //获取订单详情页订单信息
    public Observable<BaseBeans<OrderDetailBean>> getOrderStatus(String guid) {
        // guid is passed unchanged; the result is the full OrderDetailBean.
        return cwApi.getOrderStatus(guid).compose(TransformUtils.defaultSchedulers());
    }


    //获取我的家电列表
    public Observable<BaseBeans<GoodsPagesBean<List<MyGoodsListBean>>>> getApplianceList(int pageNum, String orderGuid) {
        // Page size is fixed at 10, and orderGuid narrows the list. A null orderGuid is left out
        // of the JSON entirely.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        map.put("orderGuid", orderGuid);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getApplianceList(body).compose(TransformUtils.defaultSchedulers());
    }


    //提交信息
    public Observable<BaseBeans<Object>> toSubmit(String orderGuid, List<MyGoodsListActivity.SelectGoodsBean> selectList) {
        // selectList is serialized by Gson field by field under "goodsList". An empty list becomes
        // [], and a null list drops the key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", orderGuid);
        map.put("goodsList", selectList);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toSubmit(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取已提交光伏发货信息
    public Observable<BaseBeans<MyDeliverGoodsListBean>> getPhotovoltaicInfo(String orderGuid) {
        // Body is {"orderGuid":...} only. The result describes goods already submitted, so it is
        // read after toSubmit.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", orderGuid);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getPhotovoltaicInfo(body).compose(TransformUtils.defaultSchedulers());
    }

    //修改收货信息
    public Observable<BaseBeans<Object>> changeAddress(String[] address, String addresDetail) {
        // address must hold at least five entries: indices 0 to 4 fill province, city, district,
        // town and village. A shorter array throws ArrayIndexOutOfBoundsException here before any
        // request is built, and extra entries are ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("province", address[0]);
        map.put("city", address[1]);
        map.put("district", address[2]);
        map.put("town", address[3]);
        map.put("village", address[4]);
        // addresDetail goes under houseNumber. A null entry in the address array is left out of
        // the body like any other null map value.
        map.put("houseNumber", addresDetail);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.changeAddress(body).compose(TransformUtils.defaultSchedulers());
    }


    public Observable<BaseBeans<Object>> toConfirm(String orderId) {
        // orderId is passed unchanged, with no body; the result payload is untyped.
        return cwApi.toConfirm(orderId).compose(TransformUtils.defaultSchedulers());
    }


    //获取选项
    public Observable<BaseBeans<List<GFProductInfoBean>>> getQueryFpAttribute() {
        // Takes no argument and returns the full list of product attributes.
        return cwApi.getQueryFpAttribute().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Returns BaseBeans<Object>, so callers get no typed payload.
     */
    public Observable<BaseBeans<Object>> changeModelType(String string, int index) {
        // string goes under fpId and index under surveyInstalled. For example, ("F1", 1) sends
        // {"fpId":"F1","surveyInstalled":1}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fpId", string);
        map.put("surveyInstalled", index);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);

        return cwApi.changeModelType(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取模式信息
    public Observable<BaseBeans<ModelTypeStateBean>> getSignStatus() {
        return cwApi.getSignStatus().compose(TransformUtils.defaultSchedulers());
    }

    //提交问题反馈
    public Observable<BaseBeans<Object>> toFeedback(String s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("submitContext", s);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.toFeedBackContent(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取问题反馈列表
    public Observable<BaseBeans<PagesBean<List<FeedbackBean>>>> getFeedbackList(int pageNum) {
        // Reuses FaultBean for paging, so the body matches getFaultList's: pageSize 10 plus
        // pageNum.
        FaultBean bean = new FaultBean();
        bean.pageSize = 10;
        bean.pageNum = pageNum;
        String faultStr = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), faultStr);
        return cwApi.getFeedbackList(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取六大行列表
    public Observable<BaseBeans<List<BankInfoBean>>> getSixBanksList() {
        return cwApi.getSixBanksList().compose(TransformUtils.defaultSchedulers());
    }

    //获取已绑定银行账号
    public Observable<BaseBeans<MyAccountBean>> getSettleBank() {
        return cwApi.getSettleBank().compose(TransformUtils.defaultSchedulers());
    }

    //获取已绑定银行账号详情
    public Observable<BaseBeans<MyAccountBean>> getQuerySettleBank(String id) {
        // The id is wrapped as {"id":...} in a JSON body, unlike the many lookups here that pass
        // their key straight to cwApi.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.getQuerySettleBank(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取查询hhomi优惠列表
    public Observable<BaseBeans<List<MyAccountBean.MyAccountOperationBean>>> getHhOmiDiscount() {
        return cwApi.getHhOmiDiscount().compose(TransformUtils.defaultSchedulers());
    }

    //查询实名认证状态
    public Observable<BaseBeans<Object>> authStatus() {
        return cwApi.authStatus().compose(TransformUtils.defaultSchedulers());
    }

    //实名认证短信验证
    public Observable<BaseBeans<Object>> smsAuth(String s) {
        return cwApi.smsAuth(s).compose(TransformUtils.defaultSchedulers());
    }

    //修改放款银行账户
    public Observable<BaseBeans<Object>> modifyBankAccount(ModifyBankBean bean) {
        // modifyBankAccount, sendSmsEBank and sendSmsIncome hand their beans to cwApi directly,
        // with no Gson step in this class.
        return cwApi.modifyBankAccount(bean).compose(TransformUtils.defaultSchedulers());
    }

    //修改放款银行账户获取短信验证码
    public Observable<BaseBeans<String>> sendSmsEBank(EBankSendSMSBean bean) {
        return cwApi.sendSmsEBank(bean).compose(TransformUtils.defaultSchedulers());
    }

    //开通银行卡自动认证二级商户号，提交短信验证码
    public Observable<BaseBeans<Object>> openEBank(String s) {
        // The code goes under "verifyCode", not under the "code" key that toMatchSMS uses.
        HashMap<String, Object> map = new HashMap<>();
        map.put("verifyCode", s);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.openEBank(body).compose(TransformUtils.defaultSchedulers());
    }

    //修改结算银行账号获取短信验证码
    public Observable<BaseBeans<String>> sendSmsIncome(EBankSendSMSBean bean) {
        return cwApi.sendSmsIncome(bean).compose(TransformUtils.defaultSchedulers());
    }

    //修改结算银行账号
    public Observable<BaseBeans<Object>> modifyIncomeBank(String s) {
        // s is passed to cwApi unchanged, with no JSON wrapping.
        return cwApi.modifyIncomeBank(s).compose(TransformUtils.defaultSchedulers());
    }

    //提交去电子签刷脸结果
    public Observable<BaseBeans<Object>> faceCheck(String s) {
        HashMap<String, Object> map = new HashMap<>();
        // The image string goes under "faceImg" exactly as the caller formatted it; nothing here
        // encodes or checks it.
        map.put("faceImg", s);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.faceCheck(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取平仓时解除绑定银行短信验证码
    public Observable<BaseBeans<String>> sendSettleCloseSms() {
        return cwApi.sendSettleCloseSms().compose(TransformUtils.defaultSchedulers());
    }

    //解除绑定银行账户(平仓时)
    public Observable<BaseBeans<Object>> checkSettleCloseSms(String s) {
        // s is passed unchanged. This call follows sendSettleCloseSms, which requests the code
        // that s carries.
        return cwApi.checkSettleCloseSms(s).compose(TransformUtils.defaultSchedulers());
    }

    //获取字典信息
    public Observable<BaseBeans<List<DicInfo>>> getDicInfos(String s) {
        // The single key is wrapped in a one-element array because the cwApi method takes an
        // array. For example, "K" becomes new String[]{"K"}.
        return cwApi.getDicInfos(new String[]{s}).compose(TransformUtils.defaultSchedulers());
    }


    //获取电子签销户检测
    public Observable<BaseBeans<Object>> closingCheck() {
        return cwApi.closingCheck().compose(TransformUtils.defaultSchedulers());
    }

    //提交注销信息
    public Observable<BaseBeans<Object>> closing(List<LogoffBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        // The reasons go under "closingReasons" as a JSON array of LogoffBean objects. An empty
        // list sends [] and a null list drops the key.
        map.put("closingReasons", list);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.closing(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取注销原因
    public Observable<BaseBeans<List<CancelReasonBean>>> getCancelReason() {
        return cwApi.getCancelReason().compose(TransformUtils.defaultSchedulers());
    }

    //提交人脸识别结果
    public Observable<BaseBeans<Object>> toSendFace(String s, String s2, String s3, String s4) {
        // s is the imgPrecise image, and s2 to s4 fill imgLiveing1 to imgLiveing3 in that order,
        // so callers must pass the four images in this sequence. The key spellings must stay
        // exactly as written.
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgPrecise", s);
        map.put("imgLiveing1", s2);
        map.put("imgLiveing2", s3);
        map.put("imgLiveing3", s4);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), addressStr);
        return cwApi.toSendFace(body).compose(TransformUtils.defaultSchedulers());
    }

    //维保申请
    public Observable<BaseBeans<Object>> afterSaleRecord(String orderId,int type) {
        // AfterSaleRecordBean is filled through setters rather than by field assignment; orderId
        // becomes orderGuid and type is copied as given.
        AfterSaleRecordBean bean = new AfterSaleRecordBean();
        bean.setOrderGuid(orderId);
        bean.setType(type);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.afterSaleRecord(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取保证金支付列表
    public Observable<BaseBeans<List<WarrantyListBean>>> guaranteeList(String orderId) {
        // orderId is passed unchanged, and a list of warranty entries comes back.
        return cwApi.guaranteeList(orderId).compose(TransformUtils.defaultSchedulers());
    }


    //获取ocrToken
    public Observable<BaseBeans<OCRTempToken>> getOcrAuthToken() {
        return cwApi.getOcrAuthToken().compose(TransformUtils.defaultSchedulers());
    }

    //获取收益明细详情
    public Observable<BaseBeans<MyIncomeBean.MyIncomeTopBean>> getIncomeDetail() {
        return cwApi.getIncomeDetail().compose(TransformUtils.defaultSchedulers());
    }

    //获取收益明细月份列表
    public Observable<BaseBeans<List<MyIncomeBean>>> getIncomeList(String year) {
        // Body is {"year":...}; the result is a list of MyIncomeBean entries for that year.
        HashMap<String, Object> map = new HashMap<>();
        map.put("year", year);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), addressStr);
        return cwApi.getIncomeList(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取ocr识别身份证 得到结果
    public Observable<BaseBeans<IdCardInfo>> idCardOcr(int front, String url) {
        // front is sent as the number frontFlag, not as a boolean, so whatever int the caller
        // passes reaches the body. url is sent under "url".
        HashMap<String, Object> map = new HashMap<>();
        map.put("frontFlag", front);
        map.put("url", url);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), addressStr);
        return cwApi.idCardOcr(body).compose(TransformUtils.defaultSchedulers());
    }


    //提交个人信息
    public Observable<BaseBeans<Object>> affirmUserInfo(IdCardInfo bean) {
        // The IdCardInfo bean is passed to cwApi as an object, the same type that idCardOcr and
        // getPersonalInfo return.
        return cwApi.affirmUserInfo(bean).compose(TransformUtils.defaultSchedulers());
    }


    //获取已填写的个人信息
    public Observable<BaseBeans<IdCardInfo>> getPersonalInfo(String stationId) {
        return cwApi.getPersonalInfo(stationId).compose(TransformUtils.defaultSchedulers());
    }


    //校验是否已签约
    public Observable<BaseBeans<Boolean>> checkSignature(String stationId) {
        // stationId is passed unchanged; the Boolean payload reports the signing state.
        return cwApi.checkSignature(stationId).compose(TransformUtils.defaultSchedulers());
    }


    //去电子签
    public Observable<BaseBeans<SignUrlBean>> toSign(String stationId) {
        return cwApi.toSign(stationId).compose(TransformUtils.defaultSchedulers());
    }


    //获取二次确认订单家电列表
    public Observable<BaseBeans<MySureGoodsListBean>> getSureGoodsList(String orderId) {
        return cwApi.getSureGoodsList(orderId).compose(TransformUtils.defaultSchedulers());
    }

    //二次确认订单家电列表
    public Observable<BaseBeans<Object>> affirmGoodsList(String orderId, String name, String phone) {
        // orderId goes under "orderGuid", and the second contact's name and phone go under
        // secondContactPeopleName and secondContactPeoplePhone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", orderId);
        map.put("secondContactPeopleName", name);
        map.put("secondContactPeoplePhone", phone);
        String addressStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), addressStr);
        return cwApi.affirmGoodsList(body).compose(TransformUtils.defaultSchedulers());
    }


    //变更收货人信息
    public Observable<BaseBeans<Object>> changeConsignee(ModifyConsigneeBean bean) {
        // The bean goes straight to cwApi. modifySecondConsignee below sends the same bean type to
        // a separate endpoint.
        return cwApi.changeConsignee(bean).compose(TransformUtils.defaultSchedulers());
    }


    //验证是否提示输入电站数字
    public Observable<BaseBeans<Boolean>> claimStationNum() {
        return cwApi.claimStationNum().compose(TransformUtils.defaultSchedulers());
    }

    //获取报修列表
    public Observable<BaseBeans<PagesBean<List<InsuranceClaimsBean>>>> getClaimReportList(int pageNum) {
        // Page size is fixed at 10. getClaimPageList builds the identical body for a different
        // endpoint and result type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.getClaimReportList(body).compose(TransformUtils.defaultSchedulers());
    }

    //理赔电站列表
    public Observable<BaseBeans<PagesBean<List<InsuranceClaimsHistoryBean>>>> getClaimPageList(int pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.getClaimPageList(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取允许提交理赔申请的报修列表
    public Observable<BaseBeans<List<InsuranceClaimsBean>>> getClaimStationList() {
        // Returns a plain list rather than a page, unlike getClaimReportList, so there is no
        // pageNum argument.
        return cwApi.getClaimStationList().compose(TransformUtils.defaultSchedulers());
    }


    //验证保修申请次数是否超限
    public Observable<BaseBeans<Object>> checkClaimTimes(String id) {
        // checkClaimTimes and checkIsReportToday send the same {"orderGuid":id} body to different
        // endpoints, and both return untyped payloads.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.checkClaimTimes(body).compose(TransformUtils.defaultSchedulers());
    }

    //是否当日已提交保修申请
    public Observable<BaseBeans<Object>> checkIsReportToday(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.checkIsReportToday(body).compose(TransformUtils.defaultSchedulers());
    }

    //提交报修
    public Observable<BaseBeans<Object>> claimReportSubmit(String id,String time, int id1, List list, String remarks) {
        // orderGuid, accidentDate and accidentReason are always sent. id1 is serialized as a
        // number, not as a string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        map.put("accidentDate", time);
        map.put("accidentReason", id1);
        // breakPicList is added only for a non-empty list, so null and empty both leave the key
        // out rather than sending []. The raw List type lets Gson serialize the elements by their
        // runtime type.
        if (list != null && list.size() > 0) {
            map.put("breakPicList", list);
        }
        // reportRemarks is likewise left out for null or "". For example, claimReportSubmit("O1",
        // "T", 2, null, "") sends only the three fixed keys.
        if (!TextUtils.isEmpty(remarks)) {
            map.put("reportRemarks", remarks);
        }
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.claimReportSubmit(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取报修信息【包括状态，是否通过】
    public Observable<BaseBeans<InsuranceClaimInfo>> claimRectifyDetail(String id) {
        // Only iciId is set on the request bean, which goes to cwApi as an object without a Gson
        // step in this class.
        InsuranceClaimRequestBean bean = new InsuranceClaimRequestBean();
        bean.iciId = id;
        return cwApi.claimRectifyDetail(bean).compose(TransformUtils.defaultSchedulers());
    }


    //提交理赔信息
    public Observable<BaseBeans<Object>> insuranceClaim(InsuranceClaimInfo info, boolean claimFromReport) {
        // claimFromReport picks the endpoint: true uses insuranceClaimFromReport and false uses
        // insuranceClaim. The same info object is sent either way.
        if (claimFromReport) {
            return cwApi.insuranceClaimFromReport(info).compose(TransformUtils.defaultSchedulers());
        } else {
            return cwApi.insuranceClaim(info).compose(TransformUtils.defaultSchedulers());
        }
    }

    //获取模板文件
    public Observable<BaseBeans<TemplateFileInfo>> getTemplateFile(String code) {
        // TemplateFileInfo serves as the request with only code filled, and it is also the
        // response type.
        TemplateFileInfo fileBean = new TemplateFileInfo();
        fileBean.code = code;
        return cwApi.getTemplateFile(fileBean).compose(TransformUtils.defaultSchedulers());
    }


    //获取支行信息
    public Observable<BaseBeans<PagesBean<List<BankBranchSearchBean>>>> getBankBranchList(String bankId, String cnapsName, int pageNum) {
        HashMap<String, Object> map = new HashMap<>();

        // biId and cnapsName are each sent only when non-empty, so a call with both empty asks for
        // a page with no filter.
        if (!TextUtils.isEmpty(bankId)) {
            map.put("biId", bankId);
        }
        if (!TextUtils.isEmpty(cnapsName)) {
            map.put("cnapsName", cnapsName);
        }
        map.put("pageNum", pageNum);
        // Page size here is 40, unlike the 10 used by the other paged requests in this class. If
        // pages start at 1, pageNum 2 covers entries 41 to 80.
        map.put("pageSize", 40);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.getBankBranchList(body).compose(TransformUtils.defaultSchedulers());
    }


    /**
     * id goes under "acId" and areaCode under "district"; the result is the StationTypeConfig for
     * that pair.
     */
    public Observable<BaseBeans<StationTypeConfig>> areaGetCustomerConfig(String id, String areaCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("acId", id);
        map.put("district", areaCode);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.areaGetCustomerConfig(body).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * The bean goes straight to cwApi. getHiCommonResourceList later returns entries of the same
     * PublicInfoUploadBean type.
     */
    public Observable<BaseBeans<Object>> completeCommonResource(PublicInfoUploadBean bean) {
        return cwApi.completeCommonResource(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取意向记录
    public Observable<BaseBeans<PagesBean<List<MyInviteHistoryBean>>>> getRecordPageList(int pageNum) {
        // Page size is fixed at 10 with the caller's pageNum, the same paging as
        // getClaimReportList.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), belvedere);
        return cwApi.getRecordPageList(body).compose(TransformUtils.defaultSchedulers());
    }


    //获取邀请提交意向次数
    public Observable<BaseBeans<MyInviteInfoBean>> getRecordNum() {
        return cwApi.getRecordNum().compose(TransformUtils.defaultSchedulers());
    }


    //获取提现记录
    public Observable<BaseBeans<MyAwardBean>> getWithdrawalRecord() {
        // Takes no arguments; the result is a single MyAwardBean rather than a paged list.
        return cwApi.getWithdrawalRecord().compose(TransformUtils.defaultSchedulers());
    }


    //提现
    public Observable<BaseBeans<Object>> withdrawal() {
        return cwApi.withdrawal().compose(TransformUtils.defaultSchedulers());
    }

    //提交邀请信息
    public Observable<BaseBeans<Object>> toCommitIntent(InviterInfo bean) {
        // The InviterInfo bean goes to cwApi as an object, with no Gson step here.
        return cwApi.toCommitIntent(bean).compose(TransformUtils.defaultSchedulers());
    }


    //检测邀请码是否存在
    public Observable<BaseBeans<InvitationBean>> checkInvitationCode() {
        return cwApi.checkInvitationCode().compose(TransformUtils.defaultSchedulers());
    }


    //提交邀请码
    public Observable<BaseBeans<Object>> submitInvitationCode(String s) {
        // InvitationBean is the request here, with only invitationCode set, and it is also the
        // response type of checkInvitationCode.
        InvitationBean bean = new InvitationBean();
        bean.invitationCode = s;
        return cwApi.submitInvitationCode(bean).compose(TransformUtils.defaultSchedulers());
    }


    //获取电站列表
    public Observable<BaseBeans<List<PowerListBean>>> getHomeOrderList() {
        return cwApi.getHomeOrderList().compose(TransformUtils.defaultSchedulers());
    }


    //获取总发电量
    public Observable<BaseBeans<PowerTotalBean>> staPowerStationElec() {
        // Takes no arguments; the total comes back as one PowerTotalBean.
        return cwApi.staPowerStationElec().compose(TransformUtils.defaultSchedulers());
    }


    //获取可切换的账户列表
    public Observable<BaseBeans<List<MyAccountBean.BankAccounts>>> getBankCardList(String acId) {
        // The acId argument is sent under "orderGuid". This overload and the int one below post to
        // the same cwApi.getBankCardList endpoint and differ only in the body key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", acId);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.getBankCardList(body).compose(TransformUtils.defaultSchedulers());
    }

    //按账户类型获取可切换的账户列表
    public Observable<BaseBeans<List<MyAccountBean.BankAccounts>>> getBankCardList(int type) {
        // Called when the argument is an int, and sends {"type":n}. A String or null argument
        // resolves to the orderGuid overload above, since null cannot become an int.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.getBankCardList(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取已填写的公司信息
    public Observable<BaseBeans<List<PublicInfoUploadBean>>> getHiCommonResourceList() {
        return cwApi.getHiCommonResourceList().compose(TransformUtils.defaultSchedulers());
    }

    //切换公司信息
    public Observable<BaseBeans<Object>> relaCommonResource(String id, String acId) {
        // id becomes "orderGuid" and acId becomes "commonResourceId". relaBankAccount below has
        // the same shape with "bankAccountId".
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        map.put("commonResourceId", acId);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.relaCommonResource(body).compose(TransformUtils.defaultSchedulers());
    }

    //切换公司账号
    public Observable<BaseBeans<Object>> relaBankAccount(String id, String acId) {
        // Same two-key body shape as relaCommonResource; here acId is sent as the bank account id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        map.put("bankAccountId", acId);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.relaBankAccount(body).compose(TransformUtils.defaultSchedulers());
    }

    //改签约信息状态
    public Observable<BaseBeans<Object>> updateCreditReviewStatus(String id) {
        // id is passed unchanged, with no body.
        return cwApi.updateCreditReviewStatus(id).compose(TransformUtils.defaultSchedulers());
    }

    //约修去签
    public Observable<BaseBeans<SignUrlBean>> toSignYueXiu(String id) {
        return cwApi.toSignYueXiu(id).compose(TransformUtils.defaultSchedulers());
    }

    //检查约修是否已签约
    public Observable<BaseBeans<Boolean>> checkYueXiuSignature(String fpId) {
        // fpId is passed unchanged; the Boolean payload reports the signing state for that key.
        return cwApi.checkYueXiuSignature(fpId).compose(TransformUtils.defaultSchedulers());
    }

    //获取已购电站列表
    public Observable<BaseBeans<List<MyAccountOrderBean>>> getAccountOrderList() {
        return cwApi.getAccountOrderList().compose(TransformUtils.defaultSchedulers());
    }


    //开通约修服务
    public Observable<BaseBeans<String>> openYueXiu(String id) {
        // The body holds orderGuid only. Unlike most write calls here, the result carries a String
        // payload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", id);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);

        return cwApi.openYueXiu(body).compose(TransformUtils.defaultSchedulers());
    }


    //约修平仓检查
    public Observable<BaseBeans<Object>> yueXiuClose() {
        return cwApi.yueXiuClose().compose(TransformUtils.defaultSchedulers());
    }


    //检查约修是否开通成功
    public Observable<BaseBeans<Object>> checkYueXiuOpenState() {
        return cwApi.checkYueXiuOpenState().compose(TransformUtils.defaultSchedulers());
    }


    //提交修改的银行卡正面照片
    public Observable<BaseBeans<Object>> changeBankImg(String id, String bankImg, String branchId) {
        // id, bankImg and branchId go under "id", "bankPositivePic" and "bankBranchId"; a null
        // argument drops its key from the body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("bankPositivePic", bankImg);
        map.put("bankBranchId", branchId);
        String belvedere = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), belvedere);
        return cwApi.changeBankImg(body).compose(TransformUtils.defaultSchedulers());
    }


    //查询折银服务是否开通成功
    public Observable<BaseBeans<Object>> checkZheYinOpenState() {
        return cwApi.checkZheYinOpenState().compose(TransformUtils.defaultSchedulers());
    }

    //修改紧急联系人信息
    public Observable<BaseBeans<Object>> modifyEmergencyContact(String name, String phone) {
        // name and phone go under emergencyContactName and emergencyContactPhone; neither is
        // checked before sending.
        HashMap<String, Object> map = new HashMap<>();
        map.put("emergencyContactName", name);
        map.put("emergencyContactPhone", phone);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.modifyEmergencyContact(body).compose(TransformUtils.defaultSchedulers());
    }

    //四要素校验
    public Observable<BaseBeans<Object>> fourFeatureValidation(String hbaId) {
        // hbaId is wrapped as the single key of a JSON body rather than passed directly.
        HashMap<String, Object> map = new HashMap<>();
        map.put("hbaId", hbaId);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.fourFeatureValidation(body).compose(TransformUtils.defaultSchedulers());
    }

    //验证银行卡是否被他人使用
    public Observable<BaseBeans<Boolean>> checkBankCardUsed(String bankAccount) {
        // bankAccount is passed unchanged; the Boolean payload reports whether the card is already
        // in use.
        return cwApi.checkBankCardUsed(bankAccount).compose(TransformUtils.defaultSchedulers());
    }

    //识别银行卡
    public Observable<BaseBeans<OCRBankBean>> ocrBankCard(String url) {
        // Body is {"url":...}, the same shape idCardOcr uses for its image, but without a front
        // flag.
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.ocrBankCard(body).compose(TransformUtils.defaultSchedulers());
    }

    //修改手机号
    public Observable<BaseBeans<Object>> modifyPhone(String phone, String code) {
        // phone and code are sent together, so the code must have been requested for that same
        // phone beforehand.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.modifyPhone(body).compose(TransformUtils.defaultSchedulers());
    }

    //提交共签人信息
    public Observable<BaseBeans<Object>> submitCocontractor(String orderGuid, String frontPic, String backPic,
            String proofPic, String name, String phone, String idCard) {
        // Seven string keys, each copied from the argument of the same meaning. A null argument is
        // left out of the body rather than sent as null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", orderGuid);
        map.put("frontPic", frontPic);
        map.put("backPic", backPic);
        map.put("proofPic", proofPic);
        map.put("name", name);
        map.put("phone", phone);
        map.put("idCard", idCard);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.submitCocontractor(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取待办列表
    public Observable<BaseBeans<List<BacklogInfoBean>>> getBacklogList(String orderGuid) {
        return cwApi.getBacklogList(orderGuid).compose(TransformUtils.defaultSchedulers());
    }

    //获取信息使用授权书
    public Observable<BaseBeans<SignUrlBean>> getAuthPdfUrl(String orderGuid) {
        return cwApi.getAuthPdfUrl(orderGuid).compose(TransformUtils.defaultSchedulers());
    }

    //提交手写签名
    public Observable<BaseBeans<Object>> submitHandSignature(String orderGuid, String signPic) {
        // orderGuid and signPic go under keys of the same names; signPic is sent as the caller
        // formatted it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGuid", orderGuid);
        map.put("signPic", signPic);
        String param = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(APPLICATION_JSON), param);
        return cwApi.submitHandSignature(body).compose(TransformUtils.defaultSchedulers());
    }

    //获取家电选择记录
    public Observable<BaseBeans<List<MyGoodsHistoryBean>>> getGoodsHistory(String orderGuid) {
        // orderGuid is passed unchanged, and the history comes back as a list.
        return cwApi.getGoodsHistory(orderGuid).compose(TransformUtils.defaultSchedulers());
    }

    //实时状况付款按钮是否展示
    public Observable<BaseBeans<ShowPayInfoBean>> getShowPayInfo(String userId) {
        // userId is passed unchanged; ShowPayInfoBean carries whether to show the payment button.
        return cwApi.getShowPayInfo(userId).compose(TransformUtils.defaultSchedulers());
    }

    //是否有待确认的订单，有则提示去我的订单
    public Observable<BaseBeans<Boolean>> getNeedShowStatus() {
        return cwApi.getNeedShowStatus().compose(TransformUtils.defaultSchedulers());
    }

    //变更第二联系人收货信息
    public Observable<BaseBeans<Object>> modifySecondConsignee(ModifyConsigneeBean bean) {
        // Same ModifyConsigneeBean type as changeConsignee, but sent to the second-contact
        // endpoint.
        return cwApi.modifySecondConsignee(bean).compose(TransformUtils.defaultSchedulers());
    }

    //获取变更账户信息
    public Observable<BaseBeans<TransAccountBean>> getTransAccount() {
        // Takes no arguments and returns a single TransAccountBean.
        return cwApi.getTransAccount().compose(TransformUtils.defaultSchedulers());
    }

    //确认礼品变更
    public Observable<BaseBeans<Object>> confirmGiftChange(String orderGuid) {
        // orderGuid is passed unchanged, with no body; the result payload is untyped.
        return cwApi.confirmGiftChange(orderGuid).compose(TransformUtils.defaultSchedulers());
    }
}
