package unnamed;

/**
 * Guards buttons against double taps.
 */
public class ClickUtil {

    /** Time of the last click that was let through, shared by all callers. */
    public static long lastClickTime;

    private ClickUtil() {
    }

    /**
     * True when the last accepted click was less than 500 ms ago; otherwise records this click
     * and returns false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
