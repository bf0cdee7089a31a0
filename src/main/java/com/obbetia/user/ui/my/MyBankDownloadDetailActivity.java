/*
 * Shows one settlement account read from the launching intent, and lets the user save a picture of
 * its card area. initView fills every view from intent extras: the holder name, the account number
 * grouped in fours, a fixed branch name and address chosen by the "source" extra, and a logo
 * chosen by the account's bankCode. The download view first asks for storage permission. Only when
 * permission is granted does it render rl_bank into a white-backed bitmap and pass it to
 * BitmapUtil. The back view closes the screen.
 */
package com.obbetia.user.ui.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.BitmapUtil;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;

public class MyBankDownloadDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.ll_bank_content)
    public LinearLayout ll_bank_content;
    @BindView(R.id.rl_bank)
    public RelativeLayout rl_bank;
    @BindView(R.id.iv_bank)
    public ImageView iv_bank;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.tv_bank_detail)
    public TextView tv_bank_detail;
    @BindView(R.id.tv_bank_num)
    public TextView tv_bank_num;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_download_bank)
    public TextView tv_download_bank;
    @BindView(R.id.tv_bank_zhi)
    public TextView tv_bank_zhi;
    @BindView(R.id.tv_bank_address)
    public TextView tv_bank_address;
    @BindView(R.id.tv_bank_num_bottom)
    public TextView tv_bank_num_bottom;

    /**
     * Parcelable read from the "modelBank" extra in initView. It is null when the extra is absent,
     * and then no logo is set.
     */
    public MyAccountBean.BankAccounts bankAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_download_detail;

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {

    }

    /**
     * Renders the view in its current layout. It is used on rl_bank, so only the card area goes
     * into the saved image, not the whole screen.
     */
    public static Bitmap captureView(View v) {
        return viewToBitmap(v);
    }

    public static Bitmap viewToBitmap(View view) {
        // The size comes from the view's current layout, so the view must already be measured;
        // Bitmap.createBitmap throws if the width or height is zero. RGB_565 stores no alpha.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is filled white first, so transparent parts of the view come out white rather
        // than black in the opaque bitmap.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void initView() {
        tvTitle.setText("电子结算账户");
        tvSave.setVisibility(View.GONE);
        String account = getIntent().getStringExtra("originalAccount");
        String name = getIntent().getStringExtra("name");
        bankAccount = getIntent().getParcelableExtra("modelBank");
        // A missing "source" extra reads as 0. Like any value other than 10, 3 or 4, it takes the
        // default branch name and address.
        switch (getIntent().getIntExtra("source", 0)) {
            case 10:
                tv_bank_zhi.setText("中国工商银行股份有限公司厦门市分行营业部");
                tv_bank_address.setText("福建省厦门市湖滨北路17号");
                break;
            case 3:
                tv_bank_zhi.setText("中国工商银行股份有限公司广州南方支行");
                tv_bank_address.setText("广州市越秀区环市东路339号国际大厦A附楼2层");
                break;
            case 4:
                tv_bank_zhi.setText("中国工商银行杭州保俶支行");
                tv_bank_address.setText("浙江省杭州市西湖区天目山路48号");
                break;
            default:
                tv_bank_zhi.setText("中国工商银行股份有限公司深圳高新园南区支行");
                tv_bank_address.setText("深圳市南山区高新技术产业园区综合服务楼首层");
                break;
        }
        tv_bank_num.setText(account);
        tv_bank_num_bottom.setText(account);
        tv_name.setText(name);

        // group the account number in blocks of four digits
        if (account != null && account.length() > 3)
            account = new StringBuffer(account).insert(4, " ").toString();
        // Each check uses the length left by the previous insertion, so spaces land after every
        // fourth digit: 1234567890123456 becomes 1234 567890123456, then 1234 5678 90123456, then
        // 1234 5678 9012 3456. At most three spaces are added.
        if (account != null && account.length() > 8)
            account = new StringBuffer(account).insert(9, " ").toString();
        if (account != null && account.length() > 13)
            account = new StringBuffer(account).insert(14, " ").toString();
        // Replaces the ungrouped text set above with the grouped form on both number views.
        tv_bank_num.setText(account);
        tv_bank_num_bottom.setText(account);
        // The logo is only set when bankAccount is non-null; otherwise iv_bank keeps its layout
        // image. Codes not listed, or none, get the fallback image.
        if (bankAccount != null) {
            // 设置logo
            switch (bankAccount.bankCode == null ? "" : bankAccount.bankCode) {
                // A null bankCode is mapped to an empty string before the switch, because
                // switching on a null String throws NullPointerException. Codes are matched
                // exactly and case-sensitively.
                case "BOC": //中国银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_boc);
                    break;
                case "ICBC": //中国工商银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_icbc);
                    break;
                case "CCB":  //中国建设银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_ccb);
                    break;
                case "PSBC": //中国邮政储蓄银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_psbc);
                    break;
                case "BCM": //交通银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_bcm);
                    break;
                case "ABA": //农业银行
                    iv_bank.setImageResource(R.mipmap.bank_logo_abc);
                    break;
                default:
                    iv_bank.setImageResource(R.mipmap.bank_logo_other);
                    break;
            }
        }
    }


    @OnClick({R.id.rl_back, R.id.tv_download_bank})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_download_bank:
                // The capture and save run only inside onGranted, so if permission is refused
                // nothing is saved.
                PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        BitmapUtil.saveBitmap("电子结算账户", MyBankDownloadDetailActivity.this, captureView(rl_bank));
                    }
                });
                break;
        }
    }
}
