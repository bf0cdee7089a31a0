package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The app's EventBus event: a sender sets the fields it means and posts it, and every subscribed
 * screen reads the fields it cares about. String flags count as set when non-empty.
 */
public class AccountEvent {

    /** Set by HttpSubscriber for the server's error codes, with the server's message. */
    public String flag1;
    public String flag2;
    public String flag6;
    public String flag7;
    public String flag8;
    public String flag9;
    public String flag10;
    public String flag11;
    public boolean flag12;
    public boolean flag13;
    public String message1;
    public String message2;
    public String message7;
    public String message8;
    public String message9;
    public String message13;

    public String status;
    public String networkState;
    public BaseResp resp;
    public String message;
    public String flag;
    public String value;
    public String refresh;
    public String closePage;
    public String type;
    public String action;
    public boolean publicInfoConfirmed;
    public String goodsConfirmed;

    public String refreshUserInfo;
    public String switchToMessage;
    public String refreshUnread;
    public String closeMain;
    public String bindResult;
    public String orderNo;
    public String guid;
    public String companyName;
    public String pointGuid;
    public String openAccountResult;
    public String refreshFlag;
    public String paySuccessFlag;
    public String closeProtocol;
    public String signResult;
    public String selectedPointGuid;
    public String gridAuditResult;
    public String clpSubmitResult;
    public String errorType;
    public String errorMessage;
    public String token;
    public String closeAll;
    public String protocolSigned;
    public String updated;
    public String backFromSign;

    public boolean pointsUpdated;
    public boolean ordersUpdated;
    public boolean backlogUpdated;
    public boolean logisticsUpdated;
    public boolean gridSubmitted;
    public boolean gridEdited;
    public boolean gridUpdated;
    public boolean branchSwitched;
    public boolean refreshAccount;
    public boolean closeAccountPage;
}
