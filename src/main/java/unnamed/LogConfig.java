package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The debug menu's log settings: switches LogUtil's output on or off.
 */
public class LogConfig {

    /** Read by LogUtil. */
    public static boolean enabled = true;

    private LogConfig() {
    }

    public static void open(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("日志模块配置")
                .setSingleChoiceItems(new String[]{"开启日志", "关闭日志"}, enabled ? 0 : 1, (dialog, which) -> {
                    enabled = which == 0;
                    dialog.dismiss();
                })
                .show();
    }
}
