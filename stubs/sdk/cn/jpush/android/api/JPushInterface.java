// Stand-in for the JPush (Jiguang push) client SDK, which no registry here serves. Push messages
// come from Jiguang's servers, which cannot be reached; this keeps only the state the app sets:
// whether push is on and the alias the device is registered under.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push switch and alias, kept in the SharedPreferences file {@link #PREFS} (keys "stopped" and
 * "alias") so that they survive a restart like the SDK's own registration does.
 */
public class JPushInterface {

    public static final String PREFS = "sdk_jpush";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts the push client: push is on unless the app stopped it earlier. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("stopped")) {
            prefs.edit().putBoolean("stopped", false).apply();
        }
    }

    /** Turns push back on after {@link #stopPush}. */
    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /** Turns push off: nothing is delivered until {@link #resumePush}. */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    /**
     * Registers the device under alias; an empty alias removes the registration.
     *
     * @param sequence the caller's number for this request
     */
    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias == null || alias.isEmpty()) {
            editor.remove("alias");
        } else {
            editor.putString("alias", alias);
        }
        editor.apply();
    }
}
