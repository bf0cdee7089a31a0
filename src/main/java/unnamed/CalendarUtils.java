package unnamed;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and number formatting for the screens.
 */
public class CalendarUtils {

    /** The server's date-time format. */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CalendarUtils() {
    }

    /** Formats date with a SimpleDateFormat pattern such as "yyyy-MM-dd". */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Formats value with a DecimalFormat pattern: 5.5 with "0.000" gives "5.500". */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * Turns a server time ("yyyy-MM-dd HH:mm:ss", or epoch milliseconds) into
     * "yyyy年MM月dd日 HH:mm", whose first 8 characters are the month label "yyyy年MM月".
     * Text in another form is returned unchanged, null or empty gives "".
     */
    public static String formatDate(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        Date date;
        if (TextUtils.isDigitsOnly(serverTime)) {
            date = new Date(Long.parseLong(serverTime));
        } else {
            try {
                date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(serverTime);
            } catch (ParseException e) {
                return serverTime;
            }
        }
        return format(date, "yyyy年MM月dd日 HH:mm");
    }

    /** Number of days in the month (0 to 11, as java.util.Calendar's) of year. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
