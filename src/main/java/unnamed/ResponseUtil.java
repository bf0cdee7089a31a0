package unnamed;

import com.obbetia.network.core.bean.BaseBeans;

/**
 * Tells a successful response from a failed one. Shows nothing: callers report msg themselves.
 */
public class ResponseUtil {

    public static boolean isSuccess(BaseBeans<?> result) {
        return result != null && "SYS000000".equals(result.code);
    }
}
