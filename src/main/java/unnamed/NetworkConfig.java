package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The debug menu's network page: lists the gateways the app can switch to ("切换网络").
 */
public class NetworkConfig {

    private NetworkConfig() {
    }

    public static void open(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("网络模块配置")
                .setMessage("可选网关：\n" + TextUtils.join("\n", CryptoKeys.UrlConfig.urls))
                .setPositiveButton("确定", null)
                .show();
    }
}
