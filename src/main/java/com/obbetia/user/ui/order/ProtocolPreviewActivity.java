/*
 * Shows a local PDF agreement and drives a sign-by-SMS flow. The confirm button opens a code
 * dialog, and that dialog's request hook fetches a picture code. The picture code the user types
 * is sent, with its key, to request an SMS for the cached user phone, and the SMS code the user
 * enters is then checked by the server. On a match the screen posts an AccountEvent with
 * protocolSigned set to "true" and finishes. picCode is written by loadPicCode and read by
 * sendSmsWithCode, so a picture code must have loaded before an SMS can be requested. A failed SMS
 * request loads a new picture code rather than retrying with the old one.
 */
package com.obbetia.user.ui.order;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.DebugUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtil;

public class ProtocolPreviewActivity extends BaseActivity {

  @BindView(R.id.tv_back)
  public TextView tvBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_save)
  public TextView tvSave;
  @BindView(R.id.iv_more)
  public ImageView ivMore;
  @BindView(R.id.ll_title_view)
  public RelativeLayout llTitleView;
  @BindView(R.id.ll_title_bar)
  public LinearLayout llTitleBar;
  @BindView(R.id.pdfview)
  public PDFView pdfview;
  @BindView(R.id.ll_content)
  public LinearLayout llContent;
  @BindView(R.id.tv_download)
  public TextView tvDownload;
  @BindView(R.id.tv_ok)
  public Button tvOk;

  public String pdfPath;
  public BaseDialog loadingDialog;


  /**
   * Counts down on the dialog's code TextView after an SMS is sent. A new timer replaces it each
   * time a send succeeds.
   */
  public SmsCountDownTimer countDownTimer;
  public final int maxRetries = 6;

  public LoadingDialog2 imageCodeDialog = null;
  public PicCodeBean picCode;
  /**
   * Read in initData from the cache store under "user_phone"; it is the number the SMS is
   * requested for.
   */
  public String userPhone;

  @Override
  public int getLayoutId() {
    return R.layout.activity_protocol_preview;
  }

  @Override
  public void initData() {
    tvTitle.setText("签署户用合同");
    tvSave.setVisibility(View.GONE);
    pdfPath = getIntent().getStringExtra("pdfPath");
    userPhone = CWApplication.getCacheStore().getString("user_phone");
    if (!TextUtils.isEmpty(pdfPath)) {
      pdfview.fromFile(new File(pdfPath))
              .swipeHorizontal(false)
              .enableSwipe(true)
              .enableDoubletap(true)
              .load();
    }
    // The button starts selected and clickable. It is switched off only after a successful
    // signature.
    tvOk.setText("我已阅读并同意");
    tvOk.setSelected(true);
    tvOk.setClickable(true);
    imageCodeDialog = new LoadingDialog2(this);
  }

  @Override
  public void initView() {

  }

  @Override
  public void onNetReload(View v) {

  }

  @OnClick({R.id.tv_back, R.id.tv_download, R.id.tv_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_download:
        ToastUtil.show("文件已下载到本地");
        break;
      // A new BaseDialog is created on every tap, and this field is the one that submitSignature
      // and onDestroy later dismiss. The dialog's onCancel callback hands over its code TextView
      // and is used here to start the picture-code step.
      case R.id.tv_ok:
        //签署
        loadingDialog = new BaseDialog(this);
        loadingDialog.showVerifyCodeDialog(new BaseDialog.VerifyCodeListener() {
          @Override
          public void onCodeEntered(String code) {
            submitSignature(code);
          }

          @Override
          public void onCancel(TextView tvCode) {
            loadPicCode(tvCode);
          }
        });
        break;
    }
  }


  /**
   * A picture dialog is shown only if the response is successful, carries data, and its Base64
   * image decodes to a bitmap; if any of these fails, the user sees nothing. The dialog's submit
   * action leads to sendSmsWithCode, and its refresh action fetches a fresh code, replacing
   * picCode.
   */
  public void loadPicCode(TextView tvCode) {
    StringHttp.getInstance().getVerifyCodeCalculate().subscribe(
            new HttpSubscriber<BaseBeans<PicCodeBean>>() {
              @Override
              public void onNext(BaseBeans<PicCodeBean> e) {
                if (ResponseUtil.isSuccess(e)) {
                  if (e.getData() != null) {
                    picCode = e.getData();
                    Bitmap img = BitmapUtil.base64ToBitmap(
                            picCode.imgBase64);

                    if (imageCodeDialog != null && img != null)
                      imageCodeDialog
                              .showPicCode(img, code -> sendSmsWithCode(tvCode, code),
                                      view -> reloadPicCode(tvCode, view));
                  }
                }
              }
            }
    );
  }

  /**
   * The clicked view is ignored; refreshing simply repeats the request for the same code TextView.
   */
  private void reloadPicCode(TextView tvCode, View view) {
    loadPicCode(tvCode);
  }

  /**
   * The request pairs the key of the last loaded picture code with what the user typed. An empty
   * entry only shows a toast and sends nothing.
   */
  private void sendSmsWithCode(TextView tvCode, String code) {
    SendSMSBean bean = new SendSMSBean();
    bean.phone = userPhone;
    SendSMSBean.VerifyCodeObj verifyCodeObj = new SendSMSBean.VerifyCodeObj();
    verifyCodeObj.key = picCode.imgKey;
    verifyCodeObj.verifyCode = code;
    bean.verifyCodeObj = verifyCodeObj;
    if (TextUtils.isEmpty(code)) {
      ToastUtil.show("图形验证码不能为空");
      return;
    }
    sendSmsCode(bean, tvCode);
  }

  //提交签名
  public final void submitSignature(String sms) {
    // Signing completes only when the response's code string equals SYS000000. Any other code
    // shows the server's message and leaves both the dialog and the button as they are. A null
    // response is ignored.
    StringHttp.getInstance().toMatchSMS(sms).subscribe(new HttpSubscriber<BaseBeans<Boolean>>(this) {
      @Override
      public void onNext(BaseBeans<Boolean> e) {
        if (e != null) {
          if (e.getCode().equals("SYS000000")) {
            // loadingDialog is non-null here because this path starts from the dialog created by
            // the tv_ok click.
            ProtocolPreviewActivity.this.loadingDialog.dismiss();
            AccountEvent accountEvent = new AccountEvent();
            accountEvent.protocolSigned = "true";
            // Other screens learn of the signature through this event. The button is then put into
            // its signed, unclickable state just before the activity finishes.
            EventBus.getDefault().post(accountEvent);
            tvOk.setText("您已签署协议");
            tvOk.setSelected(false);
            tvOk.setClickable(false);
            finish();
          } else {
            ToastUtil.show(e.getMsg());
          }
        }
      }
    });
  }

  public final void sendSmsCode(SendSMSBean bean, TextView textView) {
    StringHttp.getInstance().toSendSignSMS(bean).subscribe(
            new HttpSubscriber<BaseBeans<String>>(this) {
              @Override
              public void onNext(BaseBeans<String> result) {
                //发送短信成功
                if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                  // A send counts as successful only when the response is successful and its data
                  // is non-null. The picture dialog then closes, and a timer of 60 000 ms with 1
                  // 000 ms ticks (60 ticks) runs on the code TextView.
                  if (imageCodeDialog != null)
                    imageCodeDialog.dismiss();
                  countDownTimer = new SmsCountDownTimer(ProtocolPreviewActivity.this, 60 * 1000, 1000, textView);
                  countDownTimer.start();

                  // In debug builds, the data returned by the server is shown in a toast.
                  if (DebugUtil.isDebug()) {
                    ToastUtil.show("验证码" + result.getData());
                  }
                } else {
                  //让重新获取图形验证码
                  loadPicCode(textView);
                }
              }

              @Override
              public void onError(Throwable e) {
                // After base error handling, a failure fetches a new picture code, just as a
                // rejected send does, so the user can try again.
                super.onError(e);
                //让重新获取图形验证码
                loadPicCode(textView);
              }
            }
    );

  }


  /**
   * Dismisses whichever dialogs are still showing and drops both references. The timer's onFinish
   * is called directly before its reference is released.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
      imageCodeDialog.dismiss();
    }
    imageCodeDialog = null;
    loadingDialog = null;
    if (countDownTimer != null) {
      countDownTimer.onFinish();
      countDownTimer = null;
    }

  }

}
